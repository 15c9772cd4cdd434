/*
 * One stateless static helper that hands all its work to CommonUtil.
 */
package com.eltalin.util;

import android.content.Context;

public class WdigetUtil {

	/**
	 * Same as CommonUtil.dip2px.
	 */
	public static int dip2px(Context context, float dpValue) {
		return CommonUtil.dip2px(context, dpValue);
	}
}
