package com.eltalin.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	/**
	 * "yyyy-M-d" (month and day may have one or two digits) to epoch milliseconds.
	 */
	public static long shortStrToLong(String strDate) {
		try {
			// A new formatter per call, since SimpleDateFormat is not thread-safe; the date is
			// read in the default time zone.
			return new SimpleDateFormat("yyyy-MM-dd").parse(strDate).getTime();
		} catch (ParseException e) {
			throw new IllegalArgumentException(strDate, e);
		}
	}

	/**
	 * Epoch milliseconds to "yyyy-MM-dd".
	 */
	public static String getStringDateShort(long time) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
	}
}
