/*
 * Robolectric tests of nearby people on the round tab, a user's home page, praise paid from the
 * balance or through PaymentActivity, the contacts tab and the add-contacts search, including a
 * search or filter chosen while the next page is still loading. The helpers create or reuse users
 * and report their location to the server, read nicknames off a list's adapter, open a user's
 * HomeAct and wait until its title shows the nickname, and sign in with the device placed at given
 * coordinates through system properties. Payment results go back to HomeAct through receiveResult,
 * the way a password or payment screen would return them. The race tests hold the server's monitor
 * while tapping, then check that the list still shows the rows it had.
 */
package com.eltalin;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.eltalin.act.base.TabContactsAct;
import com.eltalin.act.base.TabRoundAct;
import com.eltalin.act.contacts.ContactsAddAct;
import com.eltalin.act.round.HomeAct;
import com.eltalin.act.round.RoundAct;
import com.eltalin.act.round.RoundSelectionAct;
import com.eltalin.bean.UserBean;
import com.eltalin.server.Db;
import com.eltalin.util.PreferenceUtil;
import com.eltalin.util.StringUtil;
import com.eltalin.view.PullToRefreshView;
import com.pingplusplus.android.PaymentActivity;
import com.zswk.miaoxin.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Nearby people, a user's page (follow, note, chat, stars, shop, photos, "捧"), the contacts tab and following users. */
public class PeopleJobsTest extends AppHarness {
	static Db.Rec user(String phone, String sex, double lat, double lng) {
		// An existing user is reused, so calling this again for a phone only changes sex and
		// location.
		Db.Rec u = server.db.byPhone(phone);
		if (u == null) {
			u = server.account.create(phone, StringUtil.getPwd("123456"), "用户" + phone.substring(7));
		}
		u.put("userSex", sex);
		// The coordinates are sent as strings, for example 30.001 becomes "30.001".
		server.call("account/login/location", u, "lng", "" + lng, "lat", "" + lat);
		return u;
	}

	static List<String> names(ListView list) {
		ArrayList<String> out = new ArrayList<>();
		// The adapter is checked on every pass, so a list without one gives an empty result.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			out.add(((UserBean) list.getAdapter().getItem(i)).getUserNickname());
		}
		return out;
	}

	static HomeAct home(Db.Rec u) {
		Intent i = new Intent().putExtra("id", u.getString("userId")).putExtra("title", "主页");
		HomeAct a = start(HomeAct.class, i);
		// The title showing the nickname marks the page as loaded.
		waitFor(() -> u.getString("userNickname").equals(((TextView) a.findViewById(R.id.top_center_tv)).getText().toString()));
		return a;
	}

	/** Signs the phone in with the device at lat/lng (where the location stand-in puts it), runs the steps there, then moves it back. */
	static void signInAt(String phone, double lat, double lng, Runnable steps) {
		// Cleared in the finally block, so later tests are not placed here even when the steps
		// throw.
		System.setProperty("baidu.lat", "" + lat);
		System.setProperty("baidu.lng", "" + lng);
		try {
			signIn(phone);
			// The stored latitude has to match the same string form, for example "30.0".
			waitFor(() -> ("" + lat).equals(PreferenceUtil.getString("locationlat")));
			steps.run();
		} finally {
			System.clearProperty("baidu.lat");
			System.clearProperty("baidu.lng");
		}
	}

	/** Shows the round tab's nearby people page and gives its list. */
	static ListView nearbyList(TabRoundAct tab) {
		tab.findViewById(R.id.round_tab_3).performClick();
		// The third round tab shows the page held under tag "C".
		return ((LocalActivityManager) ReflectionHelpers.getField(tab, "manager")).getActivity("C").findViewById(R.id.listview);
	}

	@Test
	public void nearbyPeopleWithSexSheetAndFilterScreen() {
		signInAt("13950000001", 30, 100, () -> {
			// Before any other users exist, the search finds no one and shows this toast.
			ActivityController<RoundAct> empty = Robolectric.buildActivity(RoundAct.class).setup();
			waitFor(() -> ShadowToast.showedToast("没有搜索到附近的人"));
			empty.destroy();
			nearby();
		});
	}

	private void nearby() {
		// These three users sit 0.001, 0.01 and 1.0 degrees north of the device; only the first
		// two show up in the list.
		user("13950000002", "女", 30.001, 100.0);
		user("13950000003", "男", 30.01, 100.0);
		user("13950000004", "男", 31.0, 100.0);
		TabRoundAct tab = start(TabRoundAct.class, null);
		ListView list = nearbyList(tab);
		waitFor(() -> names(list).equals(List.of("用户0002", "用户0003")));
		tab.mRlTopLeft.performClick();
		clickText(dialog(), "只看女");
		waitFor(() -> names(list).equals(List.of("用户0002")));
		tab.mRlTopLeft.performClick();
		clickText(dialog(), "自定义");
		Intent filter = next(tab);
		// The filter screen gets the sex chosen on the sheet.
		assertEquals("女", filter.getStringExtra("sex"));
		RoundSelectionAct sel = start(RoundSelectionAct.class, filter);
		sel.findViewById(R.id.sex_nan).performClick();
		// After picking male and confirming, the list keeps only the male user nearby.
		sel.mRlTopRight.performClick();
		waitFor(() -> names(list).equals(List.of("用户0003")));
		list.performItemClick(null, 0, 0);
		Intent page = next(tab);
		assertEquals(HomeAct.class.getName(), page.getComponent().getClassName());
		assertEquals(server.db.byPhone("13950000003").getString("userId"), page.getStringExtra("id"));
	}

	@Test
	public void userPageFollowsKeepsANoteAndOpensChat() {
		Db.Rec me = signIn("13950000011");
		Db.Rec her = user("13950000012", "女", 39.915, 116.404);
		server.call("dynamic/publish", her, "content", "今天很开心", "pics", "upload/a.png|upload/b.png");
		HomeAct a = home(her);
		TextView follow = a.findViewById(R.id.publishtask);
		assertEquals("关注", follow.getText().toString());
		assertEquals(View.VISIBLE, a.findViewById(R.id.dongtai_rl).getVisibility());
		// Each tap toggles the follow, which both the button text and the server show.
		a.findViewById(R.id.guanzhu_rl).performClick();
		waitFor(() -> "取消关注".equals(follow.getText().toString()));
		assertTrue(server.social.follows(me, her));
		a.findViewById(R.id.guanzhu_rl).performClick();
		waitFor(() -> "关注".equals(follow.getText().toString()));
		assertFalse(server.social.follows(me, her));
		a.findViewById(R.id.beizhu_rl).performClick();
		((EditText) dialog().findViewById(R.id.xiugai_name_et)).setText("老同学");
		dialog().findViewById(R.id.btn_pos).performClick();
		// Opening the page again shows the note that was saved.
		assertEquals("老同学", ((TextView) home(her).findViewById(R.id.beizhu_tv)).getText().toString());
		a.findViewById(R.id.dongtai_rl).performClick();
		assertEquals(her.getString("userId"), next(a).getStringExtra("id"));
		a.findViewById(R.id.duihua_rl).performClick();
		Intent chat = next(a);
		assertEquals("13950000012", chat.getStringExtra("userId"));
		// Chat gets the other user's phone as "userId", and the home page finishes.
		assertTrue(a.isFinishing());
	}

	@Test
	public void userPageShowsTheirStarsShopAndPhotos() {
		signIn("13950000015");
		Db.Rec boss = user("13950000016", "男", 39.915, 116.404);
		Db.Rec her = user("13950000017", "女", 39.915, 116.404);
		String herId = her.getString("userId");
		her.put("pics", new ArrayList<>(List.of("upload/p1.png", "upload/p2.png")));
		String task = FeedJobsTest.task(boss, "搬家");
		server.call("task/bid", her, "taskId", task);
		server.call("task/set/hunter", boss, "taskId", task, "userId", herId);
		server.call("task/bid/finish", her, "taskId", task);
		// The 4-star review is the only one, so the rating bar shows 4.
		server.call("task/bid/evaluate", boss, "taskId", task, "targetUserId", herId, "star", "4", "content", "很好");
		String shop = server.call("my/shop/create", her, "shopName", "小美花店", "shopClassifyId", "101").getString("body");
		server.shop.approve(shop);
		HomeAct a = home(her);
		assertEquals(4f, ((RatingBar) a.findViewById(R.id.xing_02)).getRating(), 0f);
		assertEquals("小美花店", ((TextView) a.findViewById(R.id.shop_name)).getText().toString());
		a.findViewById(R.id.dianpu_rl).performClick();
		assertEquals(shop, next(a).getStringExtra("id"));
		a.findViewById(R.id.pingjia_rl).performClick();
		assertEquals(herId, next(a).getStringExtra("id"));
		((ViewGroup) ((ViewGroup) a.findViewById(R.id.person_upv_photos)).getChildAt(0)).getChildAt(1).performClick();
		Intent photos = next(a);
		assertEquals(1, photos.getIntExtra("position", -1));
		assertEquals(her.get("pics"), photos.getSerializableExtra("entity"));
	}

	static void praise(HomeAct a, String amount, int payRow) {
		(payRow == R.id.zhifu3_ll ? a.mRlTopRight : a.findViewById(R.id.meili_rl)).performClick();
		((EditText) dialog().findViewById(R.id.send_money_et)).setText(amount);
		dialog().findViewById(payRow).performClick();
		dialog().findViewById(R.id.btn_pos).performClick();
	}

	static void payPassword(HomeAct a, String password) {
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		// Result code 300 with the hashed password as "word" acts as the password screen
		// answering.
		shadowOf(a).receiveResult(next(a), 300, new Intent().putExtra("word", StringUtil.getPwd(password)));
	}

	@Test
	public void praiseByBalanceMovesMoneyAndRaisesCharm() {
		Db.Rec me = signIn("13950000021");
		me.put("_payPassword", StringUtil.getPwd("654321"));
		PreferenceUtil.putBoolean("key", true);
		// Moving 100 from null credits the balance as a recharge would.
		server.db.move(null, me, 100.0, "recharge");
		Db.Rec her = user("13950000022", "女", 39.915, 116.404);
		HomeAct a = home(her);
		praise(a, "", R.id.zhifu3_ll);
		// An empty amount only shows this toast.
		assertEquals("请输入魅力值", ShadowToast.getTextOfLatestToast());
		praise(a, "30", R.id.zhifu3_ll);
		payPassword(a, "000000");
		toast("支付密码错误");
		praise(a, "30", R.id.zhifu3_ll);
		payPassword(a, "654321");
		toast("捧他成功");
		// 100 minus 30 leaves 70, and her charm goes up by 30.
		assertEquals(70.0, me.num("userAccountBalance"), 0.0);
		assertEquals(30.0, her.num("userCharmValue"), 0.0);
		praise(a, "80", R.id.zhifu3_ll);
		// 80 is more than the 70 left, so a dialog offers a recharge and the balance stays at 70.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && clickText(dialog(), "充值"));
		assertEquals("com.eltalin.act.me.RechargeAct", next(a).getComponent().getClassName());
		assertEquals(70.0, me.num("userAccountBalance"), 0.0);
	}

	@Test
	public void praiseByAlipayStaysUnpaidUntilTheChargeIsPaid() {
		Db.Rec me = signIn("13950000031");
		me.put("_payPassword", StringUtil.getPwd("654321"));
		PreferenceUtil.putBoolean("key", true);
		Db.Rec her = user("13950000032", "女", 39.915, 116.404);
		HomeAct a = home(her);
		try {
			for (boolean paid : new boolean[]{false, true}) {
				// Controls what PaymentActivity returns: the first round is not paid, the second
				// is.
				PaymentActivity.setPaidForTest(paid);
				praise(a, "5", R.id.zhifu1_ll);
				payPassword(a, "654321");
				waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
				Intent charge = next(a);
				// The charge id is read from the JSON that the screen hands to PaymentActivity.
				String id = JSON.parseObject(charge.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE")).getString("id");
				// No charm is added before the payment result comes back.
				assertEquals(0.0, her.num("userCharmValue"), 0.0);
				if (paid) {
					// Only the paid round marks the charge paid on the server.
					server.db.markPaid(id);
				}
				PaymentActivity pay = start(PaymentActivity.class, charge);
				// The payment screen's result code and intent are handed to the home page as its
				// result.
				shadowOf(a).receiveResult(charge, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
				assertEquals(paid ? "捧他成功" : "fail\n没有可用的支付渠道", ShadowToast.getTextOfLatestToast());
			}
		} finally {
			// Reset in the finally block so later tests start unpaid.
			PaymentActivity.setPaidForTest(false);
		}
		// Only the paid round adds charm, 5, and the balance is never used.
		assertEquals(5.0, her.num("userCharmValue"), 0.0);
		assertEquals(0.0, me.num("userAccountBalance"), 0.0);
	}

	@Test
	public void contactsTabListsFriendsAndFollowsAndFollowingReloadsThem() {
		Db.Rec me = signIn("13950000041");
		Db.Rec friend = user("13950000042", "女", 39.915, 116.404);
		Db.Rec idol = user("13950000043", "男", 39.915, 116.404);
		Db.Rec fan = user("13950000044", "男", 39.915, 116.404);
		server.call("person/follow", me, "targetUserId", friend.getString("userId"));
		server.call("person/follow", friend, "targetUserId", me.getString("userId"));
		// The mutual follow makes "0042" a friend; the fan only follows me and appears in neither
		// list.
		server.call("person/follow", fan, "targetUserId", me.getString("userId"));
		TabContactsAct tab = start(TabContactsAct.class, null);
		LocalActivityManager m = ReflectionHelpers.getField(tab, "manager");
		ListView friends = m.getActivity("A").findViewById(R.id.firends_list_view);
		ListView concerns = m.getActivity("B").findViewById(R.id.firends_list_view);
		waitFor(() -> names(friends).equals(List.of("用户0042")) && names(concerns).equals(List.of("用户0042")));
		click(tab, R.id.contacts_tab_1);
		assertEquals(List.of(BrowseJobsTest.SELECTED, BrowseJobsTest.NORMAL), BrowseJobsTest.colours(tab, R.id.contacts_tab_1, R.id.contacts_tab_2));
		((EditText) tab.findViewById(R.id.search_friend)).setText("小");
		// Search filters the friends list by nickname text: "小" matches no one, while "0042"
		// matches.
		assertEquals(List.of(), names(friends));
		((EditText) tab.findViewById(R.id.search_friend)).setText("0042");
		assertEquals(List.of("用户0042"), names(friends));
		ContactsAddAct add = start(ContactsAddAct.class, null);
		ListView found = add.findViewById(R.id.firends_list_view);
		waitFor(() -> found.getAdapter() != null);
		// "0041" is my own phone, which gives "不能关注自己"; "0043" is followed.
		for (String who : new String[]{"0041", "0043"}) {
			((EditText) add.findViewById(R.id.search_edit)).setText("1395000" + who);
			add.findViewById(R.id.search).performClick();
			waitFor(() -> names(found).equals(List.of("用户" + who)));
			found.getAdapter().getView(0, null, found).findViewById(R.id.add_contact).performClick();
		}
		waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(ShadowToast.showedToast("不能关注自己"));
		assertTrue(server.social.follows(me, idol));
		add.finish();
		// Finishing the add screen reloads the follows list, which now also holds "0043".
		waitFor(() -> names(concerns).equals(List.of("用户0042", "用户0043")));
		assertEquals(List.of("用户0042"), names(friends));
	}

	@Test
	public void searchTappedWhileMoreUsersLoadShowsTheSearchOnly() {
		signIn("13950000101");
		for (int i = 10; i <= 20; i++) {
			server.account.create("139500001" + i, StringUtil.getPwd("123456"), "路人" + i);
		}
		server.account.create("13950000121", StringUtil.getPwd("123456"), "阿福");
		ContactsAddAct add = start(ContactsAddAct.class, null);
		ListView found = add.findViewById(R.id.firends_list_view);
		// The first page shows 10 of the users created here.
		waitFor(() -> names(found).size() == 10);
		List<String> shown = names(found);
		FeedJobsTest.pullUp(found, add.findViewById(R.id.p2rv));
		CartJobsTest.arrived();
		((EditText) add.findViewById(R.id.search_edit)).setText("阿福");
		// While the monitor is held, the search tap must leave the old rows in place.
		synchronized (server) {
			add.findViewById(R.id.search).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(shown, names(found));
		}
		// After the lock is released, only the search result stays; the late next page does not
		// add to it.
		waitFor(() -> names(found).equals(List.of("阿福")));
	}

	@Test
	public void aPullAfterAFailedFirstLoadShowsTheUsersItBrings() {
		signIn("13950000131");
		for (int i = 40; i <= 49; i++) {
			server.account.create("139500001" + i, StringUtil.getPwd("123456"), "过客" + i);
		}
		ActivityController<ContactsAddAct> add = Robolectric.buildActivity(ContactsAddAct.class);
		// Setup runs while requests fail, so the first load shows this error toast and sets no
		// adapter.
		failing(() -> {
			add.setup();
			toast("系统错误，请稍后再试");
		});
		ListView found = add.get().findViewById(R.id.firends_list_view);
		assertNull(found.getAdapter());
		// A pull-up after the failed load still fills the list.
		FeedJobsTest.pullUp(found, add.get().findViewById(R.id.p2rv));
		waitFor(() -> !names(found).isEmpty());
	}

	@Test
	public void aFilterChosenWhileMorePeopleLoadShowsItsFirstPageOnly() {
		signInAt("13950000151", 35, 95, () -> {
			for (int i = 52; i <= 62; i++) {
				// Users 52 to 62 sit 0.001 degrees apart northward; even numbers are women, six of
				// them.
				user("139500001" + i, i % 2 == 0 ? "女" : "男", 35 + (i - 51) * 0.001, 95);
			}
			TabRoundAct tab = start(TabRoundAct.class, null);
			ListView list = nearbyList(tab);
			// The first page shows 10 of the 11 people.
			waitFor(() -> names(list).size() == 10);
			CartJobsTest.answered();
			List<String> shown = names(list);
			FeedJobsTest.pullUp(list, (PullToRefreshView) list.getParent());
			CartJobsTest.arrived();
			tab.mRlTopLeft.performClick();
			synchronized (server) {
				clickText(dialog(), "只看女");
				shadowOf(Looper.getMainLooper()).idle();
				assertEquals(shown, names(list));
			}
			// The filter shows only its own first page, the six women in order of distance.
			waitFor(() -> names(list).equals(List.of("用户0152", "用户0154", "用户0156", "用户0158", "用户0160", "用户0162")));
		});
	}
}
