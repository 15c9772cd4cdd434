package com.eltalin;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.eltalin.net.RestClient;

import com.eltalin.server.ApiServer;
import com.eltalin.server.Db;
import com.eltalin.util.PreferenceUtil;
import com.eltalin.util.StringUtil;

import org.apache.http.conn.params.ConnRoutePNames;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: the API replacement (one per JVM, on the port of the eltalin.server
 * property that surefire sets), signing a user in, waiting on the main looper, and the few steps
 * every job test takes on a screen.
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
			// Classes in these packages come from the normal class loader, not each test's
			// sandbox, so the static server and its JSON types stay the same across test classes.
			return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
					.doNotAcquirePackage("com.eltalin.server").doNotAcquirePackage("com.alibaba.fastjson").build();
		}
	}

	/**
	 * Shared by every test, which is why each test signs in with its own phone numbers.
	 */
	protected static final ApiServer server = ApiServer.shared();

	/** An account with the password 123456 (made on the server if new), signed in as LoginingAct does. */
	protected static Db.Rec signIn(String phone) {
		Db.Rec u = server.db.byPhone(phone);
		if (u == null) {
			// Needs a phone of at least 8 characters; for 13800000001 the name ends in 0001.
			u = server.account.create(phone, StringUtil.getPwd("123456"), "用户" + phone.substring(7));
		}
		PreferenceUtil.putString("eltalin-ACCESS-USER", u.getString("userId"));
		PreferenceUtil.putString("eltalin-ACCESS-TOKEN", server.account.token(u));
		PreferenceUtil.putString("phone", phone);
		PreferenceUtil.putString("pwd", StringUtil.getPwd("123456"));
		PreferenceUtil.putString("username", phone);
		PreferenceUtil.putString("userid", u.getString("userId"));
		PreferenceUtil.putBoolean("vip", u.getBooleanValue("userIsVip"));
		// True only when the server record has a pay password.
		PreferenceUtil.putBoolean("key", u.get("_payPassword") != null);
		return u;
	}

	/**
	 * Each test starts with ButterKnife's click listeners open (one click shuts them all until the
	 * looper runs) and with a new EventBus, so that screens left by earlier tests hear no events.
	 */
	/**
	 * The client's thread pool, counting each request when it is sent and when it is done:
	 * ThreadPoolExecutor's own counts miss a request that a new thread has not yet taken up.
	 */
	static class Requests extends ThreadPoolExecutor {
		final AtomicInteger sent = new AtomicInteger(), done = new AtomicInteger();

		Requests() {
			// No core threads and a SynchronousQueue: each request gets a thread at once, and none
			// waits in a queue.
			super(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue<>());
		}

		@Override
		public void execute(Runnable request) {
			// Counted before the pool runs the request, so idle() is false from the moment it is
			// handed over.
			sent.incrementAndGet();
			super.execute(request);
		}

		@Override
		protected void afterExecute(Runnable request, Throwable t) {
			// Also runs when the request throws, so a failed request still counts as done.
			done.incrementAndGet();
		}

		boolean idle() {
			// Equal counts mean every request handed to the pool has finished running.
			return done.get() == sent.get();
		}
	}

	@Before
	public void freshStart() {
		ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
		ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
		AsyncHttpClient client = ReflectionHelpers.getStaticField(RestClient.class, "client");
		// The client is static and keeps this pool across tests, so it is installed only once.
		if (!(client.getThreadPool() instanceof Requests)) {
			client.setThreadPool(new Requests());
		}
	}

	/**
	 * Answers and pictures still on their way when a test ends would reach the next test's looper,
	 * before its app exists: stop them, and let what is already coming land in this test.
	 */
	@After
	public void dropLateAnswers() throws InterruptedException {
		((AsyncHttpClient) ReflectionHelpers.getStaticField(RestClient.class, "client")).cancelAllRequests(true);
		ImageLoader.getInstance().stop();
		// Newest first, so a screen is torn down before the one that opened it.
		for (int i = started.size() - 1; i >= 0; i--) {
			started.get(i).pause().stop().destroy();
		}
		started.clear();
		// Gives requests already in flight time to post their answers, which idle then runs in
		// this test.
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the steps with no network: every request fails at once (the client's proxy is a closed port, no retries). */
	protected static void failing(Runnable steps) {
		AsyncHttpClient client = ReflectionHelpers.getStaticField(RestClient.class, "client");
		// Port 0 takes a free port, which try-with-resources closes at once, so connections to it
		// are refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			client.setProxy("127.0.0.1", closed.getLocalPort());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		// No retries and no pause between them, so each failure is reported at once.
		client.setMaxRetriesAndTimeout(0, 0);
		try {
			steps.run();
		} finally {
			// Restores the defaults, not earlier values, and does so even when a step throws.
			client.getHttpClient().getParams().removeParameter(ConnRoutePNames.DEFAULT_PROXY);
			client.setMaxRetriesAndTimeout(AsyncHttpClient.DEFAULT_MAX_RETRIES, AsyncHttpClient.DEFAULT_RETRY_SLEEP_TIME_MILLIS);
		}
	}

	/** Clicks the view, then runs the looper as the next touch would come after. */
	protected static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Running the looper handles what the click posted and reopens ButterKnife's debounced
		// clicks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	/** Waits for the next screen and checks its class. */
	protected static Intent opened(Activity a, Class<?> type) {
		// peek leaves the intent in place for next() to take.
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent i = next(a);
		assertEquals(type.getName(), i.getComponent().getClassName());
		return i;
	}

	/** The screens this test started, which it closes at its end (their timers and receivers go with them). */
	private static final List<ActivityController<?>> started = new ArrayList<>();

	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup takes the screen through create, start and resume, and makes it visible.
		ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
		started.add(c);
		return c.get();
	}

	/** Starts the screen that a has just opened, after checking its class. */
	protected static <T extends Activity> T follow(Activity a, Class<T> type) {
		// Unlike opened, this does not wait: the screen must already have been started.
		Intent i = next(a);
		assertEquals(type.getName(), i.getComponent().getClassName());
		return start(type, i);
	}

	/** Waits for a toast with this text, then forgets it, so that the next wait needs a new one. */
	protected static void toast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
		ShadowToast.reset();
	}

	protected static View dialog() {
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	/** The first view under root that shows the text, or null. */
	protected static View withText(View root, String text) {
		// Depth-first with children in order, so the first match in tree order wins.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View v = withText(((ViewGroup) root).getChildAt(i), text);
				if (v != null) {
					return v;
				}
			}
		}
		return null;
	}

	/** Clicks the view under root that shows the text (a dialog's button, say); false if none does. */
	protected static boolean clickText(View root, String text) {
		View v = withText(root, text);
		// performClick returns false when the view has no click listener.
		return v != null && v.performClick();
	}

	/** Presses the latest dialog's button with this text. */
	protected static void press(String text) {
		assertTrue(clickText(dialog(), text));
	}

	/** Runs the main looper, its clock going on with real time, until the condition holds (loopj answers on it), or fails after 10 s. */
	protected static void waitFor(BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 10000;
		while (true) {
			// Moves the looper clock 20 ms each round, so delayed posts such as TimeButton's
			// one-second tick also come due.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > deadline) {
				fail("timed out waiting");
			}
			try {
				// The real sleep gives loopj's threads time to finish and post their answers.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
