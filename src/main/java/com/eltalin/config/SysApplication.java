package com.eltalin.config;

/**
 * The tab MainAct switches to on resume (2 find, 5 more); 0 leaves it as it is.
 */
public class SysApplication {
	/**
	 * Static, so one value is shared across the whole process and is lost when the process ends.
	 */
	public static int tab;
}
