/*
 * Robolectric tests that seed the harness server with users, tasks, bids and notices, start the
 * tab host screens and reach each child list through the host's private LocalActivityManager field
 * "manager". The helpers find a child list, count its rows, tap or long-press its first row, and
 * drive the PullToRefreshView listener once earlier RestClient requests have finished. The paging
 * tests hand the same steps to onEachList, which runs them on four lists in turn. Answers arrive
 * asynchronously, so every check on a list goes through waitFor.
 */
package com.eltalin;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.loopj.android.http.RequestHandle;
import com.eltalin.act.me.TabMyAct;
import com.eltalin.act.me.TabMyTaskAct;
import com.eltalin.act.me.TabNoticeAct;
import com.eltalin.act.me.TabSaleOrdersAct;
import com.eltalin.act.me.TabShoppsOrderAct;
import com.eltalin.act.round.PublishdTaskDetailAct;
import com.eltalin.net.RestClient;
import com.eltalin.server.Db;
import com.eltalin.view.PullToRefreshView;
import com.zswk.miaoxin.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import static com.eltalin.TaskJobsTest.publish;
import static com.eltalin.TaskJobsTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My tasks and notices (lists, paging, delete, the Me tab's unread mark) and the pages the tab screens host. */
public class MyTaskJobsTest extends AppHarness {

	/** The list of the child screen that a tab host (TabMyTaskAct, TabNoticeAct) runs under the tag. */
	static ListView list(Activity host, String tag, int id) throws Exception {
		// getDeclaredField looks only at the host's own class, so the field must be declared there
		// and not inherited, or NoSuchFieldException is thrown.
		Field f = host.getClass().getDeclaredField("manager");
		f.setAccessible(true);
		return ((LocalActivityManager) f.get(host)).getActivity(tag).findViewById(id);
	}

	static int rows(ListView lv) {
		// -1 marks "no adapter yet", so a waitFor on 0 rows cannot pass before the first load has
		// set an adapter.
		return lv.getAdapter() == null ? -1 : lv.getAdapter().getCount();
	}

	/** Taps the first row and checks that the host opens the task's page. */
	static void opens(Activity host, ListView lv, String taskId) {
		lv.performItemClick(null, 0, 0);
		Intent i = shadowOf(host).getNextStartedActivity();
		assertEquals(PublishdTaskDetailAct.class.getName(), i.getComponent().getClassName());
		assertEquals(taskId, i.getStringExtra("id"));
	}

	/** Long-presses the first row and confirms the dialog. */
	static void delete(ListView lv) {
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
		// clickText reports whether it found and clicked that text, so the assert fails when the
		// dialog has no such button.
		assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
		toast("删除成功");
	}

	/**
	 * Once the answers on their way have landed (a screen may load twice as it opens), pulls the
	 * list's refresh view down (the first page again, a second later) or up (the next page).
	 */
	static void pull(ListView lv, boolean down) {
		// requestMap belongs to the static client inside RestClient; every handle still listed
		// there is waited on.
		Map<?, List<RequestHandle>> sent = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(RestClient.class, "client"),
				"requestMap");
		waitFor(() -> sent.values().stream().flatMap(List::stream).allMatch(RequestHandle::isFinished));
		// Idling the main looper runs the callbacks that finished requests posted, so a late first
		// load cannot overwrite the page this pull asks for.
		shadowOf(Looper.getMainLooper()).idle();
		// The refresh view must be the list's direct parent, or the cast fails.
		PullToRefreshView p = (PullToRefreshView) lv.getParent();
		PullToRefreshView.OnRefreshListener l = ReflectionHelpers.getField(p, "listener");
		if (down) {
			l.onHeaderRefresh(p);
		} else {
			l.onFooterRefresh(p);
		}
	}

	/** Runs the steps on each list of 17 rows: the hunter's joined tasks, the owner's published tasks, task and shop notices. */
	static void onEachList(String owner, String hunter, Consumer<ListView> steps) throws Exception {
		Db.Rec o = user(owner, 17), h = user(hunter, 0);
		// Each round adds one bid on a new task and one notice for the owner, so each list ends up
		// with 17 rows.
		for (int i = 0; i < 17; i++) {
			server.call("task/bid", h, "taskId", publish(o, "6", 1, 1, 40.0));
			server.db.notice(o.getString("userId"), 20, "g" + i, "新订单", "订单" + i);
		}
		signIn(hunter);
		// Tag "A" holds the hunter's joined tasks and tag "B" the owner's published tasks.
		steps.accept(list(start(TabMyTaskAct.class, null), "A", R.id.firends_list_view));
		signIn(owner);
		steps.accept(list(start(TabMyTaskAct.class, null), "B", R.id.firends_list_view));
		TabNoticeAct notices = start(TabNoticeAct.class, null);
		steps.accept(list(notices, "A", R.id.notice_task_list_view));
		steps.accept(list(notices, "B", R.id.notice_task_list_view));
	}

	@Test
	public void listsLoadTheNextPageAndADeleteReloadsTheFirst() throws Exception {
		onEachList("13940000080", "13940000081", lv -> {
			// The first page shows 16 of the 17 rows, so pulling up brings in the 17th; the delete
			// then reloads only the first page and the count drops back to 16.
			waitFor(() -> rows(lv) == 16);
			pull(lv, false);
			waitFor(() -> rows(lv) == 17);
			delete(lv);
			waitFor(() -> rows(lv) == 16);
		});
	}

	@Test
	public void aDeleteConfirmedAfterAReloadTakesThePressedRow() throws Exception {
		onEachList("13940000082", "13940000083", lv -> {
			waitFor(() -> rows(lv) == 16);
			pull(lv, false);
			waitFor(() -> rows(lv) == 17);
			pull(lv, true);
			// Row 16 exists only on the second page; the pull-down reload cuts the list to 16 rows
			// before the dialog is confirmed, and the toast shows that the delete still goes to
			// the pressed row.
			lv.getOnItemLongClickListener().onItemLongClick(lv, null, 16, 16);
			waitFor(() -> rows(lv) == 16);
			press("确定");
			toast("删除成功");
		});
	}

	@Test
	public void tabScreensResumePauseAndCloseTheirPages() {
		signIn("13940000084");
		for (Class<? extends Activity> type : List.of(TabMyTaskAct.class, TabNoticeAct.class, TabSaleOrdersAct.class,
				TabShoppsOrderAct.class)) {
			// setup runs create, start and resume on the host; the page is the manager's current
			// child and must follow the host through pause and destroy.
			ActivityController<? extends Activity> c = Robolectric.buildActivity(type).setup();
			Activity page = ((LocalActivityManager) ReflectionHelpers.getField(c.get(), "manager")).getCurrentActivity();
			assertTrue(page.isResumed());
			c.pause();
			assertFalse(page.isResumed());
			c.stop().destroy();
			assertTrue(page.isDestroyed());
		}
	}

	@Test
	public void joinedAndPublishedTasksListAndDelete() throws Exception {
		Db.Rec owner = user("13940000060", 50), hunter = user("13940000061", 0);
		String id = publish(owner, "6", 8, 1, 40.0);
		server.call("task/bid", hunter, "taskId", id);
		for (Db.Rec u : new Db.Rec[] { hunter, owner }) {
			signIn(u.getString("username"));
			TabMyTaskAct tab = start(TabMyTaskAct.class, null);
			// The owner sees the task under tag "B" and the hunter under tag "A".
			ListView lv = list(tab, u == owner ? "B" : "A", R.id.firends_list_view);
			waitFor(() -> rows(lv) == 1);
			opens(tab, lv, id);
			delete(lv);
			waitFor(() -> rows(lv) == 0);
		}
	}

	@Test
	public void aBidNoticeMarksMeUnreadAndOpensTheTask() throws Exception {
		Db.Rec owner = user("13940000070", 50), hunter = user("13940000071", 0);
		String id = publish(owner, "6", 8, 1, 40.0);
		server.call("task/bid", hunter, "taskId", id);
		signIn("13940000070");
		ActivityController<TabMyAct> me = Robolectric.buildActivity(TabMyAct.class).setup();
		// The owner's unread bid notice makes the red mark on the Me tab appear.
		waitFor(() -> me.get().findViewById(R.id.red_icon).isShown());
		TabNoticeAct tab = start(TabNoticeAct.class, null);
		ListView lv = list(tab, "A", R.id.notice_task_list_view);
		waitFor(() -> rows(lv) == 1);
		click(tab, R.id.notice_tab_1);
		assertEquals(List.of(BrowseJobsTest.SELECTED, BrowseJobsTest.NORMAL), BrowseJobsTest.colours(tab, R.id.notice_tab_1, R.id.notice_tab_2));
		opens(tab, lv, id);
		// The condition ignores notices of other users and waits until each of the owner's notices
		// is read.
		waitFor(() -> server.db.notices.stream().allMatch(n -> !n.get("_userId").equals(owner.get("userId")) || n.getBooleanValue("noticeIsRead")));
		// Pausing and resuming makes the Me screen check again, so the mark goes away.
		me.pause().resume();
		waitFor(() -> !me.get().findViewById(R.id.red_icon).isShown());
		delete(lv);
		waitFor(() -> rows(lv) == 0);
	}
}
