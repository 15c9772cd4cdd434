package com.eltalin;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltalin.server.ApiServer;
import com.eltalin.server.Db;
import com.eltalin.util.PreferenceUtil;
import com.eltalin.util.StringUtil;

import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: the API replacement (one per JVM, on the port of the eltalin.server
 * property that surefire sets), signing a user in, and waiting on the main looper.
 */
@RunWith(AppHarness.Runner.class)
public abstract class AppHarness {

	/** Loads the server outside Robolectric's sandbox, so that every test class shares it. */
	public static class Runner extends RobolectricTestRunner {
		public Runner(Class<?> testClass) throws InitializationError {
			super(testClass);
		}

		@Override
		protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
			return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
					.doNotAcquirePackage("com.eltalin.server").doNotAcquirePackage("com.alibaba.fastjson").build();
		}
	}

	protected static final ApiServer server = ApiServer.shared();

	/** An account with the password 123456 (made on the server if new), signed in as LoginingAct does. */
	protected static Db.Rec signIn(String phone) {
		Db.Rec u = server.db.byPhone(phone);
		if (u == null) {
			u = server.account.create(phone, StringUtil.getPwd("123456"), "用户" + phone.substring(7));
		}
		PreferenceUtil.putString("eltalin-ACCESS-USER", u.getString("userId"));
		PreferenceUtil.putString("eltalin-ACCESS-TOKEN", server.account.token(u));
		PreferenceUtil.putString("phone", phone);
		PreferenceUtil.putString("pwd", "123456");
		PreferenceUtil.putString("username", phone);
		PreferenceUtil.putString("userid", u.getString("userId"));
		PreferenceUtil.putBoolean("vip", u.getBooleanValue("userIsVip"));
		PreferenceUtil.putBoolean("key", u.get("_payPassword") != null);
		return u;
	}

	/** Clicks the first view under root that shows the text (a dialog's button, say); false if none does. */
	protected static boolean clickText(View root, String text) {
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
			return root.performClick();
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				if (clickText(((ViewGroup) root).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Runs the main looper, its clock going on with real time, until the condition holds (loopj answers on it), or fails after 10 s. */
	protected static void waitFor(BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > deadline) {
				fail("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
