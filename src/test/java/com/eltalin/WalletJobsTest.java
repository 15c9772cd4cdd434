/*
 * Drives the app's wallet screens under Robolectric against the in-memory server, and checks both
 * the toasts the user sees and the server records behind them: balance, pay password hash,
 * withdrawals, order status and VIP flag. The helpers wallet and order build the starting state
 * through server.call and Db. Robolectric only records the activities a screen starts, so
 * payScreen and payPassword run each child screen themselves. They then pass its result back with
 * receiveResult, and the flow goes on in the parent.
 */
package com.eltalin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.eltalin.act.me.CapitalAct;
import com.eltalin.act.me.CapitalpayAct;
import com.eltalin.act.me.CapitaltixianAct;
import com.eltalin.act.me.OpenVIPAct;
import com.eltalin.act.me.OrderDetailAct;
import com.eltalin.act.me.PayAct;
import com.eltalin.act.me.RechargeAct;
import com.eltalin.act.me.SetPayPassAct;
import com.eltalin.act.me.SettingPassAct;
import com.eltalin.act.me.VipManagerAct;
import com.eltalin.server.Db;
import com.eltalin.util.PreferenceUtil;
import com.eltalin.util.StringUtil;
import com.pingplusplus.android.PaymentActivity;
import com.zswk.miaoxin.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Balance, pay password, recharge, withdraw, order payment and VIP, through the app's screens. */
public class WalletJobsTest extends AppHarness {

	/** A signed-in user with this balance (a recharge the test pays) and, unless null, this pay password (set with an SMS code). */
	static Db.Rec wallet(String phone, int money, String payPassword) {
		Db.Rec u = signIn(phone);
		if (money > 0) {
			// The recharge creates a charge, and marking its id paid on the db raises the balance
			// by money without any payment screen; money 0 skips this step.
			server.db.markPaid(server.call("my/recharge", u, "money", "" + money, "channel", "alipay").getJSONObject("body").getString("id"));
		}
		if (payPassword != null) {
			// getver must come first: it puts the SMS code into smsCodes, and validatever swaps
			// that code for the token that setpaypwd needs.
			server.call("account/getver", u, "phone", phone);
			String token = server.call("account/validatever", null, "phone", phone, "vercode", server.account.smsCodes.get(phone)).getString("body");
			// The server keeps StringUtil.getPwd of the password, and later tests compare against
			// that hash.
			server.call("my/setpaypwd", u, "verToken", token, "password", StringUtil.getPwd(payPassword));
		}
		// The caller asserts the balance on this returned record.
		return signIn(phone);
	}

	static void waitStarted(Activity a) {
		// peekNextStartedActivity leaves the intent queued, so next or follow can still take it
		// after the wait.
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
	}

	/** Runs the Ping++ stand-in on the charge that a started (paid: the test's own call pays it) and hands its answer back. */
	static void payScreen(Activity a, boolean paid) {
		waitStarted(a);
		Intent i = next(a);
		assertEquals("com.zswk.miaoxin.wxapi.WXPayEntryActivity", i.getComponent().getClassName());
		if (paid) {
			// The charge is marked paid only when the screen will report success, so the server
			// and the app's answer agree.
			server.db.markPaid(JSON.parseObject(i.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE")).getString("id"));
		}
		// The paid flag is static, so the finally resets it and a failed assertion cannot carry a
		// paid result into later tests.
		PaymentActivity.setPaidForTest(paid);
		try {
			PaymentActivity p = start(PaymentActivity.class, i);
			// The request intent is handed back with PaymentActivity's own result code and data,
			// as the system would deliver them.
			shadowOf(a).receiveResult(i, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
		} finally {
			PaymentActivity.setPaidForTest(false);
		}
	}

	/** The pay password step that a started for a result: typed, then handed back (300 with its MD5). */
	static void payPassword(Activity a, String password) {
		waitStarted(a);
		CapitalpayAct p = follow(a, CapitalpayAct.class);
		type(p, R.id.capitalpaypass, password);
		click(p, R.id.btnqueding);
		// The parent gets CapitalpayAct's result exactly as that screen set it.
		shadowOf(a).receiveResult(p.getIntent(), shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
	}

	@Test
	public void balanceShowsAndLeadsToRechargeOrThePayPasswordStep() {
		wallet("13911000001", 500, null);
		CapitalAct a = start(CapitalAct.class, null);
		// The balance loads asynchronously and is shown as a double, so 500 appears as ￥500.0.
		waitFor(() -> "￥500.0".equals(text(a, R.id.yuetext)));
		click(a, R.id.btnchongzhi);
		assertEquals(RechargeAct.class.getName(), next(a).getComponent().getClassName());
		click(a, R.id.btntixian);
		// With no pay password set yet, withdraw opens SetPayPassAct with type 1 instead of the
		// pay password step.
		Intent set = next(a);
		assertEquals(SetPayPassAct.class.getName(), set.getComponent().getClassName());
		assertEquals(1, set.getIntExtra("type", 0));
	}

	@Test
	public void setThePayPasswordWithAnSmsCode() {
		Db.Rec u = signIn("13911000002");
		CapitalAct c = start(CapitalAct.class, null);
		click(c, R.id.btntixian);
		SetPayPassAct a = follow(c, SetPayPassAct.class);
		assertEquals("13911000002", text(a, R.id.editphonenum));
		click(a, R.id.yanzhengma);
		toast("验证码获取成功，请稍后查看短信");
		type(a, R.id.edityanzhengma, server.account.smsCodes.get("13911000002"));
		click(a, R.id.btnnext);
		waitStarted(a);
		SettingPassAct p = follow(a, SettingPassAct.class);
		click(p, R.id.btnok);
		toast("请输入密码！");
		type(p, R.id.editpass, "654321");
		type(p, R.id.editquerenpass, "654321");
		click(p, R.id.btnok);
		toast("设置成功！");
		// The stored value is the getPwd hash of 654321, not the typed text.
		assertEquals(StringUtil.getPwd("654321"), u.get("_payPassword"));
		assertEquals(200, shadowOf(p).getResultCode());
		// Delivering result 200 finishes SetPayPassAct and sets the "key" preference, so the next
		// withdraw click opens CapitalpayAct.
		shadowOf(a).receiveResult(p.getIntent(), 200, null);
		assertTrue(a.isFinishing());
		assertTrue(PreferenceUtil.getBoolean("key", false));
		click(c, R.id.btntixian);
		assertEquals(CapitalpayAct.class.getName(), next(c).getComponent().getClassName());
	}

	@Test
	public void rechargeUnpaidLeavesTheBalancePaidRaisesIt() {
		Db.Rec u = wallet("13911000003", 0, null);
		RechargeAct a = start(RechargeAct.class, null);
		click(a, R.id.commit_btn);
		toast("请选择充值金额");
		// A lone "." counts as no amount and gives the same toast as an empty field.
		type(a, R.id.recharge_et_je, ".");
		click(a, R.id.commit_btn);
		toast("请选择充值金额");
		// The preset amount button is found by its tag "100".
		a.findViewById(R.id.orderBy).findViewWithTag("100").performClick();
		click(a, R.id.commit_btn);
		payScreen(a, false);
		toast("fail\n没有可用的支付渠道");
		// An unpaid charge leaves the balance at 0.
		assertEquals(0, u.num("userAccountBalance"), 0);
		click(a, R.id.commit_btn);
		payScreen(a, true);
		toast("充值成功");
		waitFor(a::isFinishing);
		assertEquals(100, u.num("userAccountBalance"), 0);
		// After a paid recharge the screen finishes with result 600 and the amount as the string
		// "100.0".
		assertEquals(600, shadowOf(a).getResultCode());
		assertEquals("100.0", shadowOf(a).getResultIntent().getStringExtra("money"));
	}

	@Test
	public void withdrawIsRecordedAndTakesTheBalance() {
		// A balance of 500 minus a withdrawal of 300 leaves 200.
		Db.Rec u = wallet("13911000004", 500, "123456");
		CapitalAct c = start(CapitalAct.class, null);
		waitFor(() -> "￥500.0".equals(text(c, R.id.yuetext)));
		click(c, R.id.btntixian);
		CapitalpayAct p = follow(c, CapitalpayAct.class);
		click(p, R.id.btnqueding);
		toast("请输入支付密码");
		type(p, R.id.capitalpaypass, "123456");
		click(p, R.id.btnqueding);
		CapitaltixianAct a = follow(p, CapitaltixianAct.class);
		type(a, R.id.tixiantext, "300");
		type(a, R.id.zhanghu, "wang@example.com");
		type(a, R.id.zhanghuname, "王小明");
		click(a, R.id.btntijiao);
		toast("申请提现成功，请耐心等待");
		assertEquals(200, u.num("userAccountBalance"), 0);
		// The newest withdrawal is the last one in the list.
		Db.Rec w = server.my.withdrawals.get(server.my.withdrawals.size() - 1);
		assertEquals(u.get("userId"), w.get("userId"));
		// Joining four fields checks them in one assertion; filling the Alipay fields gives
		// thirdName as the Alipay name.
		assertEquals("支付宝 wang@example.com 王小明 300", w.get("thirdName") + " " + w.get("thirdAccount") + " " + w.get("userRealName") + " " + w.get("money"));
	}

	@Test
	public void withdrawRulesAndAWrongPayPassword() {
		Db.Rec u = wallet("13911000005", 200, "123456");
		// The "word" extra holds the hash of 654321, while the server stores 123456. The only row
		// that passes every field check therefore ends on the wrong-password toast.
		Intent i = new Intent().putExtra("word", StringUtil.getPwd("654321")).putExtra("money", "200.0");
		CapitaltixianAct a = start(CapitaltixianAct.class, i);
		// Each row holds the amount, Alipay account, Alipay name, WeChat account, WeChat name and
		// expected toast. 50 and 150 break the rule of at least 100 in multiples of 100.
		// 30000000000 and 300 are both more than the 200 balance.
		String[][] cases = { { "50", "", "", "", "", "提现金额必须不小于100且为100整数倍" }, { "150", "", "", "", "", "提现金额必须不小于100且为100整数倍" },
				{ "30000000000", "", "", "", "", "提现金额不能比余额大" },
				{ "300", "", "", "", "", "提现金额不能比余额大" }, { "200", "", "", "", "", "请填写提现的账户信息,如果由信息有误导致的损失由个人承担" },
				{ "200", "", "", "wx_wang", "", "请填写微信账号的真实姓名" }, { "200", "wang@example.com", "", "wx_wang", "王", "请填写支付宝账号的真实姓名" },
				{ "200", "", "", "wx_wang", "王", "支付密码错误" } };
		for (String[] c : cases) {
			type(a, R.id.tixiantext, c[0]);
			type(a, R.id.zhanghu, c[1]);
			type(a, R.id.zhanghuname, c[2]);
			type(a, R.id.weixinzhanghu, c[3]);
			type(a, R.id.weixinzhanghuname, c[4]);
			click(a, R.id.btntijiao);
			toast(c[5]);
		}
		// No case reaches a successful withdrawal, so the balance stays 200 and the screen stays
		// open.
		assertEquals(200, u.num("userAccountBalance"), 0);
		assertFalse(a.isFinishing());
	}

	/** An unpaid order of the buyer's for two goods at 30 of a new shop, opened in OrderDetailAct. */
	static OrderDetailAct order(Db.Rec buyer, String sellerPhone) {
		Db.Rec seller = signIn(sellerPhone);
		// The shop must be approved before goods can be added to it for sale.
		String shopId = server.call("my/shop/create", seller, "shopName", "喵喵小店", "address", "东长安街1号", "addressLng", "116.404",
				"addressLat", "39.915", "shopClassifyId", "101", "realname", "李", "phone", sellerPhone, "idCardPic", "upload/id.png").getString("body");
		server.shop.approve(shopId);
		// A price of 30 with disCount 1 makes each item cost 30, so two items total 60.
		String goodsId = server.call("my/shop/goods/create", seller, "shopId", shopId, "goodsClassifyId", "", "goodsName", "猫粮", "originalPrice", "30",
				"disCount", "1", "description", "鱼味", "isGroupBuy", "false", "pics", "upload/g.png").getString("body");
		// Signs the buyer back in after the seller's sign-in above.
		signIn(buyer.getString("username"));
		server.call("shop/shopping-cart/add", buyer, "goodsId", goodsId, "number", "2");
		// The buyer's cart line is found by its _userId.
		String cartId = Db.first(server.order.carts, l -> buyer.get("userId").equals(l.get("_userId"))).getString("cartId");
		String orderId = server.call("shop/order/submit", buyer, "cartIds", cartId, "isPickUpSelf", "true").getJSONObject("body").getString("orderId");
		OrderDetailAct d = start(OrderDetailAct.class, new Intent().putExtra("id", orderId).putExtra("status", 0));
		// The pay button becomes visible only once the order has loaded from the server.
		waitFor(() -> d.findViewById(R.id.pay_btn).getVisibility() == View.VISIBLE);
		return d;
	}

	static int status(Activity orderDetail) {
		String id = orderDetail.getIntent().getStringExtra("id");
		// Status is read from the server's order, so it reflects payment rather than what the
		// screen shows.
		return Db.first(server.order.orders, o -> id.equals(o.getJSONObject("order").getString("orderId"))).getJSONObject("order").getIntValue("orderStatus");
	}

	@Test
	public void payAnOrderByBalance() {
		Db.Rec u = wallet("13911000006", 100, "123456");
		OrderDetailAct d = order(u, "13911000016");
		click(d, R.id.pay_btn);
		PayAct a = follow(d, PayAct.class);
		// 2 × 30 gives 60元.
		assertEquals("60元", text(a, R.id.price_tv));
		click(a, R.id.pay_rl_yy);
		click(a, R.id.pay_btn_submit);
		payPassword(a, "123456");
		toast("支付成功");
		assertEquals(200, shadowOf(a).getResultCode());
		assertEquals(1, status(d));
		// 100 − 60 leaves 40.
		assertEquals(40, u.num("userAccountBalance"), 0);
		shadowOf(d).receiveResult(a.getIntent(), 200, null);
		assertTrue(d.isFinishing());
	}

	@Test
	public void payAnOrderByWechatUnpaidThenPaid() {
		// This test never clicks the balance option, so after the password the order goes to the
		// payment screen.
		Db.Rec u = wallet("13911000007", 0, "123456");
		OrderDetailAct d = order(u, "13911000017");
		click(d, R.id.pay_btn);
		PayAct a = follow(d, PayAct.class);
		click(a, R.id.pay_btn_submit);
		payPassword(a, "123456");
		payScreen(a, false);
		toast("fail\n没有可用的支付渠道");
		// A failed payment keeps the order at status 0.
		assertEquals(0, status(d));
		click(a, R.id.pay_btn_submit);
		payPassword(a, "123456");
		payScreen(a, true);
		toast("支付成功");
		assertEquals(1, status(d));
		// Paying through the payment screen leaves the balance untouched at 0.
		assertEquals(0, u.num("userAccountBalance"), 0);
	}

	@Test
	public void openVipFromTheBalance() {
		Db.Rec u = wallet("13911000008", 100, "123456");
		VipManagerAct m = start(VipManagerAct.class, new Intent().putExtra("vip", false));
		assertEquals(View.VISIBLE, m.findViewById(R.id.ll).getVisibility());
		click(m, R.id.finish_btn);
		OpenVIPAct a = follow(m, OpenVIPAct.class);
		click(a, R.id.select2_rl);
		click(a, R.id.finish_btn);
		payPassword(a, "123456");
		toast("开通成功");
		// The select2 plan takes 60 of the balance of 100, leaving 40.
		assertEquals(40, u.num("userAccountBalance"), 0);
		assertTrue(u.getBooleanValue("userIsVip"));
		shadowOf(m).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), null);
		// The VIP result hides the ll block and stores the "vip" preference.
		assertEquals(View.GONE, m.findViewById(R.id.ll).getVisibility());
		assertTrue(PreferenceUtil.getBoolean("vip", false));
	}

	@Test
	public void vipNeedsEnoughBalanceAndTheRightPayPassword() {
		Db.Rec u = wallet("13911000009", 100, "123456");
		OpenVIPAct a = start(OpenVIPAct.class, null);
		click(a, R.id.finish_btn);
		// With the default plan, a balance of 100 is too little, so a dialog offers a recharge.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && withText(dialog(), "您的余额不足，是否前去充值") != null);
		clickText(dialog(), "充值");
		assertEquals(RechargeAct.class.getName(), next(a).getComponent().getClassName());
		click(a, R.id.select4_rl);
		click(a, R.id.finish_btn);
		// A wrong password leaves the balance at 100 and the user not VIP.
		payPassword(a, "000000");
		toast("支付密码错误");
		assertEquals(100, u.num("userAccountBalance"), 0);
		assertFalse(u.getBooleanValue("userIsVip"));
	}
}
