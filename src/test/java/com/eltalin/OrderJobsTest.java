/*
 * Robolectric tests of the buyer side: a cart checkout through the delivery terms, address pick
 * and pay screens; a pay screen with too little balance or a wrong pay password; a pay tap with no
 * network; and the order lists that TabSaleOrdersAct hosts. The helpers create a buyer with a pay
 * password and optional balance, submit a pick-up order straight through the server, call order
 * routes with the orderId first, and read an order's status from the server store. Each screen is
 * started with the intent the previous one opened, and child results are fed back with
 * receiveResult.
 */
package com.eltalin;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.eltalin.act.me.CapitalpayAct;
import com.eltalin.act.me.CheckStandAct;
import com.eltalin.act.me.EditAddressAct;
import com.eltalin.act.me.OrderDetailAct;
import com.eltalin.act.me.PayAct;
import com.eltalin.act.me.RechargeAct;
import com.eltalin.act.me.SendAddressAct;
import com.eltalin.act.me.TabSaleOrdersAct;
import com.eltalin.act.round.BuyCarAct;
import com.eltalin.act.round.DeliveyOrderAct;
import com.eltalin.bean.ShopOrderBean;
import com.eltalin.server.Db;
import com.eltalin.util.StringUtil;
import com.zswk.miaoxin.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static com.eltalin.CartJobsTest.addToCart;
import static com.eltalin.CartJobsTest.goods;
import static com.eltalin.CartJobsTest.shop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A delivery order from the cart paid at checkout, a short balance and a wrong pay password, and the buyer's order lists. */
public class OrderJobsTest extends AppHarness {
	/**
	 * Hashed through getPwd, the same form the buyer stores as "_payPassword" and the pay screens
	 * send back as "word", so the two match.
	 */
	static final String PAY = StringUtil.getPwd("654321");

	static Db.Rec buyer(String phone, int money) {
		// substring(7) keeps the last four digits of the phone, for example 13930000012 gives
		// "买家0012".
		Db.Rec u = server.account.create(phone, StringUtil.getPwd("123456"), "买家" + phone.substring(7));
		u.put("_payPassword", PAY);
		// The recharge is marked paid on the server to credit the balance; a money of 0 skips it
		// and leaves the balance at 0.
		if (money > 0) {
			server.db.markPaid(server.call("my/recharge", u, "money", String.valueOf(money), "channel", "alipay")
					.getJSONObject("body").getString("id"));
		}
		return signIn(phone);
	}

	static String order(Db.Rec buyer, String goodsId) {
		addToCart(buyer, goodsId, 1);
		// Takes the first cart row that belongs to this buyer.
		String cartId = Db.first(server.order.carts, c -> c.get("_userId").equals(buyer.get("userId"))).getString("cartId");
		return server.call("shop/order/submit", buyer, "cartIds", cartId, "isPickUpSelf", "true").getJSONObject("body")
				.getString("orderId");
	}

	static JSONObject call(String route, Db.Rec user, String orderId, String... more) {
		// orderId and its value go first, then the extra key/value pairs, so call(route, u, "7",
		// "channel", "yue") sends orderId, 7, channel, yue.
		String[] kv = new String[more.length + 2];
		kv[0] = "orderId";
		kv[1] = orderId;
		System.arraycopy(more, 0, kv, 2, more.length);
		return server.call(route, user, kv);
	}

	static int status(String orderId) {
		Db.Rec o = Db.first(server.order.orders, x -> orderId.equals(x.getJSONObject("order").get("orderId")));
		// -1 means no record holds the order, which the cancel tests expect once an order is
		// cancelled.
		return o == null ? -1 : o.getJSONObject("order").getIntValue("orderStatus");
	}

	@Test
	public void deliveryOrderFromTheCartPaidByBalance() {
		String shop = shop("13930000011", true);
		String apple = goods(shop, "苹果", "10");
		Db.Rec buyer = buyer("13930000012", 100);
		addToCart(buyer, apple, 2);
		BuyCarAct cart = CartJobsTest.cart(1);
		CartJobsTest.clickRow(cart, 0, R.id.check);
		CartJobsTest.checkOut(cart, "店家配送");
		DeliveyOrderAct terms = start(DeliveyOrderAct.class, opened(cart, DeliveyOrderAct.class));
		assertEquals("50", text(terms, R.id.input1_et));
		assertEquals("5", text(terms, R.id.input3_et));
		terms.findViewById(R.id.commit_btn).performClick();
		SendAddressAct pick = start(SendAddressAct.class, opened(terms, SendAddressAct.class));
		pick.findViewById(R.id.sendaddress_commit_btn).performClick();
		// Committing before any address exists only shows this toast.
		assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
		pick.findViewById(R.id.top_right_rl).performClick();
		Intent add = opened(pick, EditAddressAct.class);
		// The address is added on the server directly, and EditAddressAct is only checked as
		// opened; passing result code 1 back makes the pick screen reload its list.
		server.call("my/address/add", buyer, "username", "张三", "phone", "13930000012", "province", "北京市", "city", "北京市",
				"county", "东城区", "address", "一号");
		shadowOf(pick).receiveResult(add, 1, null);
		ListView addresses = pick.findViewById(R.id.address_lv);
		waitFor(() -> addresses.getAdapter() != null && addresses.getAdapter().getCount() == 1);
		pick.findViewById(R.id.sendaddress_commit_btn).performClick();
		Intent checkout = opened(pick, CheckStandAct.class);
		// 25 is two apples at 10 plus the 5 shown in input3.
		assertEquals(25.0, checkout.getDoubleExtra("price", 0.0), 0.0);
		CheckStandAct stand = start(CheckStandAct.class, checkout);
		waitFor(() -> "￥100.0".equals(text(stand, R.id.hasmoney)));
		assertEquals("￥25", text(stand, R.id.paymoney));
		stand.findViewById(R.id.commit_btn).performClick();
		// Result code 300 with the hashed password makes the pay screen pay from the balance.
		shadowOf(stand).receiveResult(opened(stand, CapitalpayAct.class), 300, new Intent().putExtra("word", PAY));
		toast("支付成功");
		// 100 minus 25 leaves 75.
		assertEquals(75.0, buyer.num("userAccountBalance"), 0.0);
		String id = checkout.getStringExtra("id");
		// Status 1 is paid; 0, as checked below, is unpaid.
		assertEquals(1, status(id));
		assertEquals("北京市北京市东城区一号",
				call("my/order/detail", buyer, id).getJSONObject("body").getJSONObject("buyer").get("orderAddress"));
		String seller = server.shop.owner(shop).getString("userId");
		// Paying leaves the seller a notice whose relatedId is the goods id.
		assertNotNull(Db.first(server.db.notices, n -> n.get("_userId").equals(seller) && n.get("relatedId").equals(apple)));
	}

	@Test
	public void tooLittleBalanceOffersRechargeAndAWrongPayPasswordPaysNothing() {
		String shop = shop("13930000021", false);
		String id = order(buyer("13930000022", 0), goods(shop, "蛋糕", "30"));
		CheckStandAct stand = start(CheckStandAct.class, new Intent().putExtra("id", id).putExtra("price", 30.0));
		waitFor(() -> "￥0.0".equals(text(stand, R.id.hasmoney)));
		stand.findViewById(R.id.commit_btn).performClick();
		// With a balance of 0 against a price of 30, confirming the dialog opens the recharge
		// screen.
		press("确定");
		opened(stand, RechargeAct.class);
		// A second buyer with 40 covers the 30, so only the wrong password can stop this payment.
		Db.Rec buyer = buyer("13930000023", 40);
		String bread = order(buyer, goods(shop, "面包", "30"));
		CheckStandAct pay = start(CheckStandAct.class, new Intent().putExtra("id", bread).putExtra("price", 30.0));
		waitFor(() -> "￥40.0".equals(text(pay, R.id.hasmoney)));
		TaskJobsTest.payWith(pay, R.id.commit_btn, "000000", "支付密码错误");
		// The order stays unpaid and the balance stays at 40.
		assertEquals(0, status(bread));
		assertEquals(40.0, buyer.num("userAccountBalance"), 0.0);
	}

	@Test
	public void payWithoutTheBalanceDoesNothing() {
		buyer("13930000024", 40);
		ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, tapping pay starts no screen, so next returns null.
		shadowOf(net).setActiveNetworkInfo(null);
		CheckStandAct stand = start(CheckStandAct.class, new Intent().putExtra("id", "1").putExtra("price", 30.0));
		stand.findViewById(R.id.commit_btn).performClick();
		assertNull(next(stand));
	}

	@Test
	public void myOrdersListByStateOpenTheDetailAndCancel() {
		String shop = shop("13930000031", false);
		String tea = goods(shop, "奶茶", "12");
		Db.Rec buyer = buyer("13930000032", 100);
		String unpaid = order(buyer, tea);
		String paid = order(buyer, tea);
		String finished = order(buyer, tea);
		call("my/order/pay", buyer, paid, "channel", "yue", "payPassword", PAY);
		call("my/order/pay", buyer, finished, "channel", "yue", "payPassword", PAY);
		call("my/shop/order/finish", server.shop.owner(shop), finished);
		TabSaleOrdersAct tabs = start(TabSaleOrdersAct.class, new Intent());
		LocalActivityManager pages = ReflectionHelpers.getField(tabs, "manager");
		// Tags "B", "E" and "D" hold the unpaid, paid and finished lists, in the same order as
		// ids.
		String[] tags = { "B", "E", "D" };
		String[] ids = { unpaid, paid, finished };
		for (int i = 0; i < 3; i++) {
			ListView page = pages.getActivity(tags[i]).findViewById(R.id.firends_list_view);
			waitFor(() -> page.getAdapter() != null && page.getAdapter().getCount() == 1);
			assertEquals(ids[i], ((ShopOrderBean) page.getAdapter().getItem(0)).getOrder().getOrderId());
		}
		tabs.findViewById(R.id.saleorder_tab_1).performClick();
		// Tapping tab 1 moves the pager to item 1.
		assertEquals(1, ((ViewPager) tabs.findViewById(R.id.saleorder_vPager)).getCurrentItem());
		Activity wait = pages.getActivity("B");
		ListView lv = wait.findViewById(R.id.firends_list_view);
		lv.performItemClick(null, 0, 0);
		OrderDetailAct detail = start(OrderDetailAct.class, opened(wait, OrderDetailAct.class));
		waitFor(() -> text(detail, R.id.price_tv).equals("合计:￥12"));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.pay_btn).getVisibility());
		detail.findViewById(R.id.pay_btn).performClick();
		Intent pay = opened(detail, PayAct.class);
		assertEquals(unpaid, pay.getStringExtra("id"));
		assertEquals(12.0, pay.getDoubleExtra("price", 0.0), 0.0);
		// Cancelling empties the unpaid list and removes the order from the store, so status gives
		// -1.
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
		press("确定");
		toast("取消订单成功");
		assertEquals(0, lv.getAdapter().getCount());
		assertEquals(-1, status(unpaid));
	}

	@Test
	public void aCancelConfirmedAfterARefreshTakesThePressedOrder() {
		String tea = goods(shop("13930000041", false), "奶茶", "12");
		Db.Rec buyer = buyer("13930000042", 100);
		order(buyer, tea);
		order(buyer, tea);
		TabSaleOrdersAct tabs = start(TabSaleOrdersAct.class, new Intent());
		ListView lv = ((LocalActivityManager) ReflectionHelpers.getField(tabs, "manager")).getActivity("B")
				.findViewById(R.id.firends_list_view);
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
		String other = ((ShopOrderBean) lv.getAdapter().getItem(0)).getOrder().getOrderId();
		String pressed = ((ShopOrderBean) lv.getAdapter().getItem(1)).getOrder().getOrderId();
		// Paying the first order moves it off the unpaid list, so after the refresh the pressed
		// order sits at position 0 and not 1.
		call("my/order/pay", buyer, other, "channel", "yue", "payPassword", PAY);
		MyTaskJobsTest.pull(lv, true);
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, 1, 1);
		waitFor(() -> lv.getAdapter().getCount() == 1);
		press("确定");
		toast("取消订单成功");
		// The cancel goes to the order pressed at position 1, while the paid one keeps status 1.
		assertEquals(-1, status(pressed));
		assertEquals(1, status(other));
	}
}
