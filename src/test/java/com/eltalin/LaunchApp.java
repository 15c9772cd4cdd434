/*
 * Runs the app from SplashAct1 and follows it screen by screen. After each 100 ms idle step of the
 * main looper it takes the next started Intent, builds and sets up that activity, and prints its
 * visible views. The loop ends once five seconds pass with no new activity, and the last screen is
 * then drawn into a bitmap and saved. Native graphics mode is what gives the screenshot real
 * pixels.
 */
package com.eltalin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltalin.act.base.SplashAct1;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user would here (mvn -q test -Dtest=LaunchApp): the API replacement on
 * 127.0.0.1, then the launcher activity; each activity started next is followed and its visible
 * views printed; the last screen is written to target/launch.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp extends AppHarness {

	@Test
	public void launch() throws Exception {
		System.out.println("API replacement: " + System.getProperty("eltalin.server"));
		Activity screen = Robolectric.buildActivity(SplashAct1.class).setup().get();
		show(screen);
		long quiet = System.currentTimeMillis();
		// quiet is reset on every new screen, so the loop stops five seconds after the last one
		// started.
		while (System.currentTimeMillis() - quiet < 5000) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
				screen = Robolectric.buildActivity(type, next).setup().get();
				show(screen);
				quiet = System.currentTimeMillis();
			}
		}
		View root = screen.getWindow().getDecorView();
		// createBitmap rejects a zero size, so Math.max(1, ...) still yields a bitmap when the
		// decor view was never laid out.
		Bitmap shot = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/launch.png");
	}

	private static void show(Activity a) {
		System.out.println("== " + a.getClass().getSimpleName());
		print(a.getWindow().getDecorView(), "  ");
	}

	private static void print(View v, String indent) {
		// An invisible or gone view is skipped together with its whole subtree.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		// Only app resource ids, whose top byte is 0x7f as in 0x7f0a0012 >>> 24, are named.
		// Framework ids and views without an id get no name.
		String id = v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
		String text = v instanceof TextView && ((TextView) v).getText().length() > 0 ? " \"" + ((TextView) v).getText() + "\"" : "";
		// A view with neither a name nor text prints nothing, but its children are still walked.
		if (!id.isEmpty() || !text.isEmpty()) {
			System.out.println(indent + v.getClass().getSimpleName() + id + text);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i), indent + "  ");
			}
		}
	}
}
