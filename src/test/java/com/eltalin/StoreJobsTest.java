/*
 * Drives the seller's screens end to end under Robolectric against the test server. Helpers create
 * and approve shops, categories and goods straight through server.call; each test then walks the
 * activities by clicking, following started intents and handing results back with back, and
 * finally checks the server's records and what a second user sees. Picture choices are faked by
 * answering the gallery intent with a small temporary file, then answering the next started
 * activity with its path. Several helpers switch the signed-in user through signIn, so the order
 * of calls decides whose account later requests use.
 */
package com.eltalin;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.eltalin.act.me.AddGoodsAct;
import com.eltalin.act.me.CheckAct;
import com.eltalin.act.me.CompleteInfoAct;
import com.eltalin.act.me.CreatStoreAct;
import com.eltalin.act.me.DianzhaoAct;
import com.eltalin.act.me.GonggaomanagerAct;
import com.eltalin.act.me.GoodsDescriptionActivity;
import com.eltalin.act.me.GoodslawAct;
import com.eltalin.act.me.JYareAct;
import com.eltalin.act.me.MyAddressmanager;
import com.eltalin.act.me.SPManagerAct;
import com.eltalin.act.me.SendManagerAct;
import com.eltalin.act.me.ShopOrderDetailAct;
import com.eltalin.act.me.StoreAddressAct;
import com.eltalin.act.me.StoreInfoAct;
import com.eltalin.act.me.StoreManagerAct;
import com.eltalin.act.me.TabMyAct;
import com.eltalin.act.me.TabNoticeAct;
import com.eltalin.act.me.TabShoppsOrderAct;
import com.eltalin.act.me.TimeManagerAct;
import com.eltalin.act.round.GongGaoAct;
import com.eltalin.act.round.ProductDetailAct;
import com.eltalin.act.round.StoreDetailAct;
import com.eltalin.bean.GoodsBean;
import com.eltalin.bean.GoodsClassifyBean;
import com.eltalin.server.Db;
import com.eltalin.view.HorizontalListView;
import com.zswk.miaoxin.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The seller's side: create a store, review, manage it, its categories and goods, through the app's screens. */
public class StoreJobsTest extends AppHarness {
	/** Clicks until the screen opens (the row waits for its data first). */
	static Intent opened(Activity a, int id, Class<?> c) {
		// A one-slot array holds the last intent because the lambda can only capture effectively
		// final locals; each pass clicks again and takes the next started intent, so intents for
		// other screens are dropped until one names class c.
		Intent[] last = new Intent[1];
		waitFor(() -> {
			click(a, id);
			last[0] = next(a);
			// getComponent is read only after the null check; the loop ends on the first intent
			// whose component class name equals c's.
			return last[0] != null && c.getName().equals(last[0].getComponent().getClassName());
		});
		return last[0];
	}

	/**
	 * Same as opened, then starts the target activity with that intent, so the new screen gets the
	 * extras the click put in.
	 */
	static <T extends Activity> T open(Activity a, int id, Class<T> c) {
		return start(c, opened(a, id, c));
	}

	/** Hands b's result back to a, which started it. */
	static void back(Activity a, Activity b) {
		// The result code and result intent are read as they stand at this call, so b must already
		// have set its result.
		shadowOf(a).receiveResult(b.getIntent(), shadowOf(b).getResultCode(), shadowOf(b).getResultIntent());
	}

	/**
	 * Creates goods as user u and returns the response body, which the tests use as the goods id;
	 * disCount "1", isGroupBuy false and two picture paths are fixed, and the description is the
	 * name plus a fixed suffix.
	 */
	static String addGoods(Db.Rec u, String shopId, String classifyId, String name, String price) {
		return server.call("my/shop/goods/create", u, "shopId", shopId, "goodsClassifyId", classifyId, "goodsName", name, "originalPrice", price,
				"disCount", "1", "description", name + "，好吃", "isGroupBuy", "false", "pics", "upload/g1.png|upload/g2.png").getString("body");
	}

	/**
	 * Returns the body of the create call, which callers pass on as goodsClassifyId.
	 */
	static String addCategory(Db.Rec u, String shopId, String name) {
		return server.call("my/shop/goods/classify/create", u, "shopId", shopId, "goodsClassifyName", name).getString("body");
	}

	/**
	 * Types into the name field of the most recent dialog and presses the named button, so the
	 * dialog must already be showing.
	 */
	static void enter(String text, String button) {
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.xiugai_name_et)).setText(text);
		press(button);
	}

	/**
	 * Calls the long-click listener directly, with no view and the position also used as row id; a
	 * list without such a listener throws a NullPointerException here.
	 */
	static void longPress(AdapterView<?> list, int position) {
		list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
	}

	/**
	 * Creates the shop and approves it at once, so the owner's store entry leads to the manager
	 * screen instead of the review screen seen in cancelAStoreInReview; address and phone are
	 * taken from the name and the user's username.
	 */
	static String openShop(Db.Rec u, String name, String classifyId, double lng, double lat) {
		String id = server.call("my/shop/create", u, "shopName", name, "shopClassifyId", classifyId, "address", name + "路1号", "addressLng", "" + lng,
				"addressLat", "" + lat, "realname", "店主", "phone", u.getString("username"), "idCardPic", "upload/id.png").getString("body");
		server.shop.approve(id);
		return id;
	}

	static StoreManagerAct manager(String phone) {
		// The shop name takes the phone digits after the seventh character, e.g. "13920000003"
		// gives "店0003"; classify "201" and a point at 116.404, 39.915 are fixed.
		openShop(signIn(phone), "店" + phone.substring(7), "201", 116.404, 39.915);
		return open(start(TabMyAct.class, null), R.id.store_management_rl, StoreManagerAct.class);
	}

	static GongGaoAct board(String shopId) {
		// Signs in as a separate user to view the shop as a visitor; a caller that needs the
		// seller again must sign in afresh.
		signIn("13920000099");
		StoreDetailAct d = start(StoreDetailAct.class, new Intent().putExtra("id", shopId));
		// The notice row is clicked only once it has become visible.
		waitFor(() -> d.findViewById(R.id.store_detail_rl_gonggao).getVisibility() == View.VISIBLE);
		click(d, R.id.store_detail_rl_gonggao);
		return follow(d, GongGaoAct.class);
	}

	/**
	 * Builds a fresh row view for position i and joins the text of every TextView in it, depth
	 * first, with "|", so callers can check a row with contains without knowing its layout.
	 */
	static String row(AdapterView<?> list, int i) {
		return all(list.getAdapter().getView(i, null, list)).stream().filter(v -> v instanceof TextView)
				.map(v -> ((TextView) v).getText().toString()).collect(Collectors.joining("|"));
	}

	static Db.Rec shopOf(String phone) {
		return server.shop.myShop(server.db.byPhone(phone));
	}

	/**
	 * Clicks, then checks the toast; a chain of these calls pins the order in which a screen
	 * reports missing fields.
	 */
	static void clickFor(Activity a, int id, String toast) {
		click(a, id);
		toast(toast);
	}

	/**
	 * Returns v followed by every descendant, depth first in child order; a view that isn't a
	 * ViewGroup gives a one-element list.
	 */
	static List<View> all(View v) {
		ArrayList<View> out = new ArrayList<>(Collections.singletonList(v));
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			out.addAll(all(((ViewGroup) v).getChildAt(i)));
		}
		return out;
	}

	static void pickTime(int hh, int mm) {
		// Relies on that depth-first order: the first NumberPicker found is set to the hour and
		// the second to the minute, then the dialog is confirmed. E.g. pickTime(21, 5) later shows
		// as "21:05".
		List<View> wheels = all(ShadowDialog.getLatestDialog().getWindow().getDecorView()).stream().filter(v -> v instanceof NumberPicker).toList();
		((NumberPicker) wheels.get(0)).setValue(hh);
		((NumberPicker) wheels.get(1)).setValue(mm);
		press("确定");
	}

	static File pick(Activity a) throws Exception {
		File f = File.createTempFile("pic", ".png");
		// The file gets seven fixed bytes; changeTheShopSign checks that the stored logo has
		// exactly this length.
		Files.write(f.toPath(), new byte[]{-119, 80, 78, 71, 1, 2, 3});
		press("相册");
		// Answers the gallery intent with result code -1 (Activity.RESULT_OK) and the file's Uri.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), -1, new Intent().setData(Uri.fromFile(f)));
		return f;
	}

	static void pickPicture(Activity a) throws Exception {
		File f = pick(a);
		// The activity started after the gallery answer is answered in turn with RESULT_OK and the
		// file path in the "path" extra.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), -1, new Intent().putExtra("path", f.getPath()));
	}

	/**
	 * Walks the wizard from the create screen to the review screen. At each step the next button
	 * is pressed once per missing field, so the expected toasts fix the order of the checks. A
	 * shop made this way and not approved is read back with status 10, and its ID picture is in
	 * the file table.
	 */
	@Test
	public void createAStoreThatWaitsForReview() throws Exception {
		Db.Rec me = signIn("13920000001");
		TabMyAct my = start(TabMyAct.class, null);
		click(my, R.id.store_management_rl);
		CreatStoreAct create = follow(my, CreatStoreAct.class);
		click(create, R.id.next_btn);
		StoreInfoAct info = follow(create, StoreInfoAct.class);
		clickFor(info, R.id.next_btn, "请填写店铺名");
		type(info, R.id.storename_et, "小明便利店");
		clickFor(info, R.id.next_btn, "请选择经营范围");
		click(info, R.id.into_rl);
		JYareAct scope = follow(info, JYareAct.class);
		// The child list gets its adapter only after the scope screen has loaded, so clicks wait
		// for it.
		ListView children = scope.findViewById(R.id.pull_refresh_grid);
		waitFor(() -> children.getAdapter() != null);
		((ListView) scope.findViewById(R.id.productcategory_lv)).performItemClick(null, 1, 1);
		children.performItemClick(null, 0, 0);
		back(info, scope);
		assertEquals("超市-便利店", text(info, R.id.jingying_tv));
		click(info, R.id.next_btn);
		CompleteInfoAct complete = follow(info, CompleteInfoAct.class);
		clickFor(complete, R.id.next_btn, "请填写真实姓名");
		type(complete, R.id.name_et, "王小明");
		clickFor(complete, R.id.next_btn, "请填写手机号码");
		type(complete, R.id.phonenum_et, "13920000001");
		clickFor(complete, R.id.next_btn, "请上传身份证证明照");
		click(complete, R.id.idcard_ll);
		pickPicture(complete);
		click(complete, R.id.next_btn);
		// The address step starts later than the click returns, so the test waits for a started
		// activity before following it.
		waitFor(() -> shadowOf(complete).peekNextStartedActivity() != null);
		StoreAddressAct address = follow(complete, StoreAddressAct.class);
		// Waits until the address screen has filled its field; that value becomes the shop address
		// asserted below.
		waitFor(() -> ((TextView) address.findViewById(R.id.address_edt)).length() > 0);
		click(address, R.id.sure_btn);
		waitFor(() -> shadowOf(address).peekNextStartedActivity() != null);
		follow(address, CheckAct.class);
		Db.Rec shop = server.shop.myShop(me);
		assertEquals("小明便利店", shop.getString("shopName"));
		assertEquals(10, shop.getIntValue("shopStatus"));
		assertEquals("超市-便利店", shop.getString("shopClassifyStr"));
		assertEquals("北京市东城区东长安街", shop.getString("shopAddress"));
		assertNotNull(server.db.files.get(shop.getString("shopAuthIdcard")));
	}

	/**
	 * A shop created straight on the server, without the approve call that openShop makes, sends
	 * the store entry to the review screen. The wait button gives only a toast. Abandoning the
	 * shop sets status 90 and leads back to the create screen.
	 */
	@Test
	public void cancelAStoreInReview() {
		Db.Rec me = signIn("13920000002");
		server.call("my/shop/create", me, "shopName", "待审小店", "shopClassifyId", "101", "addressLng", "116.4", "addressLat", "39.9");
		CheckAct check = open(start(TabMyAct.class, null), R.id.store_management_rl, CheckAct.class);
		clickFor(check, R.id.dengdai_btn, "管理员正在审核，请稍后");
		click(check, R.id.cancle_btn);
		press("放弃开店");
		toast("取消成功");
		follow(check, CreatStoreAct.class);
		assertEquals(90, server.shop.myShop(me).getIntValue("shopStatus"));
	}

	/**
	 * Hours chosen on the wheels are saved, shown again when the screen is reopened, and shown to
	 * a visitor as one line; minutes are zero-padded, so 5 shows as "05".
	 */
	@Test
	public void setShopHours() {
		StoreManagerAct m = manager("13920000003");
		click(m, R.id.time_manager_rl);
		TimeManagerAct t = follow(m, TimeManagerAct.class);
		click(t, R.id.starttime_rl);
		pickTime(8, 30);
		click(t, R.id.endtime_rl);
		pickTime(21, 5);
		clickFor(t, R.id.commit_btn, "修改成功");
		// Returns the time screen's result to the manager before clicking the row again.
		back(m, t);
		click(m, R.id.time_manager_rl);
		assertEquals("21:05", ((TextView) follow(m, TimeManagerAct.class).findViewById(R.id.endtime_tv)).getText().toString());
		// board signs in a different user, so this check has to come last.
		assertEquals("本店营业时间：08:30-21:05", text(board(shopOf("13920000003").getString("shopId")), R.id.time));
	}

	/**
	 * Choosing the second delivery option makes the free-delivery minimum required. With 30, 3 and
	 * 5 entered, the server stores free delivery "Y" with amount 30, and the second field, 3, is
	 * what visitors see as the delivery range.
	 */
	@Test
	public void setDeliveryTerms() {
		StoreManagerAct m = manager("13920000004");
		click(m, R.id.send_manager_rl);
		SendManagerAct d = follow(m, SendManagerAct.class);
		click(d, R.id.sendmanager_rl_2);
		clickFor(d, R.id.commit_btn, "请设置免配送的最低消费金额");
		type(d, R.id.input1_et, "30");
		type(d, R.id.input2_et, "3");
		type(d, R.id.input3_et, "5");
		clickFor(d, R.id.commit_btn, "设置成功");
		back(m, d);
		click(m, R.id.send_manager_rl);
		assertEquals("3", text(follow(m, SendManagerAct.class), R.id.input2_et));
		Db.Rec shop = shopOf("13920000004");
		assertEquals("Y", shop.get("isFreeDelivery"));
		assertEquals(30, shop.getIntValue("freeDeliveryAmount"));
		assertEquals("配送：3公里内", text(board(shop.getString("shopId")), R.id.distance));
	}

	@Test
	public void moveTheShopOnTheMap() {
		StoreManagerAct m = manager("13920000005");
		click(m, R.id.address_manager_rl);
		MyAddressmanager a = follow(m, MyAddressmanager.class);
		// While this property is set, moving the map leads the address field to read the parts
		// joined, with the repeated city once: "北京市,北京市,朝阳区,建国路" becomes "北京市朝阳区建国路".
		System.setProperty("baidu.address", "北京市,北京市,朝阳区,建国路");
		try {
			((MapView) a.findViewById(R.id.bmapView)).getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(39.908, 116.46)));
			waitFor(() -> text(a, R.id.address_edt).equals("北京市朝阳区建国路"));
		} finally {
			// Cleared in finally so the property can't carry into later tests in the same JVM.
			System.clearProperty("baidu.address");
		}
		clickFor(a, R.id.sure_btn, "设置店铺地址成功");
		// The screen sets result code 301 for its caller.
		assertEquals(301, shadowOf(a).getResultCode());
		Db.Rec shop = shopOf("13920000005");
		// The stored longitude is the map's new centre, 116.46, within 0.001.
		assertEquals(116.46, shop.num("shopAddressLng"), 0.001);
		assertEquals("本店地址: 北京市朝阳区建国路", text(board(shop.getString("shopId")), R.id.address));
	}

	/**
	 * Commit is refused until a picture is picked. Afterwards the screen finishes and the server
	 * holds the seven bytes written by pick as the logo.
	 */
	@Test
	public void changeTheShopSign() throws Exception {
		StoreManagerAct m = manager("13920000006");
		click(m, R.id.dianzhao_manager_rl);
		DianzhaoAct d = follow(m, DianzhaoAct.class);
		clickFor(d, R.id.commit_btn, "请先选择店招");
		click(d, R.id.dianzhao_img);
		pickPicture(d);
		clickFor(d, R.id.commit_btn, "修改店招成功");
		assertTrue(d.isFinishing());
		assertEquals(7, server.db.files.get(shopOf("13920000006").getString("shopLogoUrl")).length);
	}

	/**
	 * Text saved on the notice manager appears on the visitor's notice board for the shop.
	 */
	@Test
	public void editTheShopNotice() {
		StoreManagerAct m = manager("13920000007");
		click(m, R.id.gonggao_manager_rl);
		GonggaomanagerAct g = follow(m, GonggaomanagerAct.class);
		type(g, R.id.content_et, "本周全场八折");
		clickFor(g, R.id.sure_btn, "修改公告栏成功");
		back(m, g);
		assertEquals("本周全场八折", text(board(shopOf("13920000007").getString("shopId")), R.id.gonggao));
	}

	/**
	 * Confirming the close dialog sets status 40 and finishes the manager. The store entry then
	 * leads to the create screen again, which open verifies by waiting for that intent.
	 */
	@Test
	public void closeTheShop() {
		StoreManagerAct m = manager("13920000008");
		click(m, R.id.btn);
		press("确定");
		toast("注销店铺成功");
		assertTrue(m.isFinishing());
		assertEquals(40, shopOf("13920000008").getIntValue("shopStatus"));
		open(start(TabMyAct.class, null), R.id.store_management_rl, CreatStoreAct.class);
	}

	/**
	 * A blank name and a six-character name are refused, the limit being five characters. The loop
	 * waits for each new category to appear last before adding the next, so 饮料 sits at position 0
	 * and 零食 at 1; deleting position 0 leaves only 零食 in the list and on the server.
	 */
	@Test
	public void manageGoodsCategories() {
		StoreManagerAct m = manager("13920000009");
		click(m, R.id.shangpin_manager_rl);
		SPManagerAct sp = follow(m, SPManagerAct.class);
		ListView list = sp.findViewById(R.id.category_lv);
		click(sp, R.id.add_ll);
		enter(" ", "保存");
		toast("请输入分类名");
		click(sp, R.id.add_ll);
		enter("零食饮料酒水", "保存");
		toast("分类名不可大于5");
		for (String name : new String[]{"饮料", "零食"}) {
			click(sp, R.id.add_ll);
			enter(name, "保存");
			waitFor(() -> list.getCount() > 0 && name.equals(((GoodsClassifyBean) list.getItemAtPosition(list.getCount() - 1)).getGoodsClassifyName()));
		}
		longPress(list, 0);
		press("确定");
		toast("删除分类成功");
		assertEquals(1, list.getCount());
		String shopId = shopOf("13920000009").getString("shopId");
		// Filters the server's categories by shopId, so categories of other tests' shops don't
		// count.
		assertEquals(Arrays.asList("零食"), Db.where(server.shop.goodsClassifys.values(), c -> c.get("shopId").equals(shopId)).stream()
				.map(c -> c.get("goodsClassifyName")).toList());
	}

	/**
	 * 饮料 is created first, so position 0 is that empty category and its grid starts with zero
	 * goods, while 苹果 sits in 水果. The add screen checks picture, name, price and description in
	 * that order.
	 */
	@Test
	public void addListAndDeleteGoods() throws Exception {
		Db.Rec me = signIn("13920000010");
		String shopId = openShop(me, "水果店", "202", 116.404, 39.915);
		addCategory(me, shopId, "饮料");
		addGoods(me, shopId, addCategory(me, shopId, "水果"), "苹果", "3");
		SPManagerAct sp = start(SPManagerAct.class, new Intent().putExtra("id", shopId));
		ListView categories = sp.findViewById(R.id.category_lv);
		waitFor(() -> categories.getAdapter() != null);
		categories.performItemClick(null, 0, 0);
		GoodslawAct law = follow(sp, GoodslawAct.class);
		GridView grid = law.findViewById(R.id.gridview);
		waitFor(() -> grid.getAdapter() != null);
		assertEquals(0, grid.getCount());
		click(law, R.id.top_right_rl);
		AddGoodsAct add = follow(law, AddGoodsAct.class);
		clickFor(add, R.id.finish_btn, "请上传商品图片，最少一张，最多5张");
		ViewGroup photos = add.findViewById(R.id.upv_image);
		((ViewGroup) photos.getChildAt(0)).getChildAt(0).performClick();
		byte[] picture = Files.readAllBytes(pick(add).toPath());
		// The row gaining a second child shows the picked picture was added.
		waitFor(() -> ((ViewGroup) photos.getChildAt(0)).getChildCount() == 2);
		clickFor(add, R.id.finish_btn, "请填写商品名称");
		type(add, R.id.spname_edt, "可乐");
		clickFor(add, R.id.finish_btn, "请填写商品原价");
		type(add, R.id.pay_edt, "5");
		clickFor(add, R.id.finish_btn, "请填写商品描述");
		click(add, R.id.spdis);
		GoodsDescriptionActivity desc = follow(add, GoodsDescriptionActivity.class);
		type(desc, R.id.et, "冰镇可乐");
		click(desc, R.id.btn);
		back(add, desc);
		type(add, R.id.discount_edt, "8");
		clickFor(add, R.id.finish_btn, "添加商品成功");
		back(law, add);
		waitFor(() -> grid.getCount() == 1);
		Db.Rec cola = Db.first(server.shop.goods.values(), g -> g.get("goodsName").equals("可乐"));
		// Discount 8 on price 5 gives the stored goodsPrice 4.0 (5 × 8 / 10).
		assertEquals(4.0, cola.num("goodsPrice"), 0.001);
		assertEquals("冰镇可乐", cola.get("goodsDesc"));
		// The stored picture bytes must equal the temporary file the gallery returned.
		assertArrayEquals(picture, server.db.files.get(cola.getString("goodsPic")));
		longPress(grid, 0);
		press("确定");
		toast("删除商品成功");
		assertEquals(0, grid.getCount());
		assertNull(server.shop.goods.get(cola.getString("goodsId")));
	}

	/**
	 * pickWithoutAFile is run on the three picture choosers this file uses: shop sign, ID card and
	 * goods picture.
	 */
	@Test
	public void aPictureTheGalleryHasNoFileForIsRefused() {
		signIn("13920000019");
		DianzhaoAct d = start(DianzhaoAct.class, new Intent());
		MeJobsTest.pickWithoutAFile(d, d.findViewById(R.id.dianzhao_img));
		CompleteInfoAct c = start(CompleteInfoAct.class, new Intent());
		MeJobsTest.pickWithoutAFile(c, c.findViewById(R.id.idcard_ll));
		AddGoodsAct add = start(AddGoodsAct.class, new Intent());
		MeJobsTest.pickWithoutAFile(add, ((ViewGroup) ((ViewGroup) add.findViewById(R.id.upv_image)).getChildAt(0)).getChildAt(0));
	}

	/**
	 * The seller opens their own goods from the category grid and adds them to a group buy.
	 * Discount 11 is refused, and 8 turns price 100 into 80; the goods then lead the horizontal
	 * strip on the shop's detail screen.
	 */
	@Test
	public void putOwnGoodsInAGroupBuy() {
		Db.Rec me = signIn("13920000011");
		String shopId = openShop(me, "团购店", "201", 116.404, 39.915);
		String cid = addCategory(me, shopId, "熟食");
		String id = addGoods(me, shopId, cid, "烤鸭", "100");
		// The category bean comes from a JSON round trip of the server record, the form
		// GoodslawAct takes as its extra.
		GoodsClassifyBean category = JSON.parseObject(server.shop.goodsClassifys.get(cid).toJSONString(), GoodsClassifyBean.class);
		GoodslawAct law = start(GoodslawAct.class, new Intent().putExtra("id", shopId).putExtra("goodsClassifyBean", category));
		GridView grid = law.findViewById(R.id.gridview);
		waitFor(() -> grid.getCount() == 1);
		grid.performItemClick(null, 0, 0);
		ProductDetailAct p = follow(law, ProductDetailAct.class);
		waitFor(() -> text(p, R.id.goods_name).equals("烤鸭"));
		click(p, R.id.top_right_rl);
		enter("11", "确定");
		toast("请输入合法折扣");
		click(p, R.id.top_right_rl);
		enter("8", "确定");
		toast("添加到团购成功");
		assertTrue(p.isFinishing());
		assertEquals(80.0, server.shop.goods.get(id).num("goodsPrice"), 0.001);
		StoreDetailAct d = start(StoreDetailAct.class, new Intent().putExtra("id", shopId));
		HorizontalListView strip = d.findViewById(R.id.listview);
		waitFor(() -> strip.getVisibility() == View.VISIBLE);
		assertEquals(id, ((GoodsBean) strip.getAdapter().getItem(0)).getGoodsId());
	}

	/**
	 * Four goods go into one category. The add-group-buy call answers "00000" for the first three
	 * and "E3000" for the fourth. The category can't be deleted while it holds goods, and trying
	 * the fourth goods from the screen ends with the limit toast and isGroupBuy still false.
	 */
	@Test
	public void aCategoryWithGoodsStaysAndGroupBuysAreLimitedAWeek() {
		Db.Rec me = signIn("13920000018");
		String shopId = openShop(me, "限购店", "101", 116.404, 39.915);
		String cid = addCategory(me, shopId, "套餐");
		ArrayList<String> ids = new ArrayList<>();
		for (int i = 0; i < 4; i++) {
			ids.add(addGoods(me, shopId, cid, "套餐" + i, "20"));
			assertEquals(i < 3 ? "00000" : "E3000", server.call("my/shop/goods/addgroupbuy", me, "goodsId", ids.get(i), "disCount", "0.9").get("code"));
		}
		SPManagerAct sp = start(SPManagerAct.class, new Intent().putExtra("id", shopId));
		ListView list = sp.findViewById(R.id.category_lv);
		waitFor(() -> list.getCount() == 1);
		longPress(list, 0);
		press("确定");
		toast("本分类下面还有商品，请删除商品后再删除分类");
		assertEquals(1, list.getCount());
		ProductDetailAct p = start(ProductDetailAct.class, new Intent().putExtra("id", ids.get(3)).putExtra("form", 1).putExtra("isuser", true));
		waitFor(() -> text(p, R.id.goods_name).equals("套餐3"));
		click(p, R.id.top_right_rl);
		enter("9", "确定");
		toast("本周团购产品已经到达上线");
		assertFalse(server.shop.goods.get(ids.get(3)).getBooleanValue("isGroupBuy"));
	}

	/** The seller's new shop with one goods item, which the buyer orders and pays from the balance; the seller is signed in again: { shopId, orderId }. */
	static String[] paidOrder(String seller, String buyer, String shop, String goods) {
		Db.Rec owner = signIn(seller);
		String shopId = openShop(owner, shop, "101", 116.404, 39.915);
		// The one goods item costs 2, in a new 主食 category.
		String item = addGoods(owner, shopId, addCategory(owner, shopId, "主食"), goods, "2");
		String id = OrderJobsTest.order(OrderJobsTest.buyer(buyer, 10), item);
		// Pays through the balance channel "yue" with OrderJobsTest.PAY.
		OrderJobsTest.call("my/order/pay", server.db.byPhone(buyer), id, "channel", "yue", "payPassword", OrderJobsTest.PAY);
		signIn(seller);
		return new String[] { shopId, id };
	}

	/**
	 * A paid order shows on the open-orders page "A", and its detail names the buyer. After it is
	 * set finished and the screen is paused and resumed, it is on page "B" and no longer on "A";
	 * the buyer then has one order in status "2".
	 */
	@Test
	public void finishAPaidOrderOfMyShop() {
		paidOrder("13920000012", "13920000013", "米饭铺", "米饭");
		// opened only yields the intent, so the activity is built here with a controller that can
		// pause and resume it.
		Intent orders = opened(start(TabMyAct.class, null), R.id.rela_shopps_order, TabShoppsOrderAct.class);
		ActivityController<TabShoppsOrderAct> c = Robolectric.buildActivity(TabShoppsOrderAct.class, orders).setup();
		// The tab pages live in a LocalActivityManager held in the private field "manager", read
		// by reflection.
		LocalActivityManager pages = ReflectionHelpers.getField(c.get(), "manager");
		ListView open = pages.getActivity("A").findViewById(R.id.firends_list_view);
		waitFor(() -> open.getCount() == 1);
		open.performItemClick(null, 0, 0);
		ShopOrderDetailAct d = follow(c.get(), ShopOrderDetailAct.class);
		waitFor(() -> text(d, R.id.name).equals("顾客姓名:买家0013"));
		clickFor(d, R.id.shoporders_detail_setfinish, "设置成功");
		c.pause().resume();
		// The second tab moves the pager to page 1.
		click(c.get(), R.id.saleorder_tab_2);
		assertEquals(1, c.get().<ViewPager>findViewById(R.id.saleorder_vPager).getCurrentItem());
		ListView done = pages.getActivity("B").findViewById(R.id.firends_list_view);
		waitFor(() -> done.getCount() == 1 && open.getCount() == 0);
		assertEquals(1, server.call("my/order/list", server.db.byPhone("13920000013"), "orderStatus", "2").getJSONArray("body").size());
	}

	/**
	 * The order detail screen is started and both buttons are tapped before it has loaded. The
	 * call tap starts nothing, and the finish tap still goes through once the block ends.
	 */
	@Test
	public void callAndFinishTappedBeforeTheOrderDetailLoads() {
		String[] order = paidOrder("13920000016", "13920000017", "粥铺", "白粥");
		// The server holds its answers while the seller taps, as a slow one would.
		synchronized (server) {
			ShopOrderDetailAct d = start(ShopOrderDetailAct.class, new Intent().putExtra("id", order[1]).putExtra("shopId", order[0]));
			click(d, R.id.shoporders_tv_lian_xi);
			assertNull(next(d));
			click(d, R.id.shoporders_detail_setfinish);
		}
		toast("设置成功");
		assertEquals(1, server.call("my/order/list", server.db.byPhone("13920000017"), "orderStatus", "2").getJSONArray("body").size());
	}

	/**
	 * A buyer's unpaid order creates a notice on page "B" of the seller's notice tabs. Tapping it
	 * opens the goods and marks the notice read on the server. Long-press deletion removes it from
	 * the list and from the server.
	 */
	@Test
	public void shopNoticesOfOrdersOpenTheGoodsAndCanBeDeleted() {
		Db.Rec seller = signIn("13920000014");
		String shopId = openShop(seller, "馒头铺", "101", 116.404, 39.915);
		String bun = addGoods(seller, shopId, addCategory(seller, shopId, "面点"), "馒头", "1");
		OrderJobsTest.order(OrderJobsTest.buyer("13920000015", 0), bun);
		signIn("13920000014");
		TabNoticeAct tabs = start(TabNoticeAct.class, null);
		// Page "B" is reached through the private "manager" field, as in finishAPaidOrderOfMyShop.
		Activity shopNotices = ((LocalActivityManager) ReflectionHelpers.getField(tabs, "manager")).getActivity("B");
		ListView list = shopNotices.findViewById(R.id.notice_task_list_view);
		waitFor(() -> list.getCount() == 1);
		assertTrue(row(list, 0).contains("买家0015购买了馒头 x1"));
		list.performItemClick(null, 0, 0);
		assertEquals(bun, follow(shopNotices, ProductDetailAct.class).getIntent().getStringExtra("id"));
		Db.Rec notice = Db.first(server.db.notices, n -> bun.equals(n.get("relatedId")));
		// The read flag may be set after the tap returns, so it is polled.
		waitFor(() -> notice.getBooleanValue("noticeIsRead"));
		longPress(list, 0);
		press("确定");
		toast("删除成功");
		waitFor(() -> list.getCount() == 0);
		assertFalse(server.db.notices.contains(notice));
	}
}
