/*
 * Covers the social feed through the app's screens, while the records each test needs are seeded
 * directly with server.call. user, publish and task create those records, so each test drives only
 * the screen it checks. contents flattens what a feed or comment list currently shows into its
 * texts. pullUp and pullDown scroll a list to an edge and then feed a synthetic drag to its
 * PullToRefreshView, which is how paging and refresh are triggered. Assertions cover both the
 * screens and the server's stored records and files.
 */
package com.eltalin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.act.base.ImageBrowserActivity;
import com.eltalin.act.base.TabFindAct;
import com.eltalin.act.find.DongTaiAct;
import com.eltalin.act.find.FaBuAct;
import com.eltalin.act.find.FindDetailAct;
import com.eltalin.act.round.PublishdTaskDetailAct;
import com.eltalin.bean.DynamicComment;
import com.eltalin.bean.FindBean;
import com.eltalin.server.Db;
import com.eltalin.util.StringUtil;
import com.eltalin.view.PullToRefreshView;
import com.zswk.miaoxin.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The feed of followed users, publishing a dynamic, a dynamic's page with comments and photos, a user's dynamics. */
public class FeedJobsTest extends AppHarness {

	static Db.Rec user(String phone) {
		// Every feed user gets the same gender and coordinates; only the phone differs.
		return PeopleJobsTest.user(phone, "女", 39.915, 116.404);
	}

	static String publish(Db.Rec u, String content, String pics) {
		// The body of the publish reply is returned, and tests use it as the new dynamic's id, for
		// example as the "id" extra of FindDetailAct.
		return server.call("dynamic/publish", u, "content", content, "pics", pics).getString("body");
	}

	/** A task of the owner, listed once its reward is held (TaskApi's endpoints), far from other classes' tasks. */
	static String task(Db.Rec owner, String remark) {
		owner.put("_payPassword", StringUtil.getPwd("654321"));
		// Gives the owner the 20 that the trusteeship call below holds as the reward.
		server.db.move(null, owner, 20, "recharge");
		String id = server.call("task/release", owner, "taskClassifyId", "1", "taskClassifyName", "代买", "taskReward", "20",
				"taskHunterCount", "1", "taskRemark", remark, "taskEndTime", "" + (System.currentTimeMillis() + 86400000L),
				"lng", "100", "lat", "30", "hunterIds", "").getString("body");
		// Trusteeship takes the same pay password stored on the owner above, hashed the same way
		// through StringUtil.getPwd.
		server.call("task/trusteeship", owner, "taskId", id, "payPassword", StringUtil.getPwd("654321"), "taskReward", "20",
				"goodsMoney", "0");
		return id;
	}

	static List<String> contents(ListView list) {
		List<String> out = new ArrayList<>();
		// The adapter is checked on every round because a list that has not loaded yet has none;
		// in that case the result is empty.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			// Each item is read as a FindBean or else as a DynamicComment, so one helper serves
			// both the feeds and the comment list. The task row read at index 10 below is also a
			// FindBean, and its remark comes back through getContent.
			out.add(item instanceof FindBean ? ((FindBean) item).getContent() : ((DynamicComment) item).getContent());
		}
		return out;
	}

	/** Scrolls the list to its end, then a finger drags it up past the footer. */
	static void pullUp(ListView list, PullToRefreshView v) {
		// Selecting the last row and then waiting until the list can't scroll further down puts
		// the list at its end, so the drag counts as a pull-up.
		list.setSelection(list.getCount() - 1);
		waitFor(() -> !list.canScrollVertically(1));
		drag(v, 1000, 0);
	}

	/** Scrolls the list to its top, then a finger drags it down past the header. */
	static void pullDown(ListView list, PullToRefreshView v) {
		list.setSelection(0);
		waitFor(() -> !list.canScrollVertically(-1));
		drag(v, 0, 1000);
	}

	private static void drag(PullToRefreshView v, int from, int to) {
		for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, from }, { MotionEvent.ACTION_MOVE, to }, { MotionEvent.ACTION_UP, to } }) {
			// MotionEvent.obtain takes (downTime, eventTime, action, x, y, metaState), so only y
			// changes. pullUp drags from 1000 to 0, which is upward, and pullDown does the
			// reverse; UP repeats the final y.
			v.onTouchEvent(MotionEvent.obtain(0, 0, e[0], 0, e[1], 0));
		}
	}

	@Test
	public void publishedDynamicShowsInTheUsersDynamicsAndTheFollowersFeed() {
		Db.Rec fan = user("13950000072");
		Db.Rec me = signIn("13950000071");
		server.call("person/follow", fan, "targetUserId", me.getString("userId"));
		FaBuAct a = start(FaBuAct.class, null);
		a.mRlTopRight.performClick();
		assertEquals("请输入动态内容", ShadowToast.getTextOfLatestToast());

		ViewGroup photos = a.findViewById(R.id.upv_image);
		((ViewGroup) photos.getChildAt(0)).getChildAt(0).performClick();
		Uri pic = Uri.parse("content://media/external/images/media/7");
		byte[] bytes = { 7, 8, 9 };
		// The resolver serves these three bytes for the Uri, so the upload can be compared byte
		// for byte with the file the server stored.
		shadowOf(a.getContentResolver()).registerInputStream(pic, new ByteArrayInputStream(bytes));
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(pic));
		// The picked photo is added asynchronously; the grid's first row gaining a second child
		// marks it as shown.
		waitFor(() -> ((ViewGroup) photos.getChildAt(0)).getChildCount() == 2);
		((EditText) a.findViewById(R.id.content_et)).setText("春天来了");
		a.mRlTopRight.performClick();
		waitFor(a::isFinishing);
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		// The dynamic just published is the server's last record.
		Db.Rec d = server.social.dynamics.get(server.social.dynamics.size() - 1);
		assertEquals("春天来了", d.get("dynamicContent"));
		assertArrayEquals(bytes, server.db.files.get(((List<?>) d.get("pics")).get(0)));

		Intent mine = new Intent().putExtra("id", me.getString("userId")).putExtra("name", "我的动态");
		ListView own = start(DongTaiAct.class, mine).findViewById(R.id.finds_list_view);
		waitFor(() -> contents(own).equals(List.of("春天来了")));
		signIn("13950000072");
		ListView feed = start(TabFindAct.class, null).findViewById(R.id.finds_list_view);
		waitFor(() -> contents(feed).equals(List.of("春天来了")));
	}

	@Test
	public void feedPagesDynamicsAndTasksOfFollowedUsersAndOpensEach() {
		Db.Rec me = signIn("13950000081");
		Db.Rec star = user("13950000082");
		// This dynamic is by a user nobody follows, so it must never appear in the feed.
		publish(user("13950000083"), "陌生人的动态", "");
		server.call("person/follow", me, "targetUserId", star.getString("userId"));
		// The task is created before the ten dynamics, so in a newest-first feed it comes after
		// them.
		String task = task(star, "帮我买咖啡");
		for (int i = 1; i <= 10; i++) {
			publish(star, "动态" + i, "");
		}
		ActivityController<TabFindAct> c = Robolectric.buildActivity(TabFindAct.class).setup();
		ListView list = c.get().findViewById(R.id.finds_list_view);
		// The first page holds ten items, and the newest, "动态10", is at the top.
		waitFor(() -> contents(list).size() == 10);
		assertEquals("动态10", contents(list).get(0));
		// This pull-up is expected to end in the generic error toast; the retry after it then
		// loads the eleventh item.
		failing(() -> {
			pullUp(list, c.get().findViewById(R.id.p2rv));
			toast("系统错误，请稍后再试");
		});
		pullUp(list, c.get().findViewById(R.id.p2rv));
		waitFor(() -> contents(list).size() == 11);
		assertEquals("帮我买咖啡", contents(list).get(10));

		list.performItemClick(null, 10, 0);
		Intent t = shadowOf(c.get()).getNextStartedActivity();
		assertEquals(PublishdTaskDetailAct.class.getName(), t.getComponent().getClassName());
		assertEquals(task, t.getStringExtra("id"));
		// The default given is true, so this passes only if the feed explicitly sets isown to
		// false for a task that isn't the viewer's.
		assertFalse(t.getBooleanExtra("isown", true));
		list.performItemClick(null, 0, 0);
		Intent d = shadowOf(c.get()).getNextStartedActivity();
		assertEquals(FindDetailAct.class.getName(), d.getComponent().getClassName());
		assertEquals(((FindBean) list.getAdapter().getItem(0)).getId(), d.getStringExtra("id"));

		// Pausing and resuming reloads the feed from its first page, which drops the eleventh item
		// again.
		c.pause().resume();
		waitFor(() -> contents(list).size() == 10);
	}

	@Test
	public void dynamicPageShowsPhotosTakesCommentsAndOpensTheAuthor() {
		signIn("13950000091");
		Db.Rec author = user("13950000092");
		// Two pictures are given in one field, separated by "|".
		String id = publish(author, "看海", "upload/x.png|upload/y.png");
		FindDetailAct a = start(FindDetailAct.class, new Intent().putExtra("id", id));
		waitFor(() -> "看海".equals(((TextView) a.findViewById(R.id.tv_content)).getText().toString()));

		((ViewGroup) ((ViewGroup) a.findViewById(R.id.aiv)).getChildAt(0)).getChildAt(1).performClick();
		ImageBrowserActivity b = start(ImageBrowserActivity.class, shadowOf(a).getNextStartedActivity());
		assertEquals("2/2", ((TextView) b.findViewById(R.id.imagebrowser_ptv_page)).getText().toString());

		a.findViewById(R.id.bt_commment).performClick();
		assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.et_commment)).setText("真美");
		a.findViewById(R.id.bt_commment).performClick();
		ListView comments = a.findViewById(R.id.lv_comment);
		waitFor(() -> contents(comments).equals(List.of("真美")));
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

		a.findViewById(R.id.iv_photo).performClick();
		Intent dongtai = shadowOf(a).getNextStartedActivity();
		assertEquals(DongTaiAct.class.getName(), dongtai.getComponent().getClassName());
		assertEquals(author.getString("userId"), dongtai.getStringExtra("id"));

		// For an id with no dynamic, the page toasts, and tapping the author's photo then starts
		// nothing.
		FindDetailAct gone = start(FindDetailAct.class, new Intent().putExtra("id", "gone"));
		toast("动态不存在");
		gone.findViewById(R.id.iv_photo).performClick();
		assertNull(shadowOf(gone).getNextStartedActivity());
	}
}
