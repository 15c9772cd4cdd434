/*
 * Drives a task's detail page from both sides. Each switch of account goes through detail, which
 * signs in, opens PublishdTaskDetailAct and waits for the money field to fill. Tasks and bids are
 * seeded with server.call or TaskJobsTest's helpers. The owner acts through buttons on the hunter
 * rows of the ExpandableListView, which groups renders into one string for comparison. Outcomes
 * are checked on the page, on account balances and on the server's notices for the task.
 */
package com.eltalin;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.eltalin.act.round.HunterEvalutionAct;
import com.eltalin.act.round.PJAct;
import com.eltalin.act.round.PublishdTaskDetailAct;
import com.eltalin.bean.EveluationBean;
import com.eltalin.bean.HunterBean;
import com.eltalin.bean.TaskItemBean;
import com.eltalin.easeui.ChatActivity;
import com.eltalin.server.Db;
import com.eltalin.view.PullToRefreshView;
import com.zswk.miaoxin.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static com.eltalin.TaskJobsTest.answer;
import static com.eltalin.TaskJobsTest.publish;
import static com.eltalin.TaskJobsTest.user;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A task's page: bids, hunters, confirming and paying, chat, evaluations. */
public class HunterJobsTest extends AppHarness {

	static PublishdTaskDetailAct detail(String phone, String taskId) {
		signIn(phone);
		PublishdTaskDetailAct a = start(PublishdTaskDetailAct.class, new Intent().putExtra("id", taskId));
		// The money text fills only once the task has loaded, so callers read the page after that.
		waitFor(() -> !text(a, R.id.money).isEmpty());
		return a;
	}

	/** The hunter groups the task page shows: "group:nick,nick;...". */
	static String groups(PublishdTaskDetailAct a) {
		ExpandableListAdapter ad = a.<ExpandableListView>findViewById(R.id.expand).getExpandableListAdapter();
		StringBuilder b = new StringBuilder();
		// With no adapter the result is empty. A group without children adds its label and colon
		// but no semicolon; for example, one applicant gives "申请中:用户0021;".
		for (int g = 0; ad != null && g < ad.getGroupCount(); g++) {
			b.append(((TaskItemBean) ad.getGroup(g)).getHunterDes()).append(':');
			for (int c = 0; c < ad.getChildrenCount(g); c++) {
				b.append(((HunterBean) ad.getChild(g, c)).getUserNickname()).append(c + 1 < ad.getChildrenCount(g) ? "," : ";");
			}
		}
		return b.toString();
	}

	/** Presses a button on the first hunter row of the owner's task page. */
	static void press(PublishdTaskDetailAct a, int button) {
		press(a, 0, button);
	}

	/** Presses a button on the first hunter row of the group. */
	static void press(PublishdTaskDetailAct a, int group, int button) {
		ExpandableListView ex = a.findViewById(R.id.expand);
		// getChildView with a null convertView inflates a fresh row for child 0 of the group, and
		// performClick runs that row's listener.
		ex.getExpandableListAdapter().getChildView(group, 0, false, null, ex).findViewById(button).performClick();
	}

	static void option(PublishdTaskDetailAct a, String now, String next) {
		// Waiting for the current label first keeps the click from landing before the page has
		// loaded; the second wait sees the toggle take effect.
		waitFor(() -> text(a, R.id.taskdetail_tv_option).equals(now));
		click(a, R.id.taskdetail_tv_option);
		waitFor(() -> text(a, R.id.taskdetail_tv_option).equals(next));
	}

	@Test
	public void aHunterBidsAndFinishesAndTheOwnerSetsConfirmsAndPays() {
		Db.Rec owner = user("13940000020", 100), hunter = user("13940000021", 0);
		String shop = server.call("my/shop/create", owner, "shopName", "小卖部", "shopClassifyId", "201").getString("body");
		String id = publish(owner, "3", 12, 1, 40.0, "shopId", shop);
		PublishdTaskDetailAct h = detail("13940000021", id);
		assertEquals(List.of("类3 12元", "商店链接: 小卖部"), List.of(text(h, R.id.money), text(h, R.id.shop_name)));
		// These three toggles produce the three bid notices at the head of the list asserted at
		// the end.
		option(h, "参与竞标", "放弃竞标");
		option(h, "放弃竞标", "参与竞标");
		option(h, "参与竞标", "放弃竞标");

		PublishdTaskDetailAct o = detail("13940000020", id);
		waitFor(() -> groups(o).equals("申请中:用户0021;"));
		press(o, R.id.sethunter);
		waitFor(() -> groups(o).equals("进行中的猎人:用户0021;"));
		press(o, R.id.chart);
		Intent chat = shadowOf(o).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("13940000021", chat.getStringExtra("userId"));
		press(o, R.id.call);
		assertEquals("tel:13940000021", shadowOf(o).getNextStartedActivity().getDataString());

		option(detail("13940000021", id), "设置完成", "已完成");
		PublishdTaskDetailAct o2 = detail("13940000020", id);
		waitFor(() -> groups(o2).equals("已完成的猎人:用户0021;"));
		press(o2, R.id.finish);
		// The hunter's balance goes from 0 to the 12 reward, and the owner's goes from 100 to 88.
		waitFor(() -> hunter.num("userAccountBalance") == 12);
		assertEquals(88, owner.num("userAccountBalance"), 0.001);
		List<String> told = new ArrayList<>();
		server.db.notices.forEach(n -> {
			if (id.equals(n.get("relatedId"))) {
				// Usernames are the phones, so substring(9) keeps the last two digits:
				// "13940000020" gives "20" for the owner and "21" for the hunter. Each notice is
				// prefixed with its recipient's digits.
				told.add(server.db.users.get(n.get("_userId")).getString("username").substring(9) + n.get("noticeContent"));
			}
		});
		assertEquals(List.of("20用户0021参与了你的任务竞标", "20用户0021放弃了你的任务竞标", "20用户0021参与了你的任务竞标",
				"21你已被选为任务的猎人", "20用户0021已完成你的任务，请确认", "21任务已确认完成，赏金已到账"), told);
	}

	@Test
	public void aNamedTaskRefusesOthersAndAFullTaskTakesNoMoreHunters() {
		Db.Rec owner = user("13940000080", 20), a = user("13940000081", 0), b = user("13940000082", 0);
		// Names a and b as the task's hunters, so a third user's bid is refused with a toast.
		String id = publish(owner, "5", 10, 1, 40.0, "hunterIds", a.getString("userId") + "|" + b.getString("userId"));
		PublishdTaskDetailAct other = detail("13940000083", id);
		click(other, R.id.taskdetail_tv_option);
		toast("该任务已指定猎人");
		server.call("task/bid", a, "taskId", id);
		server.call("task/bid", b, "taskId", id);
		PublishdTaskDetailAct o = detail("13940000080", id);
		waitFor(() -> groups(o).equals("申请中:用户0081,用户0082;"));
		press(o, R.id.sethunter);
		// Once 0081 is set, 0082 stays applying in group 1, and setting 0082 there is refused as
		// full.
		waitFor(() -> groups(o).equals("进行中的猎人:用户0081;申请中:用户0082;"));
		press(o, 1, R.id.sethunter);
		toast("猎人人数已满");
	}

	/** A task of the owner's whose hunter finished and was paid, through the server's endpoints. */
	static String done(Db.Rec owner, Db.Rec hunter) {
		String id = publish(owner, "4", 5, 1, 40.0);
		server.call("task/bid", hunter, "taskId", id);
		server.call("task/set/hunter", owner, "taskId", id, "userId", hunter.getString("userId"));
		server.call("task/bid/finish", hunter, "taskId", id);
		server.call("task/confirm/finish", owner, "taskId", id, "userId", hunter.getString("userId"));
		return id;
	}

	@Test
	public void theOwnerEvaluatesTheHunterAndAnyoneReadsIt() {
		Db.Rec owner = user("13940000030", 90), hunter = user("13940000031", 0);
		for (int i = 1; i <= 16; i++) {
			// done runs inside the argument list, so each round finishes a fresh task before
			// evaluating it. That makes sixteen evaluations before the one made through the page.
			server.call("task/bid/evaluate", owner, "taskId", done(owner, hunter), "targetUserId", hunter.getString("userId"), "star", "5",
					"content", "第" + i + "次");
		}
		PublishdTaskDetailAct o = detail("13940000030", done(owner, hunter));
		waitFor(() -> groups(o).equals("已完成的猎人:用户0031;"));
		press(o, R.id.commend);
		PJAct pj = follow(o, PJAct.class);
		click(pj, R.id.fabu);
		// The form refuses an empty text first and then a missing star rating; only then does it
		// accept.
		toast("请输入评价内容");
		type(pj, R.id.etitcontent, "又快又好");
		click(pj, R.id.fabu);
		toast("请选择评价等级");
		pj.<RatingBar>findViewById(R.id.room_ratingbar).setRating(4);
		click(pj, R.id.fabu);
		toast("评价成功");
		answer(pj, o);
		waitFor(() -> ((HunterBean) o.<ExpandableListView>findViewById(R.id.expand).getExpandableListAdapter().getChild(0, 0)).getUserIsComment());

		ExpandableListView ex = o.findViewById(R.id.expand);
		// performItemClick needs a flat position, which is computed here from the packed position
		// of child 0 of group 0.
		ex.performItemClick(null, ex.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
		HunterEvalutionAct ev = follow(o, HunterEvalutionAct.class);
		ListView list = ev.findViewById(R.id.user_comments_list_view);
		// There are seventeen evaluations, but the first page shows sixteen with the newest first,
		// so a second page remains to be fetched.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 16);
		EveluationBean e = (EveluationBean) list.getAdapter().getItem(0);
		assertEquals(List.of("用户0030", "又快又好", 4f), List.of(e.getUserNickName(), e.getContent(), e.getStarCount()));

		// Pulled down while the next page is on its way; the refresh starts a second later, before that page's answer lands.
		PullToRefreshView p = (PullToRefreshView) list.getParent();
		synchronized (server) {
			FeedJobsTest.pullUp(list, p);
			FeedJobsTest.pullDown(list, p);
			SystemClock.sleep(1000);
		}
		CartJobsTest.arrived();
		synchronized (server) {
			shadowOf(Looper.getMainLooper()).idle();
			// The callbacks queued while the monitor was held run now. The count staying at
			// sixteen shows that the next page, which arrived after the refresh began, was not
			// appended.
			assertEquals(16, list.getAdapter().getCount());
		}
		CartJobsTest.answered();
		assertEquals(16, list.getAdapter().getCount());
	}
}
