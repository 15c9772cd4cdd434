package com.eltalin;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.eltalin.act.base.LoginingAct;
import com.eltalin.act.base.MainAct;
import com.eltalin.util.PreferenceUtil;
import com.eltalin.util.StringUtil;
import com.zswk.miaoxin.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register, reset the password, the start and log out, through the app's screens. */
public class AccountJobsTest extends AppHarness {

	static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	@Test
	public void logInOpensMainAndStoresTheUser() {
		server.account.create("13800000001", StringUtil.getPwd("secret1"), "小明");
		LoginingAct a = Robolectric.buildActivity(LoginingAct.class).setup().get();
		type(a, R.id.username_et, "13800000001");
		type(a, R.id.password_et, "secret1");
		click(a, R.id.login_btn);
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals(MainAct.class.getName(), next(a).getComponent().getClassName());
		assertEquals(server.db.byPhone("13800000001").getString("userId"), PreferenceUtil.getString("userid"));
		assertEquals(server.db.byPhone("13800000001").get("_token"), PreferenceUtil.getString("eltalin-ACCESS-TOKEN"));
	}

	@Test
	public void logInRefusesAWrongPasswordAndEmptyFields() {
		server.account.create("13800000002", StringUtil.getPwd("secret2"), "小红");
		LoginingAct a = Robolectric.buildActivity(LoginingAct.class).setup().get();
		click(a, R.id.login_btn);
		waitFor(() -> "请输入正确手机号".equals(ShadowToast.getTextOfLatestToast()));
		type(a, R.id.username_et, "13800000002");
		click(a, R.id.login_btn);
		waitFor(() -> "请输入密码".equals(ShadowToast.getTextOfLatestToast()));
		type(a, R.id.password_et, "wrong");
		click(a, R.id.login_btn);
		waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(next(a));
	}
}
