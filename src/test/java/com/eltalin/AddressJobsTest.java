package com.eltalin;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.act.me.AddressActivity;
import com.eltalin.act.me.EditAddressAct;
import com.eltalin.act.me.SendAddressAct;
import com.eltalin.server.Db;
import com.eltalin.view.PullToRefreshView;
import com.zswk.miaoxin.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Delivery addresses: add with the region picker, list, set default, edit, delete, and the form's checks. */
public class AddressJobsTest extends AppHarness {

	/**
	 * Same as AppHarness.type; Java picks this overload for EditAddressAct arguments.
	 */
	static void type(EditAddressAct a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static List<Db.Rec> addresses(Db.Rec user) {
		// Reads the server's table directly, matching on the _userId field rather than going
		// through the API.
		return Db.where(server.order.addresses, x -> x.get("_userId").equals(user.get("userId")));
	}

	static void add(Db.Rec user, String name) {
		server.call("my/address/add", user, "username", name, "phone", "13930000099", "province", "上海市", "city", "上海市",
				"county", "黄浦区", "address", "二号");
	}

	@Test
	public void addAnAddressPickingTheRegion() {
		Db.Rec me = signIn("13930000041");
		EditAddressAct a = start(EditAddressAct.class, new Intent());
		type(a, R.id.shouhuoper_tv, "李四");
		type(a, R.id.phonenum_tv, "13930000041");
		a.findViewById(R.id.city_tv).performClick();
		// Accepting the picker without changes gives its first province, city and county.
		assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
		assertEquals("北京市北京市东城区", text(a, R.id.city_tv));
		type(a, R.id.deltailaddress_tv, "三号楼");
		a.findViewById(R.id.top_right_rl).performClick();
		waitFor(a::isFinishing);
		// Result 1 is also the code handed back to AddressActivity in the next test.
		assertEquals(1, shadowOf(a).getResultCode());
		Db.Rec saved = addresses(me).get(0);
		assertEquals("李四", saved.get("name"));
		assertEquals("东城区", saved.get("county"));
		// A user's first address becomes the default.
		assertEquals("Y", saved.get("isDefault"));
	}

	@Test
	public void listSetDefaultEditAndDelete() {
		Db.Rec me = signIn("13930000042");
		add(me, "王五");
		add(me, "赵六");
		AddressActivity a = start(AddressActivity.class, new Intent());
		ListView lv = a.findViewById(R.id.address_lv);
		waitFor(() -> lv.getChildCount() == 2);
		// The default address hides its set-default button.
		assertEquals(View.GONE, lv.getChildAt(0).findViewById(R.id.default_btn).getVisibility());
		lv.getChildAt(1).findViewById(R.id.default_btn).performClick();
		toast("设置成功");
		assertEquals("N", addresses(me).get(0).get("isDefault"));
		assertEquals("Y", addresses(me).get(1).get("isDefault"));

		lv.getChildAt(1).findViewById(R.id.edit_btn).performClick();
		Intent edit = opened(a, EditAddressAct.class);
		EditAddressAct e = start(EditAddressAct.class, edit);
		assertEquals("赵六", text(e, R.id.shouhuoper_tv));
		type(e, R.id.phonenum_tv, "13930000043");
		e.findViewById(R.id.top_right_rl).performClick();
		waitFor(e::isFinishing);
		assertEquals("13930000043", addresses(me).get(1).get("phone"));
		// Delivers by hand the result the edit screen set, then waits for the list to show the new
		// phone.
		shadowOf(a).receiveResult(edit, 1, null);
		waitFor(() -> "13930000043".equals(((TextView) lv.getChildAt(1).findViewById(R.id.phonenum_tv)).getText().toString()));

		lv.getChildAt(1).findViewById(R.id.delect_btn).performClick();
		// Deleting the default address makes the remaining one the default.
		waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && lv.getChildCount() == 1);
		assertEquals("王五", addresses(me).get(0).get("name"));
		assertEquals("Y", addresses(me).get(0).get("isDefault"));
	}

	@Test
	public void theOrdersAddressListLoadsAPageThatFailedWithTheNextPull() {
		Db.Rec me = signIn("13930000045");
		// 21 addresses are enough for more than one page to load.
		for (int i = 1; i <= 21; i++) {
			add(me, "收货人" + i);
		}
		ActivityController<SendAddressAct> c = Robolectric.buildActivity(SendAddressAct.class);
		failing(() -> {
			// The first page load runs with the network down, so it fails.
			c.setup();
			toast("系统错误，请稍后再试");
		});
		ListView lv = c.get().findViewById(R.id.address_lv);
		PullToRefreshView pull = c.get().findViewById(R.id.pull_to_re);
		// A failed load must not move paging on: the pull after it and the pull after a second
		// failure each load what the failed one missed.
		FeedJobsTest.pullUp(lv, pull);
		waitFor(() -> lv.getCount() == 10);
		failing(() -> {
			FeedJobsTest.pullUp(lv, pull);
			toast("系统错误，请稍后再试");
		});
		FeedJobsTest.pullUp(lv, pull);
		waitFor(() -> lv.getCount() == 11);
	}

	@Test
	public void anEmptyOrMalformedFieldShowsItsToast() {
		Db.Rec me = signIn("13930000044");
		EditAddressAct a = start(EditAddressAct.class, new Intent());
		type(a, R.id.phonenum_tv, "13930000044");
		a.findViewById(R.id.top_right_rl).performClick();
		// An empty name is refused before the phone format is checked.
		assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());
		type(a, R.id.shouhuoper_tv, "钱七");
		type(a, R.id.phonenum_tv, "12345");
		a.findViewById(R.id.top_right_rl).performClick();
		assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
		// Neither refused save reached the server.
		assertTrue(addresses(me).isEmpty());
	}
}
