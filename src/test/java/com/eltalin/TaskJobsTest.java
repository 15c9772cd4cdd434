/*
 * Sets up users and tasks on the test server, then drives the bounty screens: the nearby list with
 * its filter screen and paging, and the publish path from choosing a type through details to
 * holding the reward with the pay password. user credits an account and gives it PAY as its pay
 * password. publish releases a task and then holds reward × hunter count through trusteeship. last
 * reads back the owner's last task. Screen results are handed back with answer, and payWith runs
 * the pay-password screen.
 */
package com.eltalin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.act.base.MyApp;
import com.eltalin.act.me.Addressmanager;
import com.eltalin.act.me.CapitalpayAct;
import com.eltalin.act.round.AddmoneyAct;
import com.eltalin.act.round.BountyAct;
import com.eltalin.act.round.BountySelectionsAct;
import com.eltalin.act.round.SendDetailAct;
import com.eltalin.act.round.SendRoundAct;
import com.eltalin.act.round.TXRecordAct;
import com.eltalin.bean.EventFilter;
import com.eltalin.bean.MyTaskBean;
import com.eltalin.server.Db;
import com.eltalin.util.PreferenceUtil;
import com.eltalin.util.StringUtil;
import com.zswk.miaoxin.R;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bounty tasks: nearby with filters, publishing with the reward held; helpers for the other task tests. */
public class TaskJobsTest extends AppHarness {
	/**
	 * The pay password in the form StringUtil.getPwd gives for "888888"; user stores it and
	 * publish sends it, and typing 888888 on the pay screen is accepted.
	 */
	static final String PAY = StringUtil.getPwd("888888");

	/**
	 * Creates the account only when the phone is unknown, with login password getPwd("123456") and
	 * a name from the digits after the seventh. The money is moved in from no account on every
	 * call, so a second call adds to the balance; e.g. user("13940000050", 100.0) makes 用户0050
	 * holding 100.
	 */
	static Db.Rec user(String phone, double money) {
		Db.Rec u = server.db.byPhone(phone);
		if (u == null) {
			u = server.account.create(phone, StringUtil.getPwd("123456"), "用户" + phone.substring(7));
			u.put("_payPassword", PAY);
		}
		server.db.move(null, u, money, "test");
		return u;
	}

	/**
	 * Releases a task of the given type that ends an hour from now and is multiple when count > 1,
	 * then holds reward × count; e.g. reward 30 with count 2 sends "60.0". Pairs in more are
	 * appended to the release request, as the nearby test does with hunterIds.
	 */
	static String publish(Db.Rec owner, String type, double reward, int count, double lat, String... more) {
		List<String> kv = new ArrayList<>(List.of("taskClassifyId", type, "taskClassifyName", "类" + type, "multiple", String.valueOf(count > 1),
				"taskReward", "" + reward, "taskHunterCount", "" + count, "lat", "" + lat, "lng", "116.404", "taskRemark", "备注",
				"taskEndTime", "" + (System.currentTimeMillis() + 3600000L)));
		kv.addAll(List.of(more));
		String id = server.call("task/release", owner, kv.toArray(new String[0])).getString("body");
		// nearbyTasksFollowTheFilterAndItsSort releases one task without this call and expects the
		// list to leave it out.
		server.call("task/trusteeship", owner, "taskId", id, "payPassword", PAY, "taskReward", "" + reward * count,
				"goodsMoney", "0");
		return id;
	}

	/**
	 * Same as StoreJobsTest.back: the child's start intent, result code and result intent go to
	 * the parent.
	 */
	static void answer(Activity child, Activity parent) {
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	/**
	 * Waits for the adapter, then clicks the item at position, using it as the row id too.
	 */
	static void pick(Activity a, int grid, int position) {
		AdapterView<?> g = a.findViewById(grid);
		waitFor(() -> g.getAdapter() != null);
		g.performItemClick(null, position, position);
	}

	/**
	 * Keeps only the given ids, in adapter order, so tasks from other tests don't disturb the
	 * comparison; an unset adapter gives an empty list.
	 */
	static List<String> shown(BountyAct a, String... ids) {
		ListAdapter ad = ((ListView) a.findViewById(R.id.listview)).getAdapter();
		List<String> out = new ArrayList<>();
		for (int i = 0; ad != null && i < ad.getCount(); i++) {
			String id = ((MyTaskBean) ad.getItem(i)).getTaskId();
			if (List.of(ids).contains(id)) {
				out.add(id);
			}
		}
		return out;
	}

	/**
	 * The owner's 500 covers 10 + 60 + 40 + 10 held. The list shows near, mid, far, nearest first,
	 * without the unpaid task or the one named for another user. Filter position 2 with multi and
	 * high reward keeps far (30) before mid (20); position 5 with multi leaves nothing.
	 */
	@Test
	public void nearbyTasksFollowTheFilterAndItsSort() {
		Db.Rec owner = user("13940000001", 500.0);
		String near = publish(owner, "1", 10.0, 1, 39.916);
		String far = publish(owner, "2", 30.0, 2, 39.965);
		String mid = publish(owner, "2", 20.0, 2, 39.935);
		String unpaid = server.call("task/release", owner, "taskClassifyId", "1", "taskReward", "5", "taskHunterCount", "1", "lat", "39.915",
				"lng", "116.404", "taskEndTime", "" + (System.currentTimeMillis() + 3600000L)).getString("body");
		String named = publish(owner, "1", 10.0, 1, 39.915, "hunterIds", user("13940000003", 0.0).getString("userId"));
		signIn("13940000002");
		// Distances depend on the app's latitude, so the test waits until it has one.
		waitFor(() -> MyApp.latitude != 0.0);
		BountyAct a = start(BountyAct.class, null);
		waitFor(() -> shown(a, near, far, mid, unpaid, named).equals(List.of(near, mid, far)));
		ListAdapter ad = ((ListView) a.findViewById(R.id.listview)).getAdapter();
		int at = 0;
		// Searches for near's row, since other tests' tasks may come first.
		while (!near.equals(((MyTaskBean) ad.getItem(at)).getTaskId())) {
			at++;
		}
		View row = ad.getView(at, null, null);
		assertEquals("10.0元", ((TextView) row.findViewById(R.id.price)).getText().toString());
		// 0.11km matches near's 0.001-degree latitude gap, about 111 m, from a viewer at 39.915.
		assertEquals("0.11km", ((TextView) row.findViewById(R.id.distance)).getText().toString());
		// Posting EventFilter(1234) opens the filter screen, which follow then picks up.
		EventBus.getDefault().post(new EventFilter(1234));
		BountySelectionsAct f = follow(a, BountySelectionsAct.class);
		pick(f, R.id.mygridview, 2);
		click(f, R.id.bounty_mul);
		click(f, R.id.bounty_hight);
		click(f, R.id.sure);
		waitFor(() -> shown(a, near, far, mid).equals(List.of(far, mid)));
		EventBus.getDefault().post(new EventFilter(1234));
		f = follow(a, BountySelectionsAct.class);
		pick(f, R.id.mygridview, 5);
		click(f, R.id.bounty_mul);
		click(f, R.id.sure);
		toast("附近没有任务");
		assertEquals(0, ((ListView) a.findViewById(R.id.listview)).getAdapter().getCount());
	}

	/**
	 * With baidu.lat at 20, twelve tasks at latitude 20 fill a first page of 10, and a pull-up
	 * brings all 12. After each of four reloads (resume, two EventFilter posts, the filter
	 * screen's confirm) the list must drop back to 10.
	 */
	@Test
	public void nearbyTasksStartAgainAtTheFirstPageOnEachReload() {
		System.setProperty("baidu.lat", "20");
		try {
			Db.Rec owner = user("13940000050", 100.0);
			String[] ids = new String[12];
			for (int i = 0; i < ids.length; i++) {
				ids[i] = publish(owner, "1", 1.0, 1, 20.0);
			}
			signIn("13940000051");
			// The stored location must read 20.0 before the list starts.
			waitFor(() -> "20.0".equals(PreferenceUtil.getString("locationlat")));
			ActivityController<BountyAct> c = Robolectric.buildActivity(BountyAct.class).setup();
			BountyAct a = c.get();
			waitFor(() -> shown(a, ids).size() == 10);
			List<Runnable> reloads = List.of(() -> c.pause().resume(), () -> EventBus.getDefault().post(new EventFilter(2000)),
					() -> EventBus.getDefault().post(new EventFilter(2900)), () -> {
						EventBus.getDefault().post(new EventFilter(1234));
						BountySelectionsAct f = follow(a, BountySelectionsAct.class);
						click(f, R.id.bounty_sign);
						click(f, R.id.sure);
					});
			for (Runnable reload : reloads) {
				FeedJobsTest.pullUp(a.findViewById(R.id.listview), a.findViewById(R.id.p2rl));
				waitFor(() -> shown(a, ids).size() == 12);
				reload.run();
				waitFor(() -> shown(a, ids).size() == 10);
			}
			c.pause().stop().destroy();
		} finally {
			// Cleared in finally so later tests don't inherit this latitude.
			System.clearProperty("baidu.lat");
		}
	}

	/**
	 * The two users follow each other, so the friend is the only entry in the pick list. The task
	 * gets type position 1, a location from the map, the friend as named hunter and reward 15. A
	 * wrong password leaves 100; the right one leaves 85 = 100 − 15, the friend gets a notice, and
	 * the nearby list opened earlier shows the task.
	 */
	@Test
	public void publishATaskForAFriendAtAPlaceHoldsTheReward() {
		Db.Rec friend = user("13940000011", 0.0);
		Db.Rec me = user("13940000010", 100.0);
		server.call("person/follow", me, "targetUserId", friend.getString("userId"));
		server.call("person/follow", friend, "targetUserId", me.getString("userId"));
		signIn("13940000010");
		// Started before publishing, so the last check covers an already open list.
		BountyAct nearby = start(BountyAct.class, null);
		SendRoundAct a = start(SendRoundAct.class, null);
		pick(a, R.id.mygridview, 1);
		click(a, R.id.select1_mg);
		click(a, R.id.gointo1_rl);
		Addressmanager map = follow(a, Addressmanager.class);
		waitFor(() -> !text(map, R.id.address_edt).isEmpty());
		click(map, R.id.sure_btn);
		answer(map, a);
		assertEquals("发布位置：北京市东城区东长安街", text(a, R.id.location_tv));
		click(a, R.id.select3_mg);
		click(a, R.id.gointo2_rl);
		TXRecordAct pick = follow(a, TXRecordAct.class);
		AdapterView<?> friends = pick.findViewById(R.id.firends_list_view);
		waitFor(() -> friends.getAdapter().getCount() == 1);
		// The friend's row view is built and clicked itself, and the pick is then confirmed.
		friends.getAdapter().getView(0, null, friends).performClick();
		click(pick, R.id.top_right_rl);
		answer(pick, a);
		click(a, R.id.send);
		SendDetailAct d = follow(a, SendDetailAct.class);
		type(d, R.id.reward_et, "15");
		type(d, R.id.hours_et, "2");
		type(d, R.id.remark_et, "帮我取快递");
		click(d, R.id.next_btn);
		AddmoneyAct m = follow(d, AddmoneyAct.class);
		waitFor(() -> text(m, R.id.hasmony).equals("￥100.0"));
		payWith(m, R.id.btntuoguan, "000000", "支付密码错误");
		assertEquals(100.0, me.num("userAccountBalance"), 0.001);
		payWith(m, R.id.btntuoguan, "888888", "添加赏金并托管成功！");
		answer(m, d);
		answer(d, a);
		assertTrue(a.isFinishing());
		Db.Rec t = last(me);
		assertEquals(85.0, me.num("userAccountBalance"), 0.001);
		assertEquals(List.of("跑腿", "帮我取快递", "北京市东城区东长安街", List.of(friend.getString("userId"))),
				List.of(t.get("taskClassifyName"), t.get("taskRemark"), t.get("address"), t.get("_hunterIds")));
		assertNotNull(Db.first(server.db.notices,
				n -> n.get("_userId").equals(friend.getString("userId")) && n.get("relatedId").equals(t.get("taskId"))));
		waitFor(() -> shown(nearby, t.getString("taskId")).size() == 1);
	}

	/** Taps the button (托管, pay), enters the pay password on CapitalpayAct, hands its answer back and waits for the toast. */
	static void payWith(Activity m, int button, String password, String toast) {
		click(m, button);
		CapitalpayAct pay = follow(m, CapitalpayAct.class);
		type(pay, R.id.capitalpaypass, password);
		click(pay, R.id.btnqueding);
		answer(pay, m);
		toast(toast);
	}

	/**
	 * Returns the last of the owner's tasks in the order tasks.values() yields them; throws if the
	 * owner has none.
	 */
	static Db.Rec last(Db.Rec owner) {
		List<Db.Rec> mine = Db.where(server.task.tasks.values(), t -> t.get("userId").equals(owner.get("userId")));
		return mine.get(mine.size() - 1);
	}

	/**
	 * Each missing choice gets its own toast: type, then location, then named person. Multi is
	 * refused for a non-member, and a second tap on select3_mg undoes the named choice. The shop
	 * id and price extras reach the detail screen. Reward 11 against a balance of 10 is refused on
	 * the pay screen itself; reward 5 reaches the server, which answers with a short-balance toast
	 * and leaves 10.
	 */
	@Test
	public void publishingAsksForEachMissingChoiceAndAShortBalance() {
		user("13940000040", 10.0);
		signIn("13940000040");
		SendRoundAct a = start(SendRoundAct.class, new Intent().putExtra("id", "shop9").putExtra("price", 12.5));
		click(a, R.id.send);
		toast("请选择发布类型");
		click(a, R.id.select2_mg);
		toast("只有会员才能发布多人任务");
		click(a, R.id.select1_mg);
		click(a, R.id.send);
		toast("请选择发布位置");
		click(a, R.id.select1_mg);
		type(a, R.id.mytitle_et, "取药");
		pick(a, R.id.mygridview, 0);
		click(a, R.id.select3_mg);
		click(a, R.id.send);
		toast("请选择要制定的人");
		click(a, R.id.select3_mg);
		click(a, R.id.send);
		SendDetailAct d = follow(a, SendDetailAct.class);
		Intent chosen = d.getIntent();
		assertEquals(List.of("代买", "1", "shop9"),
				List.of(chosen.getStringExtra("classify"), chosen.getStringExtra("classifyid"), chosen.getStringExtra("shopid")));
		assertEquals("12.5", text(d, R.id.goods_et));
		type(d, R.id.reward_et, "11");
		type(d, R.id.hours_et, "1");
		click(d, R.id.next_btn);
		AddmoneyAct m;
		// While the server is held, the balance hasn't loaded, so the first tap on hold starts
		// nothing.
		synchronized (server) {
			m = follow(d, AddmoneyAct.class);
			click(m, R.id.btntuoguan);
			assertNull(shadowOf(m).getNextStartedActivity());
		}
		waitFor(() -> !text(m, R.id.hasmony).isEmpty());
		click(m, R.id.btntuoguan);
		toast("余额不足请充值");
		assertNull(shadowOf(m).getNextStartedActivity());
		// Changes the reward on the still-open detail screen and submits again.
		type(d, R.id.reward_et, "5");
		click(d, R.id.next_btn);
		AddmoneyAct m2 = follow(d, AddmoneyAct.class);
		waitFor(() -> !text(m2, R.id.hasmony).isEmpty());
		payWith(m2, R.id.btntuoguan, "888888", "余额不足");
		assertEquals(10.0, server.db.byPhone("13940000040").num("userAccountBalance"), 0.001);
	}
}
