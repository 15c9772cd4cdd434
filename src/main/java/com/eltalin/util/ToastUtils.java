package com.eltalin.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts. Callable from any thread: off the main thread the toast is posted to the main
 * Looper.
 */
public class ToastUtils {

	public static void show(final Context context, final CharSequence msg) {
		Runnable r = new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}
		};
		// A Toast needs a Looper thread: on the main thread it runs at once, from other threads it
		// is posted there.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			r.run();
		} else {
			new Handler(Looper.getMainLooper()).post(r);
		}
	}

	public static void show(Context context, int resId) {
		show(context, context.getString(resId));
	}
}
