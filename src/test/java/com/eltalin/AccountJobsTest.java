package com.eltalin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.easemob.chat.EMChatManager;
import com.eltalin.act.base.LoginAct;
import com.eltalin.act.base.LoginingAct;
import com.eltalin.act.base.MainAct;
import com.eltalin.act.base.RegistAct;
import com.eltalin.act.base.SetLoginPsdAat;
import com.eltalin.act.base.SplashAct;
import com.eltalin.act.base.TabContactsAct;
import com.eltalin.act.base.TabFindAct;
import com.eltalin.act.base.TabMessageAct;
import com.eltalin.act.base.TabRoundAct;
import com.eltalin.act.base.XieYiAct;
import com.eltalin.act.me.TabMyAct;
import com.eltalin.act.me.UpdatePassAct;
import com.eltalin.act.me.UpdatePayPassAct;
import com.eltalin.server.Db;
import com.eltalin.util.PreferenceUtil;
import com.eltalin.util.StringUtil;
import com.zswk.miaoxin.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register, reset the password, the start and log out, through the app's screens. */
public class AccountJobsTest extends AppHarness {

	@Test
	public void logInOpensMainAndStoresTheUser() {
		// Accounts are created with the getPwd form of the password, which is also the form the
		// app is expected to store.
		server.account.create("13800000001", StringUtil.getPwd("secret1"), "小明");
		LoginingAct a = start(LoginingAct.class, null);
		type(a, R.id.username_et, "13800000001");
		type(a, R.id.password_et, "secret1");
		click(a, R.id.login_btn);
		opened(a, MainAct.class);
		assertEquals(server.db.byPhone("13800000001").getString("userId"), PreferenceUtil.getString("userid"));
		// The stored token must be the one the server holds for this account.
		assertEquals(server.db.byPhone("13800000001").get("_token"), PreferenceUtil.getString("eltalin-ACCESS-TOKEN"));
		assertEquals(StringUtil.getPwd("secret1"), PreferenceUtil.getString("pwd"));
	}

	@Test
	public void logInRefusesAWrongPasswordAndEmptyFields() {
		server.account.create("13800000002", StringUtil.getPwd("secret2"), "小红");
		LoginingAct a = start(LoginingAct.class, null);
		// The checks run in order: empty phone, then empty password, then the server's answer.
		// toast() clears each message before the next step.
		click(a, R.id.login_btn);
		toast("请输入正确手机号");
		type(a, R.id.username_et, "13800000002");
		click(a, R.id.login_btn);
		toast("请输入密码");
		type(a, R.id.password_et, "wrong");
		click(a, R.id.login_btn);
		toast("用户名或密码错误");
		// None of the three refusals opened a screen.
		assertNull(next(a));
	}

	@Test
	public void startGoesToLoginOrLogsInWithTheStoredAccount() {
		// With no stored account, start goes to login. After signIn, the same screen logs in with
		// the stored phone and signs in to chat too.
		SplashAct first = start(SplashAct.class, null);
		opened(first, LoginAct.class);
		signIn("13800000003");
		SplashAct again = start(SplashAct.class, null);
		opened(again, MainAct.class);
		assertTrue(again.isFinishing());
		assertEquals("13800000003", EMChatManager.getInstance().getCurrentUser());
	}

	@Test
	public void startOffersANewerVersion() {
		// The server is shared by every test, so its version record is put back even when an
		// assertion fails.
		Db.Rec own = server.account.version;
		server.account.version = new Db.Rec().with("version", "2.0").with("versionIsForceUpdate", false)
				.with("versionDesc", "修复问题").with("downloadUrl", "upload/app.apk");
		try {
			SplashAct a = start(SplashAct.class, null);
			// The dialog comes only after the version answer arrives.
			waitFor(() -> ShadowDialog.getLatestDialog() != null);
			View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
			assertTrue(clickText(dialog, "下次再说"));
			opened(a, LoginAct.class);
		} finally {
			server.account.version = own;
		}
	}

	@Test
	public void registerWithAnSmsCode() {
		RegistAct a = start(RegistAct.class, null);
		type(a, R.id.editphonenum, "13800000004");
		click(a, R.id.yanzhengma);
		// The code is known only once the server has received the request.
		waitFor(() -> server.account.smsCodes.containsKey("13800000004"));
		type(a, R.id.edityanzhengma, server.account.smsCodes.get("13800000004"));
		click(a, R.id.btnnext);
		SetLoginPsdAat b = start(SetLoginPsdAat.class, opened(a, SetLoginPsdAat.class));
		type(b, R.id.inputpwd_et, "pass44");
		type(b, R.id.surepwd_et, "pass4");
		click(b, R.id.finish_btn);
		toast("两次密码不一致");
		type(b, R.id.surepwd_et, "pass44");
		click(b, R.id.finish_btn);
		opened(b, LoginingAct.class);
		assertEquals(StringUtil.getPwd("pass44"), server.db.byPhone("13800000004").get("_password"));
		// The hashed password must not appear in any log line.
		assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.msg.contains(StringUtil.getPwd("pass44"))));
	}

	@Test
	public void registerRefusesAWrongCodeAndAKnownPhone() {
		RegistAct a = start(RegistAct.class, null);
		type(a, R.id.editphonenum, "13800000005");
		click(a, R.id.yanzhengma);
		waitFor(() -> server.account.smsCodes.containsKey("13800000005"));
		// Picks a code that surely differs from the one sent.
		type(a, R.id.edityanzhengma, "000000".equals(server.account.smsCodes.get("13800000005")) ? "111111" : "000000");
		click(a, R.id.btnnext);
		toast("验证码错误");
		// signIn creates the account on the server, which makes this phone already registered.
		signIn("13800000006");
		type(a, R.id.editphonenum, "13800000006");
		click(a, R.id.yanzhengma);
		toast("手机号已注册，可以直接登录");
		assertNull(next(a));
	}

	@Test
	public void readTheAgreements() {
		RegistAct a = start(RegistAct.class, null);
		click(a, R.id.xieyitext);
		// With no type extra, the screen shows the registration agreement; false selects the shop
		// agreement.
		XieYiAct user = start(XieYiAct.class, opened(a, XieYiAct.class));
		WebView page = user.findViewById(R.id.wv);
		waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("注册协议"));
		XieYiAct shop = start(XieYiAct.class, new Intent().putExtra("type", false));
		WebView shopPage = shop.findViewById(R.id.wv);
		waitFor(() -> shadowOf(shopPage).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(shopPage).getLastLoadDataWithBaseURL().data.contains("开店协议"));
	}

	@Test
	public void resetTheLoginPassword() {
		server.account.create("13800000007", StringUtil.getPwd("old777"), "");
		LoginingAct login = start(LoginingAct.class, null);
		click(login, R.id.wangji_pwd_tv);
		// The forgot-password link goes through UpdatePayPassAct for the phone and code step.
		UpdatePayPassAct a = start(UpdatePayPassAct.class, opened(login, UpdatePayPassAct.class));
		type(a, R.id.editphonenum, "13800000007");
		click(a, R.id.yanzhengma);
		waitFor(() -> server.account.smsCodes.containsKey("13800000007"));
		type(a, R.id.edityanzhengma, server.account.smsCodes.get("13800000007"));
		click(a, R.id.btnnext);
		UpdatePassAct b = start(UpdatePassAct.class, opened(a, UpdatePassAct.class));
		type(b, R.id.editpass, "new777");
		type(b, R.id.editquerenpass, "new777");
		click(b, R.id.btnok);
		opened(b, LoginingAct.class);
		// Sent in the body: no requested URL (the app logs each one) carries it.
		assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.msg.contains(StringUtil.getPwd("new777"))));
		// After the reset, only the new password logs in; the old one gets E1001.
		assertEquals("00000", server.call("account/login", null, "username", "13800000007", "password", StringUtil.getPwd("new777")).get("code"));
		assertEquals("E1001", server.call("account/login", null, "username", "13800000007", "password", StringUtil.getPwd("old777")).get("code"));
	}

	@Test
	public void mainTabsOpenTheirScreensAndLogOutEndsTheSession() {
		signIn("13800000008");
		MainAct main = start(MainAct.class, null);
		Class<?>[] screens = {TabRoundAct.class, TabFindAct.class, TabMessageAct.class, TabContactsAct.class, TabMyAct.class};
		int[] radios = {R.id.radio_1, R.id.radio_2, R.id.radio_3, R.id.radio_4, R.id.radio_5};
		// Walking backwards, each click picks a tab other than the one just shown.
		for (int i = 4; i >= 0; i--) {
			click(main, radios[i]);
			assertEquals(screens[i], main.getLocalActivityManager().getCurrentActivity().getClass());
		}
		click(main, R.id.radio_5);
		Activity me = main.getLocalActivityManager().getCurrentActivity();
		click(me, R.id.logout_btn);
		assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
		opened(main, LoginingAct.class);
		assertTrue(main.isFinishing());
		// Logging out clears the stored password.
		assertEquals("", PreferenceUtil.getString("pwd"));
	}

	@Test
	public void aLocationUploadThatFailedIsSentAgainWithTheNextFix() {
		// The first upload fails inside failing(). The record only reaches the later position if
		// the app sends the upload again with the next fix.
		Db.Rec me = PeopleJobsTest.user("13800000009", "男", 31.2, 121.5);
		signIn("13800000009");
		failing(() -> {
			// One second of looper time lets a fix arrive and its upload fail while the network is
			// down.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			CartJobsTest.answered();
		});
		waitFor(() -> me.getDoubleValue("userLastLat") == 39.915);
		assertEquals(116.404, me.getDoubleValue("userLastLng"), 0);
	}

	@Test
	public void theSignedInElsewhereDialogClosesWithMain() {
		signIn("13800000010");
		// Built directly rather than through start(), because the test drives the lifecycle itself
		// and checks what destroy does.
		ActivityController<MainAct> c = Robolectric.buildActivity(MainAct.class).setup();
		// How the chat connection's listener brings Main forward when the account signs in on another device.
		c.newIntent(new Intent().putExtra("conflict", true));
		Dialog shown = ShadowDialog.getLatestDialog();
		assertTrue(shown.isShowing());
		assertNotNull(withText(dialog(), "同一账号已在其他设备登录"));
		c.pause().stop().destroy();
		// Destroying Main must close the dialog it showed.
		assertFalse(shown.isShowing());
	}
}
