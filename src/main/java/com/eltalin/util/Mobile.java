package com.eltalin.util;

import android.os.Build;

/**
 * Device facts for the crash report.
 */
public class Mobile {

	public static String getMobileModel() {
		return Build.MODEL;
	}

	public static String getSDKVersion() {
		// The release name, such as "4.4.2", not the API level.
		return Build.VERSION.RELEASE;
	}

	public static String getMobileBrand() {
		return Build.BRAND;
	}
}
