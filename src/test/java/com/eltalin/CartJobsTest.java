/*
 * Drives the cart screen, BuyCarAct, against the in-process server. Helpers create an approved
 * shop with delivery settings, priced goods and cart lines through server calls, and inCart reads
 * the cart table back to check what the screen changed. answered and arrived follow the HTTP
 * client's thread pool, reached by reflection as a Requests. Tests can wait for every sent request
 * either with its handler run on the main looper (answered) or left queued there (arrived), which
 * lets one answer be held back while the screen is clicked. The row helpers use the list's
 * laid-out children, so they need rows on screen, which cart(n) waits for.
 */
package com.eltalin;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.act.round.BuyCarAct;
import com.eltalin.act.round.ProductDetailAct;
import com.eltalin.act.round.SendRoundAct;
import com.eltalin.net.RestClient;
import com.eltalin.server.Db;
import com.eltalin.util.StringUtil;
import com.eltalin.view.PullToRefreshView;
import com.loopj.android.http.AsyncHttpClient;
import com.zswk.miaoxin.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart: reached from a product, quantities, delete, the total, one shop at a time, and the checkout choices. */
public class CartJobsTest extends AppHarness {

	/** An open shop of a new seller (phone), with free delivery from 50 yuan (5 yuan below) if delivery. */
	static String shop(String phone, boolean delivery) {
		// The name takes the phone's last four digits (substring(7) of an 11-digit number):
		// "13930000001" gives 店主0001 and the shop 小店0001.
		Db.Rec seller = server.account.create(phone, StringUtil.getPwd("123456"), "店主" + phone.substring(7));
		String id = server.call("my/shop/create", seller, "shopName", "小店" + phone.substring(7), "address", "北京", "addressLng", "116.4",
				"addressLat", "39.9", "shopClassifyId", "101").getString("body");
		// Approved straight away so buyers can see and order from it.
		server.shop.approve(id);
		// Free delivery from 50 yuan within 3 km, 5 yuan below that; pick-up is always allowed.
		server.call("my/shop/setdelivery", seller, "shopId", id, "isAllowPickUpSelf", "true", "isFreeDelivery", String.valueOf(delivery),
				"amountForFreeDelivery", "50", "kmCountForFreeDelivery", "3", "amountForOutFree", "5");
		return id;
	}

	static String goods(String shopId, String name, String price) {
		// Created with discount "1", so the price charged is the original price given here.
		return server.call("my/shop/goods/create", server.shop.owner(shopId), "shopId", shopId, "goodsName", name, "originalPrice", price,
				"disCount", "1", "pics", "p.png").getString("body");
	}

	static void addToCart(Db.Rec buyer, String goodsId, int number) {
		server.call("shop/shopping-cart/add", buyer, "goodsId", goodsId, "number", String.valueOf(number));
	}

	static int inCart(Db.Rec buyer, String goodsId) {
		Db.Rec line = Db.first(server.order.carts, c -> c.get("_userId").equals(buyer.get("userId")) && c.get("goodsId").equals(goodsId));
		// A missing line reads as 0, which is how deletes and checkouts are checked.
		return line == null ? 0 : line.getIntValue("goodsNumber");
	}

	static Requests requests() {
		// The static "client" field of RestClient is read by reflection and its pool cast to
		// Requests. This works only while the harness has installed that pool.
		return (Requests) ((AsyncHttpClient) ReflectionHelpers.getStaticField(RestClient.class, "client")).getThreadPool();
	}

	/** Waits until every request sent so far has been answered and its answer handled. */
	static void answered() {
		waitFor(() -> requests().idle());
		// A pool that is idle means the answers have arrived. Idling the main looper then runs
		// their handlers so the screen shows them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until every request sent so far has been answered, leaving the answers unhandled on the looper. */
	static void arrived() {
		// Polls every 10 ms without touching the looper, so answers stay queued until the test
		// idles it.
		while (!requests().idle()) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** The cart screen once both of its loads (processLogic and onResume) have answered and its n rows are laid out. */
	static BuyCarAct cart(int n) {
		BuyCarAct a = start(BuyCarAct.class, null);
		ListView lv = a.findViewById(R.id.listview);
		answered();
		// The row helpers use getChildAt, so the rows must be laid out as children, not merely
		// counted by the adapter.
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == n && lv.getChildCount() == n);
		return a;
	}

	static void clickRow(Activity a, int row, int id) {
		((ListView) a.findViewById(R.id.listview)).getChildAt(row).findViewById(id).performClick();
	}

	static String number(Activity a, int row) {
		return ((TextView) ((ListView) a.findViewById(R.id.listview)).getChildAt(row).findViewById(R.id.product_et_num)).getText().toString();
	}

	static String total(Activity a) {
		return ((TextView) a.findViewById(R.id.buy_car_act_tv_totalpay)).getText().toString();
	}

	/** The checkout choices offered after 结算, clicking the one given (if any). */
	static List<String> checkOut(Activity a, String choice) {
		a.findViewById(R.id.buy_car_act_bt_commit).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		ListView lv = ShadowDialog.getLatestDialog().findViewById(R.id.sLayout_list);
		ListAdapter items = lv.getAdapter();
		List<String> out = new ArrayList<>();
		for (int i = 0; i < items.getCount(); i++) {
			out.add((String) items.getItem(i));
		}
		if (choice != null) {
			// The row clicked is the choice's index in the offered list. A choice that is not
			// offered gives index -1.
			lv.performItemClick(null, out.indexOf(choice), 0);
		}
		return out;
	}

	@Test
	public void cartFromAProductChangeDeleteAndPickUpInTheShop() {
		String shop = shop("13930000001", true);
		String apple = goods(shop, "苹果", "10"), pear = goods(shop, "梨", "4");
		Db.Rec buyer = signIn("13930000002");
		addToCart(buyer, apple, 1);
		addToCart(buyer, pear, 2);
		Intent open = new Intent().putExtra("id", apple);
		ProductDetailAct product = start(ProductDetailAct.class, open);
		product.findViewById(R.id.top_right_rl).performClick();
		opened(product, BuyCarAct.class);

		BuyCarAct a = cart(2);
		// The pear goes from 2 to 3. Then "-" on the apple at 1 leaves it at 1, and "-" on the
		// pear brings it back to 2.
		clickRow(a, 1, R.id.changenum_right);
		waitFor(() -> "3".equals(number(a, 1)));
		assertEquals(3, inCart(buyer, pear));
		clickRow(a, 0, R.id.changenum_left);
		clickRow(a, 1, R.id.changenum_left);
		waitFor(() -> "2".equals(number(a, 1)));
		assertEquals("1", number(a, 0));
		assertEquals(1, inCart(buyer, apple));
		clickRow(a, 0, R.id.check);
		clickRow(a, 1, R.id.check);
		// Both rows checked: 1 × 10 + 2 × 4 = 18. Deleting the pear leaves ¥10.
		assertEquals("¥18", total(a));
		clickRow(a, 1, R.id.delete);
		waitFor(() -> "¥10".equals(total(a)));
		assertEquals(0, inCart(buyer, pear));

		assertEquals(List.of("到店消费", "店家配送", "发赏金任务代买"), checkOut(a, "到店消费"));
		toast("到店消费");
		// Paying in the shop creates an order with status 0 and price 10 and empties the apple's
		// cart line.
		Db.Rec order = server.order.orders.get(0);
		assertEquals(buyer.get("userId"), order.get("_userId"));
		assertEquals(0, order.getJSONObject("order").getIntValue("orderStatus"));
		assertEquals(10.0, order.getJSONObject("order").getDoubleValue("orderGoodsPrice"), 0);
		assertEquals(0, inCart(buyer, apple));
	}

	@Test
	public void oneShopAtATimeAndTheChoicesOfAShopThatDoesNotDeliver() {
		String near = shop("13930000003", false), other = shop("13930000004", true);
		Db.Rec buyer = signIn("13930000005");
		addToCart(buyer, goods(near, "面包", "6"), 2);
		addToCart(buyer, goods(other, "牛奶", "3"), 1);
		BuyCarAct a = cart(2);
		a.findViewById(R.id.buy_car_act_bt_commit).performClick();
		assertEquals("请选择购买的商品", ShadowToast.getTextOfLatestToast());
		clickRow(a, 0, R.id.check);
		clickRow(a, 1, R.id.check);
		// Checking a row of a second shop is refused, so the total stays that of the bread alone:
		// 2 × 6 = 12.
		assertEquals("不能同时购买两个店铺的商品", ShadowToast.getTextOfLatestToast());
		assertEquals("¥12", total(a));

		// A shop without delivery offers no 店家配送. The task choice opens SendRoundAct with the shop
		// id and price 12 and creates no order.
		assertEquals(List.of("到店消费", "发赏金任务代买"), checkOut(a, "发赏金任务代买"));
		Intent task = opened(a, SendRoundAct.class);
		assertEquals(near, task.getStringExtra("id"));
		assertEquals(12.0, task.getDoubleExtra("price", 0), 0);
		assertTrue(Db.where(server.order.orders, o -> o.get("_userId").equals(buyer.get("userId"))).isEmpty());
	}

	@Test
	public void aCartPageThatFailedIsLoadedByTheNextPull() {
		String shop = shop("13930000006", true);
		Db.Rec buyer = signIn("13930000007");
		for (int i = 1; i <= 26; i++) {
			addToCart(buyer, goods(shop, "货" + i, "1"), 1);
		}
		BuyCarAct a = start(BuyCarAct.class, null);
		ListView lv = a.findViewById(R.id.listview);
		PullToRefreshView pull = a.findViewById(R.id.p2rv);
		answered();
		// 26 lines, but the first load shows 25; after one failed pull-up, the next pull must
		// bring the 26th.
		assertEquals(25, lv.getCount());
		failing(() -> {
			FeedJobsTest.pullUp(lv, pull);
			toast("系统错误，请稍后再试");
		});
		FeedJobsTest.pullUp(lv, pull);
		waitFor(() -> lv.getCount() == 26);
	}

	@Test
	public void aDeleteAnsweredAfterARefreshRemovesNoOtherRow() {
		String shop = shop("13930000008", true);
		String tea = goods(shop, "茶", "2"), cake = goods(shop, "糕", "3"), nut = goods(shop, "果", "4");
		Db.Rec buyer = signIn("13930000009");
		for (String g : List.of(tea, cake, nut)) {
			addToCart(buyer, g, 1);
		}
		BuyCarAct a = cart(3);
		// The shop takes 茶 off; the buyer pulls the list down and deletes 糕 before the refresh has come back.
		server.call("my/shop/goods/del", server.shop.owner(shop), "goodsId", tea);
		ListView lv = a.findViewById(R.id.listview);
		// The refresh and the delete on row 1 (糕, from the old list) both arrive before either
		// handler runs. Handling both must remove only 糕, leaving 果 listed.
		FeedJobsTest.pullDown(lv, a.findViewById(R.id.p2rv));
		arrived();
		clickRow(a, 1, R.id.delete);
		arrived();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, inCart(buyer, cake));
		assertEquals(-1, BrowseJobsTest.indexOf(lv, "糕"));
		assertTrue(BrowseJobsTest.indexOf(lv, "果") >= 0);
	}
}
