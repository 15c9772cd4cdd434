/*
 * Wrapper over android.util.Log whose level methods print only while the isDebug switch is on;
 * forceLogError always prints. Overloads without a tag build one from the caller via tag(). Each
 * message is turned into a string by concatenating it with an empty string, so null prints as
 * "null".
 */
package com.eltalin.util;

/**
 * 打印日志<br>
 * 使用：<br>
 * 打印Json时使用：上一行可以打印时间和数据长度，下一行打印具体数据<br>
 * Log.e("Task", "size = "+10);<br>
 * Log.e("Task", json);<br>
 * 打印Bean, 则直接使用Bean鼠标悬浮显示<br>
 * Log.e(task);<br>
 * 自定义Tag<br>
 * Log.e("mywルルルル", task);<br>
 */
public class Log {
	private static final String	TAG		= "Wotini";
	private static final boolean isDebug = true;

	/**
	 * TAG 生成规则，ClassName_MethodName()
	 * @return
	 */
	public static String tag() {
		// A fresh exception's stack trace gives the call chain, and the first frame whose class is
		// not this one is the outside caller. For example, a call from com.x.Home.load yields
		// "Wotini_Home_load()".
		StackTraceElement[] stacks = new Exception().getStackTrace();
		String tagName = null;
		for (int i = 0; i < stacks.length; i++) {
			if (!stacks[i].getClassName().equals(Log.class.getName())) {
				String className[] = stacks[i].getClassName().split("\\.");
				tagName = className[className.length - 1] + "_"
						+ stacks[i].getMethodName() + "()";
				break;
			}
		}
		// If every frame belongs to this class, tagName stays null and the tag ends in "null".
		return TAG + "_" + tagName;
	}

	/**
	 * 无论什么环境都打印
	 * @param tag
	 * @param msg
	 */
	public static void forceLogError(String tag, Object msg) {
		android.util.Log.e(tag, "" + msg);
	}

	public static void e(Object msg) {
		if (isDebug)
			android.util.Log.e(tag(), "" + msg);
	}

	/**
	 * 自定义Tag
	 * @param tag
	 * @param msg
	 */
	public static void e(String tag, Object msg) {
		if (isDebug)
			android.util.Log.e(tag, "" + msg);
	}

	/**
	 * 如果isShow==true, 则显示,isShow==false  则不显示
	 * @param tag
	 * @param msg
	 * @param isShow
	 */
	public static void e(String tag, Object msg, boolean isShow) {
		if (isDebug&&isShow) {
			android.util.Log.e(tag, "" + msg);
		}
	}

	public static void v(Object msg) {
		if (isDebug)
			android.util.Log.v(tag(), "" + msg);
	}

	public static void v(String tag, Object msg) {
		if (isDebug)
			android.util.Log.v(tag, "" + msg);
	}

	public static void d(Object msg) {
		if (isDebug)
			android.util.Log.d(tag(), "" + msg);
	}

	public static void d(String tag, Object msg) {
		if (isDebug)
			android.util.Log.d(tag, "" + msg);
	}

	public static void i(Object msg) {
		if (isDebug)
			android.util.Log.i(tag(), "" + msg);
	}

	public static void i(String tag, Object msg) {
		if (isDebug)
			android.util.Log.i(tag, "" + msg);
	}

	public static void w(Object msg) {
		if (isDebug)
			android.util.Log.w(tag(), "" + msg);
	}

	public static void w(String tag, Object msg) {
		if (isDebug)
			android.util.Log.w(tag, "" + msg);
	}

}
