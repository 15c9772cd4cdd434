/*
 * Static helpers for blank-string checks, reading the app's version from the package manager,
 * ID-card validation through IdCardUtil, and dp/px conversion using the display density.
 */
package com.eltalin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class CommonUtil {

	/**
	 * 检查字符串参数中是否有空值
	 * 
	 * @param params
	 *            字符串参数
	 * @return false:有空字符串
	 */
	public static boolean isNotNull(String... params) {
		// Stops at the first null or empty argument; with no arguments the loop is skipped and the
		// result is true.
		for (String str : params) {
			if (TextUtils.isEmpty(str))
				return false;
		}
		return true;
	}

	/**
	 * 获取版本代码(整数)
	 */
	public static String getVersionCode(Context context) {
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			return pi.versionCode + "";
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Reached only when the package lookup throws, giving "1" as a fallback.
		return "1";
	}

	/**
	 * 获取版本名称(String)
	 */
	public static String getVersionName(Context context) {
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			return pi.versionName + "";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "1.0";
	}

	public static boolean checkIdCard(String ID) {// 身份证判断
		return IdCardUtil.validateCard(ID);
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds positive values to the nearest pixel: 3dp at density
		// 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

}
