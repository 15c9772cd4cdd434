/*
 * Static wrappers that look up the default preferences on every call and save each change with
 * commit, which writes before returning.
 */
package com.eltalin.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.eltalin.act.base.MyApp;

/**
 * The app's default SharedPreferences, reached through MyApp; a missing string reads as "".
 */
public class PreferenceUtil {

	private static SharedPreferences sp() {
		return PreferenceManager.getDefaultSharedPreferences(MyApp.getInstance());
	}

	public static String getString(String key) {
		return sp().getString(key, "");
	}

	public static void putString(String key, String value) {
		sp().edit().putString(key, value).commit();
	}

	public static void removeString(String key) {
		sp().edit().remove(key).commit();
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return sp().getBoolean(key, defValue);
	}

	public static void putBoolean(String key, boolean value) {
		sp().edit().putBoolean(key, value).commit();
	}

	/**
	 * Stored under the key "cookie", so getString("cookie") reads it back.
	 */
	public static void putCookie(String cookie) {
		putString("cookie", cookie);
	}
}
