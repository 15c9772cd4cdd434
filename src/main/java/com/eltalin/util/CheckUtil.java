package com.eltalin.util;

import android.text.TextUtils;

public class CheckUtil {

	/**
	 * 手机号校验: StringUtil.isMobile, and false for null or "".
	 */
	public static boolean checkMDN(String mdn) {
		// TextUtils.isEmpty runs first, so isMobile never receives null.
		return !TextUtils.isEmpty(mdn) && StringUtil.isMobile(mdn);
	}
}
