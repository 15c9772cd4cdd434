/*
 * Drives the nearby tab's screens under Robolectric against the in-process test server: shops,
 * goods and group buys are seeded through server calls, then the tests check what each activity
 * lists and where its clicks lead. rows and indexOf read an adapter view's rows as text through
 * StoreJobsTest.row, so assertions can find a row by what it shows rather than by position, and
 * can compare two indexes to check order. goodsInShop builds a shop with one priced item, and page
 * reaches the list inside one page of a shop's category pager. Each test signs the viewing user in
 * last, just before starting a screen, because what the screens show follows that last sign-in
 * (the owner's own goods hide the buy bar).
 */
package com.eltalin;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.eltalin.act.base.MyApp;
import com.eltalin.act.base.TabRoundAct;
import com.eltalin.act.me.Addressmanager;
import com.eltalin.act.round.ProductDetailAct;
import com.eltalin.act.round.SearchGoodsAct;
import com.eltalin.act.round.StoreAct;
import com.eltalin.act.round.StoreDetailAct;
import com.eltalin.act.round.StoreListOneAct;
import com.eltalin.act.round.UserCommentsAct;
import com.eltalin.server.Db;
import com.eltalin.util.PreferenceUtil;
import com.eltalin.view.PullToRefreshView;
import com.zswk.miaoxin.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import static com.eltalin.StoreJobsTest.addCategory;
import static com.eltalin.StoreJobsTest.addGoods;
import static com.eltalin.StoreJobsTest.all;
import static com.eltalin.StoreJobsTest.clickFor;
import static com.eltalin.StoreJobsTest.enter;
import static com.eltalin.StoreJobsTest.openShop;
import static com.eltalin.StoreJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The 附近 tab's first page: shop categories, nearby shops, a shop's page, goods, group buys and the place, through the app's screens. */
public class BrowseJobsTest extends AppHarness {

	/**
	 * One string per adapter position from 0 to getCount()-1, in position order; an empty adapter
	 * gives an empty list.
	 */
	static List<String> rows(AdapterView<?> list) {
		return IntStream.range(0, list.getCount()).mapToObj(i -> row(list, i)).toList();
	}

	/** The index of the first row that shows the text (-1 if none). */
	static int indexOf(AdapterView<?> list, String text) {
		List<String> rows = rows(list);
		// Matching uses contains, so a partial text such as "可" finds the first row holding it.
		// Order checks like indexOf(a) < indexOf(b) only mean something when both rows are found.
		return IntStream.range(0, rows.size()).filter(i -> rows.get(i).contains(text)).findFirst().orElse(-1);
	}

	/** A new owner's open shop at lng/lat with one goods item, put in a group buy at the discount when it is not 1. */
	static String goodsInShop(String phone, String shop, String classifyId, double lng, double lat, String goods, String discount) {
		// Priced at 10, so a discount of "0.5" gives a group price of 5 (the "团购价: |5" row checked
		// below). A discount of "1" leaves the goods out of any group buy.
		Db.Rec owner = signIn(phone);
		String shopId = openShop(owner, shop, classifyId, lng, lat);
		// addGoods needs a category id, so a category named "商品" is created first.
		String id = addGoods(owner, shopId, addCategory(owner, shopId, "商品"), goods, "10");
		if (!discount.equals("1")) {
			server.call("my/shop/goods/addgroupbuy", owner, "goodsId", id, "disCount", discount);
		}
		return id;
	}

	/** The goods list of a page of a shop's category pager. */
	static ListView page(StoreDetailAct d, int i) {
		ViewPager pager = d.findViewById(R.id.pager);
		// instantiateItem hands back the fragment for page i, and its view is read straight away.
		// Call this only once the pager has built that page's view; before then getView() is null
		// and this line throws.
		return ((Fragment) pager.getAdapter().instantiateItem(pager, i)).getView().findViewById(R.id.listview);
	}

	/** The title colours of the tab screens: the shown page's and the others'. */
	static final int SELECTED = 0xff4376ec, NORMAL = 0xff474747;

	/**
	 * Current text colour of each title, in the order the ids are given, for comparison with
	 * SELECTED and NORMAL.
	 */
	static List<Integer> colours(Activity a, int... titles) {
		return IntStream.of(titles).mapToObj(id -> ((TextView) a.findViewById(id)).getCurrentTextColor()).toList();
	}

	@Test
	public void nearbyTabShowsThreePagesWithTheirBars() {
		signIn("13920000101");
		ActivityController<TabRoundAct> c = Robolectric.buildActivity(TabRoundAct.class).setup();
		TabRoundAct t = c.get();
		// The first page shows 商店 on the left with no right bar, the second shows 筛选 with 发布悬赏,
		// and the third shows 筛选 with the right bar hidden.
		assertEquals(3, t.<ViewPager>findViewById(R.id.round_vPager).getAdapter().getCount());
		assertEquals("商店", text(t, R.id.top_left_tv));
		assertEquals(View.GONE, t.findViewById(R.id.top_right_rl).getVisibility());
		click(t, R.id.round_tab_2);
		assertEquals("筛选", text(t, R.id.top_left_tv));
		assertEquals(View.VISIBLE, t.findViewById(R.id.top_right_rl).getVisibility());
		assertEquals("发布悬赏", text(t, R.id.top_right_tv));
		click(t, R.id.round_tab_3);
		assertEquals("筛选", text(t, R.id.top_left_tv));
		assertEquals(View.GONE, t.findViewById(R.id.top_right_rl).getVisibility());
		// Clicking the third tab again, when it is already shown, must leave it the only title in
		// the selected colour.
		click(t, R.id.round_tab_3);
		assertEquals(List.of(NORMAL, NORMAL, SELECTED), colours(t, R.id.round_tab_1, R.id.round_tab_2, R.id.round_tab_3));
		click(t, R.id.round_tab_1);
		assertEquals("商店", text(t, R.id.top_left_tv));
		// The controller is taken through pause, stop and destroy so the activity is closed before
		// the next test.
		c.pause().stop().destroy();
	}

	@Test
	public void pickAShopCategoryFromTheDropDown() {
		// Two shops at the same point in classify 201 and 202. Under dropdown parent row 1 (超市)
		// these show as the children 便利店 and 水果生鲜; picking child 0 must list only the first shop's
		// goods.
		String shop = goodsInShop("13920000102", "街角便利", "201", 116.41, 39.92, "关东煮", "0.5");
		goodsInShop("13920000103", "鲜果园", "202", 116.41, 39.92, "草莓", "0.5");
		signIn("13920000104");
		ActivityController<TabRoundAct> c = Robolectric.buildActivity(TabRoundAct.class).setup();
		TabRoundAct t = c.get();
		click(t, R.id.top_left_rl);
		assertEquals(View.VISIBLE, t.findViewById(R.id.tab_round_store_select).getVisibility());
		ListView parents = t.findViewById(R.id.tab_round_store_level_1);
		ListView children = t.findViewById(R.id.tab_round_store_level_2);
		// The categories load asynchronously, so the child list has no adapter until their answer
		// has been handled.
		waitFor(() -> children.getAdapter() != null);
		assertEquals("超市", row(parents, 1));
		parents.performItemClick(null, 1, 1);
		assertEquals("便利店|水果生鲜", String.join("|", rows(children)));
		children.performItemClick(null, 0, 0);
		StoreListOneAct list = follow(t, StoreListOneAct.class);
		ListView goods = list.findViewById(R.id.store_list_one_sh_lv);
		waitFor(() -> goods.getAdapter() != null);
		int i = indexOf(goods, "关东煮");
		assertTrue(row(goods, i).contains("团购价: |5"));
		assertEquals(-1, indexOf(goods, "草莓"));
		goods.getAdapter().getView(i, null, goods).findViewById(R.id.tg_list_item_tv_go).performClick();
		// The row's go button opens the shop page, passing the goods' shopId as the "id" extra.
		assertEquals(server.shop.goods.get(shop).get("shopId"), follow(list, StoreDetailAct.class).getIntent().getStringExtra("id"));
		c.pause().stop().destroy();
	}

	@Test
	public void shopHomeShowsMyShopNearbyShopsAndCategories() {
		openShop(signIn("13920000105"), "远方商店", "402", 116.5, 40.0);
		// Created through the raw call and never approved, unlike openShop's shops, so it must be
		// missing from the nearby list.
		server.call("my/shop/create", signIn("13920000118"), "shopName", "审核中的店", "shopClassifyId", "303", "addressLng", "116.404", "addressLat", "39.915");
		openShop(signIn("13920000106"), "我的小铺", "101", 116.404, 39.915);
		// The shop list is ordered by distance from MyApp's location, so the test waits until a
		// latitude has been set.
		waitFor(() -> MyApp.latitude != 0);
		StoreAct s = start(StoreAct.class, null);
		waitFor(() -> s.findViewById(R.id.myshop_ll).getVisibility() == View.VISIBLE);
		assertEquals("我的小铺", text(s, R.id.shop_name));
		assertEquals("美食-快餐", text(s, R.id.shop_type));
		ListView shops = s.findViewById(R.id.listview);
		int far = indexOf(shops, "远方商店");
		assertTrue(indexOf(shops, "我的小铺") < far);
		assertEquals(-1, indexOf(shops, "审核中的店"));
		// The far shop's row shows Db.distance from 39.915/116.404 to 40.0/116.5 with two decimals
		// and a "km" suffix; the own shop at the viewer's point sorts ahead of it.
		assertTrue(row(shops, far).contains(String.format("%.2fkm", Db.distance(39.915, 116.404, 40.0, 116.5))));
		// The category grid sits somewhere inside the viewpager, so it is found by walking all
		// descendants for the first GridView.
		GridView categories = (GridView) all(s.findViewById(R.id.viewpager)).stream().filter(v -> v instanceof GridView).findFirst().get();
		assertEquals("美食|超市|生活服务|休闲娱乐", String.join("|", rows(categories)));
		categories.performItemClick(null, 3, 3);
		// Grid position 3 (休闲娱乐) opens the list with parid "4".
		assertEquals("4", follow(s, StoreListOneAct.class).getIntent().getStringExtra("parid"));
	}

	@Test
	public void aShopsPageListsGoodsByCategoryAndSearchesThem() {
		Db.Rec owner = signIn("13920000107");
		String shopId = openShop(owner, "饮品小站", "102", 116.404, 39.915);
		// Two goods in 饮料 and one in 零食. The 全部 page (index 0) therefore holds 3 rows, and the 零食
		// page (index 2) holds 1.
		String drinks = addCategory(owner, shopId, "饮料");
		String cola = addGoods(owner, shopId, drinks, "可乐", "3");
		addGoods(owner, shopId, drinks, "雪碧", "3");
		addGoods(owner, shopId, addCategory(owner, shopId, "零食"), "薯片", "6");
		Db.Rec buyer = signIn("13920000108");
		StoreDetailAct d = start(StoreDetailAct.class, new Intent().putExtra("id", shopId).putExtra("title", "饮品小站"));
		View tabs = d.findViewById(R.id.indicator);
		waitFor(() -> tabs.getVisibility() == View.VISIBLE);
		assertEquals("全部|饮料|零食", all(tabs).stream().filter(v -> v instanceof TextView).map(v -> ((TextView) v).getText().toString())
				.collect(Collectors.joining("|")));
		waitFor(() -> page(d, 0).getCount() == 3);
		assertTrue(clickText(tabs, "零食"));
		waitFor(() -> page(d, 2).getCount() == 1);
		assertTrue(row(page(d, 2), 0).startsWith("薯片|优惠价:6"));
		ListView all = page(d, 0);
		// Row 0 of 全部 is 可乐, so its add button must put cola in the buyer's cart, as the next
		// assertion checks.
		all.getAdapter().getView(0, null, all).findViewById(R.id.store_detail_fen_lei_rl_add).performClick();
		toast("加入购物车成功");
		assertEquals(cola, Db.first(server.order.carts, c -> buyer.get("userId").equals(c.get("_userId"))).get("goodsId"));
		// A search with an empty box must only show the 请输入搜索内容 toast; after typing "可", the
		// search opens SearchGoodsAct, which finds 可乐 alone.
		clickFor(d, R.id.search_bt, "请输入搜索内容");
		type(d, R.id.search_et, "可");
		click(d, R.id.search_bt);
		SearchGoodsAct search = follow(d, SearchGoodsAct.class);
		ListView found = search.getSupportFragmentManager().findFragmentById(R.id.search_frg).getView().findViewById(R.id.listview);
		waitFor(() -> found.getCount() == 1);
		assertTrue(row(found, 0).startsWith("可乐"));
		// Started directly with the title and shopid extras; a term matching nothing shows 暂无相关商品.
		start(SearchGoodsAct.class, new Intent().putExtra("title", "咖啡").putExtra("shopid", shopId));
		toast("暂无相关商品");
	}

	@Test
	public void aProductsPageShowsItsPicturesAndAddsToTheCart() {
		String id = goodsInShop("13920000109", "烤鸭店", "101", 116.404, 39.915, "烤鸭", "0.8");
		Db.Rec buyer = signIn("13920000110");
		ProductDetailAct p = start(ProductDetailAct.class, new Intent().putExtra("id", id));
		waitFor(() -> text(p, R.id.goods_name).equals("烤鸭"));
		// 0.8 of the original 10 is shown as 8.00, with the original as the 到店价.
		assertEquals("8.00", text(p, R.id.price1));
		assertEquals("到店价：10.00", text(p, R.id.price2));
		assertEquals("烤鸭，好吃", text(p, R.id.desc));
		assertEquals(2, p.<ViewPager>findViewById(R.id.extend_vp_img).getAdapter().getCount());
		assertEquals("用户评论(0)", text(p, R.id.comment_tv));
		// The "+" in the quantity view raises the count from 1 to 2 before buying, so the cart
		// line's goodsNumber is 2.
		assertTrue(clickText(p.findViewById(R.id.qv), "+"));
		clickFor(p, R.id.product_detail_btn_buy, "您的商品已加入购物车");
		assertEquals(2, Db.first(server.order.carts, c -> buyer.get("userId").equals(c.get("_userId"))).getIntValue("goodsNumber"));
		click(p, R.id.product_detail_rl_comment);
		UserCommentsAct comments = follow(p, UserCommentsAct.class);
		ListView list = comments.findViewById(R.id.user_comments_list_view);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(0, list.getCount());
		// With the owner signed in again, the same goods page hides the buy bar.
		signIn("13920000109");
		ProductDetailAct own = start(ProductDetailAct.class, new Intent().putExtra("id", id));
		waitFor(() -> text(own, R.id.goods_name).equals("烤鸭"));
		assertEquals(View.GONE, own.findViewById(R.id.product_detail_rl_buy).getVisibility());
	}

	@Test
	public void aProductsRowsAnswerBeforeItsDetailHasLoaded() {
		String id = goodsInShop("13920000130", "包子铺", "101", 116.404, 39.915, "包子", "1");
		Db.Rec buyer = signIn("13920000131");
		ProductDetailAct p;
		// Starting the screen and clicking both rows share one block synchronized on server, so
		// the clicks come before any server work that takes that lock. The comment row must still
		// open UserCommentsAct with the goods id, and the buy row must still add one to the cart.
		synchronized (server) {
			p = start(ProductDetailAct.class, new Intent().putExtra("id", id));
			click(p, R.id.product_detail_rl_comment);
			click(p, R.id.product_detail_btn_buy);
		}
		Intent comments = next(p);
		assertEquals(UserCommentsAct.class.getName(), comments.getComponent().getClassName());
		assertEquals(id, comments.getStringExtra("id"));
		toast("您的商品已加入购物车");
		assertEquals(1, CartJobsTest.inCart(buyer, id));
		signIn("13920000130");
		synchronized (server) {
			// With the owner signed in and form set to 1, the top-right button asks for a
			// discount; "8" is entered and confirmed. The goods, created with discount "1", must
			// then be a group buy.
			click(start(ProductDetailAct.class, new Intent().putExtra("id", id).putExtra("form", 1)), R.id.top_right_rl);
			enter("8", "确定");
		}
		toast("添加到团购成功");
		assertTrue(server.shop.goods.get(id).getBooleanValue("isGroupBuy"));
	}

	@Test
	public void aShopsCategoryEmptyAtFirstShowsTheGoodsAPullBrings() {
		Db.Rec owner = signIn("13920000132");
		String shopId = openShop(owner, "茶铺", "202", 116.404, 39.915);
		String tea = addCategory(owner, shopId, "茶叶");
		// 茶叶 starts empty, while 茶具 holds one item.
		addGoods(owner, shopId, addCategory(owner, shopId, "茶具"), "茶杯", "15");
		signIn("13920000133");
		StoreDetailAct d = start(StoreDetailAct.class, new Intent().putExtra("id", shopId).putExtra("title", "茶铺"));
		View tabs = d.findViewById(R.id.indicator);
		waitFor(() -> tabs.getVisibility() == View.VISIBLE);
		assertTrue(clickText(tabs, "茶叶"));
		// Waits for the empty 茶叶 page's load to be answered and handled before its count is read
		// as 0.
		CartJobsTest.answered();
		ListView list = page(d, 1);
		assertEquals(0, list.getCount());
		// Eleven goods go into 茶叶 only after the page has loaded empty.
		for (int i = 1; i <= 11; i++) {
			addGoods(owner, shopId, tea, "茶" + i, "9");
		}
		PullToRefreshView pull = (PullToRefreshView) list.getParent();
		// The first pull-up fails and shows the error toast. A second pull must then bring exactly
		// one row, 茶11.
		failing(() -> {
			FeedJobsTest.pullUp(list, pull);
			toast("系统错误，请稍后再试");
		});
		FeedJobsTest.pullUp(list, pull);
		waitFor(() -> list.getCount() == 1);
		assertTrue(row(list, 0).startsWith("茶11|"));
	}

	@Test
	public void theCategoryChoicesAreEmptyUntilTheyHaveLoaded() {
		signIn("13920000134");
		StoreListOneAct l;
		synchronized (server) {
			// Both popups are opened inside the server lock, before the categories can arrive, and
			// the filter list must be empty. Once answered() has run, reopening the filter lists
			// the loaded choices.
			l = start(StoreListOneAct.class, new Intent().putExtra("parid", "2"));
			click(l, R.id.store_sh_act_tv_px);
			click(l, R.id.store_sh_act_tv_sx);
			assertEquals(0, l.<ListView>findViewById(R.id.store_list_popup_lv).getCount());
		}
		CartJobsTest.answered();
		click(l, R.id.store_sh_act_tv_sx);
		assertEquals("便利店|水果生鲜", String.join("|", rows(l.findViewById(R.id.store_list_popup_lv))));
	}

	@Test
	public void nearbyGroupBuysSortAndFilter() {
		// The egg is near the viewer and the melon farther away; the milk keeps discount "1", so
		// it is no group buy and stays off the list.
		goodsInShop("13920000111", "近处超市", "201", 116.405, 39.915, "近处鸡蛋", "0.9");
		String melon = goodsInShop("13920000112", "远处果铺", "202", 116.45, 39.95, "远处西瓜", "0.9");
		String farShop = server.shop.goods.get(melon).getString("shopId");
		goodsInShop("13920000113", "不团购店", "201", 116.405, 39.915, "原价牛奶", "1");
		// Only the far shop turns on free delivery, so choice 0, 有配送的, keeps the melon and drops
		// the egg.
		server.call("my/shop/setdelivery", server.db.byPhone("13920000112"), "shopId", farShop, "isAllowPickUpSelf", "true",
				"isFreeDelivery", "true", "amountForFreeDelivery", "20", "kmCountForFreeDelivery", "5", "amountForOutFree", "3");
		signIn("13920000114");
		StoreListOneAct l = start(StoreListOneAct.class, new Intent().putExtra("parid", "2"));
		ListView goods = l.findViewById(R.id.store_list_one_sh_lv);
		waitFor(() -> indexOf(goods, "远处西瓜") >= 0);
		assertTrue(indexOf(goods, "近处鸡蛋") < indexOf(goods, "远处西瓜"));
		assertEquals(-1, indexOf(goods, "原价牛奶"));
		click(l, R.id.store_sh_act_tv_ps);
		ListView choices = l.findViewById(R.id.store_list_popup_lv);
		assertEquals("有配送的", row(choices, 0));
		choices.performItemClick(null, 0, 0);
		waitFor(() -> indexOf(goods, "近处鸡蛋") < 0);
		assertTrue(indexOf(goods, "远处西瓜") >= 0);
		// One paid order of the melon gives it one sale. Delivery choice 2 brings the egg back,
		// and sort choice 2, 销量最高, then puts the melon first with 已售出1份.
		Db.Rec buyer = OrderJobsTest.buyer("13920000117", 20);
		OrderJobsTest.call("my/order/pay", buyer, OrderJobsTest.order(buyer, melon), "channel", "yue", "payPassword", OrderJobsTest.PAY);
		click(l, R.id.store_sh_act_tv_ps);
		choices.performItemClick(null, 2, 2);
		waitFor(() -> indexOf(goods, "近处鸡蛋") >= 0);
		click(l, R.id.store_sh_act_tv_px);
		assertEquals("销量最高", row(choices, 2));
		choices.performItemClick(null, 2, 2);
		waitFor(() -> indexOf(goods, "远处西瓜") < indexOf(goods, "近处鸡蛋"));
		assertTrue(row(goods, indexOf(goods, "远处西瓜")).contains("已售出1份"));
	}

	@Test
	public void changeThePlaceReloadsTheNearbyShops() {
		openShop(signIn("13920000115"), "外滩小店", "301", 121.49, 31.24);
		signIn("13920000116");
		StoreAct s = start(StoreAct.class, null);
		ListView shops = s.findViewById(R.id.listview);
		waitFor(() -> shops.getAdapter() != null);
		click(s, R.id.store_ll_address);
		Addressmanager a = follow(s, Addressmanager.class);
		// The four comma-separated parts of this property come back joined as the address field's
		// text, as the wait below checks. It is cleared in finally so it never reaches other
		// tests.
		System.setProperty("baidu.address", "上海市,上海市,黄浦区,中山东一路");
		try {
			a.<MapView>findViewById(R.id.bmapView).getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(31.24, 121.49)));
			waitFor(() -> text(a, R.id.address_edt).equals("上海市黄浦区中山东一路"));
		} finally {
			System.clearProperty("baidu.address");
		}
		click(a, R.id.sure_btn);
		// Confirming stores the longitude as "121.49" and reloads the shops, so the one at exactly
		// that point shows 0.00km.
		assertEquals("121.49", PreferenceUtil.getString("locationlng"));
		waitFor(() -> shops.getCount() > 0 && row(shops, 0).contains("外滩小店|0.00km"));
		assertEquals("上海市黄浦区中山东一路", text(s, R.id.mylocation));
	}
}
