/*
 * Tests the "Me" screens through clicks, dialogs and activity results, seeding and checking the
 * server's records directly. Picture flows chain three steps: choose "相册" in the dialog, answer
 * the gallery Intent with a file Uri, and then rotate and save in CropImageActivity, whose result
 * is handed back to the calling screen. pickWithoutAFile feeds the same flow cursors that yield no
 * file path. Profile edits go through the one-field sheet dialog or the list dialog, each
 * confirmed with btn_pos and checked by its toast. Tests that change shared server or system state
 * restore it in finally.
 */
package com.eltalin;

import android.app.Activity;
import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.eltalin.act.base.ImageBrowserActivity;
import com.eltalin.act.base.MyApp;
import com.eltalin.act.me.AboutAct;
import com.eltalin.act.me.BcsicinfoActivity;
import com.eltalin.act.me.CapitalAct;
import com.eltalin.act.me.CheckAct;
import com.eltalin.act.me.CreatStoreAct;
import com.eltalin.act.me.InfoActivity;
import com.eltalin.act.me.SettingAct;
import com.eltalin.act.me.StoreManagerAct;
import com.eltalin.act.me.TabMyAct;
import com.eltalin.act.me.TabMyTaskAct;
import com.eltalin.act.me.TabNoticeAct;
import com.eltalin.act.me.TabSaleOrdersAct;
import com.eltalin.act.me.VipManagerAct;
import com.eltalin.act.me.YijianAct;
import com.eltalin.photochose.CropImageActivity;
import com.eltalin.server.Db;
import com.eltalin.util.PreferenceUtil;
import com.zswk.miaoxin.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.Period;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "Me" tab: dashboard, avatar, profile, photo wall, settings and location, through the app's screens. */
public class MeJobsTest extends AppHarness {

	static File picture(int color) throws Exception {
		// The picture is 40x20, wider than tall, so a turn of 90 degrees would show in its size.
		Bitmap b = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		File f = File.createTempFile("pic", ".png");
		try (FileOutputStream o = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
		return f;
	}

	static Intent pickAndCrop(Activity a, File pic, int rotations) {
		clickText(dialog(), "相册");
		// -1 is Activity.RESULT_OK, and the file's Uri is returned as the gallery's answer, after
		// which the crop screen opens.
		shadowOf(a).receiveResult(next(a), -1, new Intent().setData(Uri.fromFile(pic)));
		CropImageActivity crop = follow(a, CropImageActivity.class);
		for (int i = 0; i < rotations; i++) {
			click(crop, R.id.rotaing_rotate_right);
		}
		click(crop, R.id.rotaing_save);
		Intent result = shadowOf(crop).getResultIntent();
		// The crop screen's result is delivered as the answer to the Intent that started it.
		shadowOf(a).receiveResult(crop.getIntent(), -1, result);
		return result;
	}

	/**
	 * Picks, from the dialog that picture opens, gallery items that the provider gives no file for:
	 * none, one without the path column, one without a path. Each is refused with a toast.
	 */
	static void pickWithoutAFile(Activity a, View picture) {
		Uri item = Uri.parse("content://gallery/images/7");
		MatrixCursor none = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
		MatrixCursor noColumn = new MatrixCursor(new String[] { MediaStore.Images.Media.DISPLAY_NAME });
		noColumn.addRow(new Object[] { "7.png" });
		MatrixCursor noPath = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
		noPath.addRow(new Object[] { null });
		for (MatrixCursor c : Arrays.asList(none, noColumn, noPath)) {
			picture.performClick();
			// The cursor forwards moveToFirst, getColumnIndex, getString and close to this round's
			// MatrixCursor. The empty one fails moveToFirst, the second has no DATA column, and
			// the third holds a null path.
			shadowOf(a.getContentResolver()).setCursor(item, new BaseCursor() {
				@Override
				public boolean moveToFirst() {
					return c.moveToFirst();
				}

				@Override
				public int getColumnIndex(String name) {
					return c.getColumnIndex(name);
				}

				@Override
				public String getString(int i) {
					return c.getString(i);
				}

				@Override
				public void close() {
					c.close();
				}
			});
			clickText(dialog(), "相册");
			shadowOf(a).receiveResult(next(a), -1, new Intent().setData(item));
			toast("图片没找到");
			// Each case must close its cursor and must not start a crop screen.
			assertTrue(c.isClosed());
			assertNull(next(a));
		}
	}

	@Test
	public void dashboardShowsTheProfileAndRoutesTheRows() {
		Db.Rec u = signIn("13910000001");
		// An unread notice for this user should show the red dot on the dashboard.
		server.db.notice(u.getString("userId"), 10, "1", "任务", "有人接了你的任务");
		ActivityController<TabMyAct> c = Robolectric.buildActivity(TabMyAct.class).setup();
		TabMyAct a = c.get();
		waitFor(() -> a.findViewById(R.id.red_icon).getVisibility() == View.VISIBLE && !text(a, R.id.num).isEmpty());
		assertEquals("用户0001", text(a, R.id.name));
		assertEquals("喵信号：" + u.getString("userEltalinNum"), text(a, R.id.num));
		// The rows are clicked only after the progress view is hidden.
		waitFor(() -> a.findViewById(R.id.pd).getVisibility() != View.VISIBLE);
		Object[][] rows = { { R.id.basic_info_rl, BcsicinfoActivity.class }, { R.id.capital_rl, CapitalAct.class },
				{ R.id.rela_mytask, TabMyTaskAct.class }, { R.id.rela_notice, TabNoticeAct.class },
				{ R.id.rela_sale_order, TabSaleOrdersAct.class }, { R.id.rela_setting, SettingAct.class },
				{ R.id.store_management_rl, CreatStoreAct.class } };
		for (Object[] row : rows) {
			click(a, (Integer) row[0]);
			assertEquals(((Class<?>) row[1]).getName(), next(a).getComponent().getClassName());
		}
		click(a, R.id.vip_rl);
		Intent vip = next(a);
		assertEquals(VipManagerAct.class.getName(), vip.getComponent().getClassName());
		// The default given is true, so this passes only if the extra is set to false.
		assertFalse(vip.getBooleanExtra("vip", true));
		click(a, R.id.rela_shopps_order);
		toast("您还未开通店铺，没有店铺订单");
		String shopId = server.call("my/shop/create", u, "shopName", "喵喵小店", "address", "东长安街1号", "addressLng", "116.404",
				"addressLat", "39.915", "shopClassifyId", "101", "realname", "王小明", "phone", "13910000001", "idCardPic", "upload/id.png")
				.getString("body");
		c.pause().resume();
		// Until it is approved, a new shop's row opens CheckAct with the shop's id; after approve
		// the same row opens StoreManagerAct.
		assertEquals(shopId, tapUntil(a, R.id.store_management_rl, CheckAct.class).getStringExtra("id"));
		server.shop.approve(shopId);
		c.pause().resume();
		tapUntil(a, R.id.store_management_rl, StoreManagerAct.class);
		click(a, R.id.rela_shopps_order);
		assertEquals(shopId, next(a).getStringExtra("id"));
	}

	static Intent tapUntil(Activity a, int row, Class<?> screen) {
		// A one-slot array lets the lambda, which can only capture effectively final locals, hand
		// back the Intent it saw.
		Intent[] opened = new Intent[1];
		waitFor(() -> {
			// The click is repeated inside the wait because the row's target changes only after
			// the resumed dashboard reloads.
			click(a, row);
			opened[0] = next(a);
			return opened[0] != null && screen.getName().equals(opened[0].getComponent().getClassName());
		});
		return opened[0];
	}

	@Test
	public void changeTheAvatarRotatedTwice() throws Exception {
		Db.Rec u = signIn("13910000002");
		TabMyAct a = start(TabMyAct.class, null);
		waitFor(() -> !text(a, R.id.num).isEmpty());
		click(a, R.id.touxiang_img);
		// Two right turns make 180 degrees, so the saved file keeps its width of 40 and height of
		// 20, as asserted below.
		Intent cropped = pickAndCrop(a, picture(Color.RED), 2);
		File saved = new File(cropped.getStringExtra("path"));
		Bitmap turned = BitmapFactory.decodeFile(saved.getPath());
		assertEquals(40, turned.getWidth());
		assertEquals(20, turned.getHeight());
		toast("修改头像成功");
		// The stored upload must equal the cropped file byte for byte, under the key now in
		// userHeadPic.
		assertArrayEquals(Files.readAllBytes(saved.toPath()), server.db.files.get(u.getString("userHeadPic")));
		ImageView avatar = a.findViewById(R.id.touxiang_img);
		// The new 40x20 picture, not the placeholder: pixels of decoded files aren't kept here.
		waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 40
				&& ((BitmapDrawable) avatar.getDrawable()).getBitmap().getHeight() == 20);
	}

	@Test
	public void aPictureTheGalleryHasNoFileForIsRefused() {
		signIn("13910000008");
		TabMyAct my = start(TabMyAct.class, null);
		pickWithoutAFile(my, my.findViewById(R.id.touxiang_img));
		BcsicinfoActivity info = start(BcsicinfoActivity.class, null);
		waitFor(() -> photo(info, 0) != null);
		pickWithoutAFile(info, photo(info, 0));
	}

	private static void sheet(Activity a, int row, String value, String done) {
		click(a, row);
		((EditText) dialog().findViewById(R.id.xiugai_name_et)).setText(value);
		dialog().findViewById(R.id.btn_pos).performClick();
		toast(done);
	}

	private static void list(Activity a, int row, int line, String done) {
		click(a, row);
		((ListView) dialog().findViewById(R.id.sLayout_list)).performItemClick(null, line, line);
		dialog().findViewById(R.id.btn_pos).performClick();
		toast(done);
	}

	@Test
	public void editTheProfileFieldByField() {
		Db.Rec u = signIn("13910000003");
		BcsicinfoActivity a = start(BcsicinfoActivity.class, null);
		waitFor(() -> "用户0003".equals(text(a, R.id.nike_name_tv)));
		sheet(a, R.id.nikename_rl, "小喵", "修改昵称成功");
		sheet(a, R.id.name_rl, "王小明", "修改姓名成功");
		list(a, R.id.sex_rl, 1, "修改性别成功");
		list(a, R.id.love_rl, 2, "修改情感状况成功");
		click(a, R.id.age_rl);
		// Accepting the date dialog unchanged stores 2015-05-12, the date asserted below.
		clickText(dialog(), "确定");
		toast("修改生日成功");
		sheet(a, R.id.sign_rl, "爱喝茶", "修改个性签名成功");
		sheet(a, R.id.carport_rl, "两个车位", "修改我的车库成功");
		assertEquals("小喵", u.getString("userNickname"));
		server.call("my/address/add", u, "username", "王小明", "phone", "13910000003", "province", "北京市", "city", "北京市",
				"county", "东城区", "address", "东长安街1号");
		BcsicinfoActivity again = start(BcsicinfoActivity.class, null);
		waitFor(() -> "两个车位".equals(text(again, R.id.rel_carport_tv)));
		assertEquals("小喵", text(again, R.id.nike_name_tv));
		assertEquals("王小明", text(again, R.id.rel_name_tv));
		assertEquals("女", text(again, R.id.rel_sex_tv));
		assertEquals("恋爱中", text(again, R.id.rel_love_tv));
		assertEquals("爱喝茶", text(again, R.id.rel_sign_tv));
		assertEquals("2015-05-12", text(again, R.id.rel_age_tv));
		assertEquals("北京市北京市东城区东长安街1号", text(again, R.id.rel_address_tv));
		// The age is counted in whole years from 2015-05-12 to today, so the expected value moves
		// with the calendar.
		int age = Period.between(LocalDate.of(2015, 5, 12), LocalDate.now()).getYears();
		assertEquals(String.valueOf(age), text(again, R.id.round_item_tv_age));
	}

	private static View photo(Activity a, int i) {
		ViewGroup wall = a.findViewById(R.id.person_upv_photos);
		ViewGroup row = (ViewGroup) wall.getChildAt(0);
		// Returns null until the wall's first row exists.
		return row == null ? null : row.getChildAt(i);
	}

	@Test
	public void photoWallUploadViewAndDelete() throws Exception {
		Db.Rec u = signIn("13910000004");
		// pics is the record's own list: adding one stored file here seeds a photo, and the size
		// checks later see uploads and deletes.
		List<String> pics = (List<String>) u.get("pics");
		pics.add(server.db.store(new byte[] { 1 }));
		BcsicinfoActivity a = start(BcsicinfoActivity.class, null);
		waitFor(() -> photo(a, 1) != null);
		// Slot 1, after the single seeded photo, opens the picker.
		photo(a, 1).performClick();
		pickAndCrop(a, picture(Color.BLUE), 0);
		toast("上传图片成功");
		assertEquals(2, pics.size());
		assertTrue(server.db.files.containsKey(pics.get(1)));
		waitFor(() -> photo(a, 2) != null);
		// Slot 1 now holds the upload, and tapping it opens the browser.
		photo(a, 1).performClick();
		ImageBrowserActivity b = follow(a, ImageBrowserActivity.class);
		click(b, R.id.btn);
		toast("删除照片成功");
		// After one delete a single photo remains, shown as page "1/1"; the second delete empties
		// pics and hides the button.
		assertEquals("1/1", text(b, R.id.imagebrowser_ptv_page));
		click(b, R.id.btn);
		toast("删除照片成功");
		assertTrue(pics.isEmpty());
		assertEquals(View.GONE, b.findViewById(R.id.btn).getVisibility());
	}

	@Test
	public void settingsCheckForUpdatesAboutAndIntro() {
		signIn("13910000005");
		SettingAct a = start(SettingAct.class, null);
		click(a, R.id.update);
		toast("已经是最新版本");
		Db.Rec current = server.account.version;
		// The server's version record is swapped so the update check finds "1.1". The finally
		// block puts the old one back for later tests.
		server.account.version = new Db.Rec().with("version", "1.1").with("versionDesc", "修复了一些问题").with("downloadUrl", "upload/app.apk");
		try {
			click(a, R.id.update);
			waitFor(() -> ShadowDialog.getLatestDialog() != null && withText(dialog(), "修复了一些问题") != null);
			assertNotNull(withText(dialog(), "检测到新版本"));
		} finally {
			server.account.version = current;
		}
		click(a, R.id.guanyu);
		AboutAct about = follow(a, AboutAct.class);
		// "版本：1.0" is the app's own version and does not depend on the server's record.
		assertEquals("版本：1.0", text(about, R.id.version));
		click(about, R.id.about);
		InfoActivity info = follow(about, InfoActivity.class);
		waitFor(() -> text(info, R.id.tv).equals("喵信：附近的商店、悬赏任务、附近的人和动态。"));
	}

	@Test
	public void feedbackIsStoredAndAnEmptyOneRefused() {
		signIn("13910000006");
		SettingAct s = start(SettingAct.class, null);
		click(s, R.id.yijian);
		YijianAct a = follow(s, YijianAct.class);
		click(a, R.id.submit);
		toast("请您输入反馈信息！");
		type(a, R.id.edityijian, "希望增加夜间模式");
		click(a, R.id.submit);
		toast("感谢您的反馈！");
		assertTrue(a.isFinishing());
		assertTrue(server.account.feedback.contains("希望增加夜间模式"));
	}

	@Test
	public void locationIsStoredAndSentForTheSignedInUser() {
		// The properties are set before signIn so the location sent for this user is Shanghai's.
		System.setProperty("baidu.lat", "31.2304");
		System.setProperty("baidu.lng", "121.4737");
		System.setProperty("baidu.address", "上海市,上海市,黄浦区,南京东路");
		try {
			Db.Rec u = signIn("13910000007");
			waitFor(() -> u.num("userLastLat") == 31.2304);
			assertEquals(121.4737, u.num("userLastLng"), 0.0);
			assertEquals("上海市上海市黄浦区南京东路", PreferenceUtil.getString("location"));
			assertEquals("31.2304", PreferenceUtil.getString("locationlat"));
		} finally {
			System.clearProperty("baidu.lat");
			System.clearProperty("baidu.lng");
			System.clearProperty("baidu.address");
			// After the properties are cleared, the test waits for MyApp.latitude to be 39.915
			// again, the latitude other tests' users are placed at.
			waitFor(() -> MyApp.latitude == 39.915);
		}
	}
}
