/*
 * Static helpers that validate and format strings and numbers, read server response headers and
 * JSON replies, and style a few views. Header parsers and the location getters share stored values
 * through PreferenceUtil keys, and the location getters fall back to fields on the MyApp instance
 * when nothing is stored. checkJson reads a reply's code and, on any code other than "00000",
 * passes it to ToastError. ToastError either shows a message or, for E1002, clears the stored
 * "pwd", opens LoginAct and broadcasts "kill".
 */
package com.eltalin.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltalin.act.base.LoginAct;
import com.eltalin.act.base.MyApp;
import com.zswk.miaoxin.R;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 字符串工具类
 */
public class StringUtil {

	public static boolean isBlank(String str) {

		// Trimming first means whitespace-only input such as "  \t" also counts as blank.
		return str == null || "".equals(str.trim()) ? true : false;

	}

	/** 判断是否为数字 */
	public static boolean isNum(String str) {
		boolean result = false;
		if (!isBlank(str)) {
			// 排除空字符串
			try {
				// Accepts unsigned digits with an optional fractional part, so "12.5" matches
				// while "-1", ".5" and "1." do not.
				Pattern p = Pattern.compile("[0-9]+(\\.[0-9]+)?");
				Matcher m = p.matcher(str);
				result = m.matches();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/** 判断是否为整数 */
	public static boolean isInteger(String str) {
		boolean result = false;
		if (!isBlank(str)) {
			// 排除空字符串
			try {
				// parseInt does not trim and rejects values outside the int range, so " 5" and
				// "3000000000" give false, while "-5" gives true.
				Integer.parseInt(str);
				result = true;
			} catch (Exception e) {
				e.printStackTrace();

			}
		}
		return result;
	}

	/**
	 * 判断是否为千的倍数
	 * 
	 * @param a
	 * @return
	 */
	public static boolean checknum(int a) {
		boolean b = false;
		System.out.println(a % 1000);
		// Zero and negative multiples also pass: 0 and -2000 return true.
		if (a % 1000 == 0) {
			System.out.println("true");
			b = true;
		} else {
			System.out.println("false");
			b = false;
		}
		return b;

	}

	/**
	 * 保留指定位数的小数
	 * 
	 * @param d
	 *            需要处理的数
	 * @param s
	 *            保留的位数
	 * @return
	 */
	public static String getNum(double d, int s) {
		if (s < 0) {
			// A negative precision is clamped to zero, so getNum(3.456, -1) formats with "%.0f"
			// and getNum(3.456, 2) gives "3.46".
			s = 0;
		}
		return String.format("%." + s + "f", d);
	}

	/**
	 * 去除换行和空格
	 * 
	 * @param str
	 * @return
	 */
	public static String getStringWithoutEnter(String str) {
		String dest = "";
		if (str != null) {
			// The \s* branch matches every run of whitespace, so all spaces, tabs and line breaks
			// are removed: "a b\nc" becomes "abc".
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");
			Matcher m = p.matcher(str);
			dest = m.replaceAll("");
		}
		return dest;
	}

	/**
	 * double 转成String[#0.00]
	 * 
	 * @param number
	 * @return
	 */
	public static String parseNumber(double number) {
		// "#0.00" always keeps two decimals and at least one integer digit: 5 gives "5.00".
		DecimalFormat df = new DecimalFormat("#0.00");
		return df.format(number);
	}

	/**
	 * double 转成String [#0]
	 * 
	 * @param number
	 * @return
	 */
	public static String parseNum(double number) {
		DecimalFormat df = new DecimalFormat("#0");
		// Only positive values get a "+" prefix; zero and negatives are formatted unchanged, so 7
		// gives "+7" and -7 gives "-7".
		if (number > 0) {
			return "+" + df.format(number);
		}
		return df.format(number);
	}

	/**
	 * int 转成String [#0]
	 * 
	 * @param number
	 * @return
	 */
	public static String parseNum(int number) {
		DecimalFormat df = new DecimalFormat("#0");
		if (number > 0) {
			return "+" + df.format(number);
		}
		return df.format(number);
	}

	/**
	 * 拆分字符串
	 * 
	 * @param str
	 *            需要拆分的字符串
	 * @param s
	 *            分隔符（正则）
	 * @return
	 */
	public static String[] splitStr(String str, String s) {
		// The separator is a regular expression, and String.split drops trailing empty pieces:
		// "a,b,," yields ["a", "b"].
		return str.split(s);
	}

	/**
	 * 拆分字符串（按逗号）
	 */
	public static String[] splitStr(String str) {
		return splitStr(str, ",");
	}

	/**
	 * 判断手机号码是否合理
	 * 
	 * @param mobiles
	 */
	public static boolean isMobile(String mobiles) {
		Pattern p = Pattern
				.compile("^((13[0-9])|(14[5,7])|(15[^4,\\D])|(17[0,6-8])|(18[0-9]))\\d{8}$");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}

	/**
	 * 拿到JSESSIONID
	 * 
	 * @param headers
	 */
	public static void getCookie(Header[] headers) {
		if (headers != null && headers.length > 0) {
			for (int i = 0; i < headers.length; i++) {
				System.out.println(headers[i].getName());
				// The name match is case-sensitive; only the first header whose name contains
				// "Set-Cookie" is examined.
				if (headers[i].getName().contains("Set-Cookie")) {
					String[] arr = StringUtil.splitStr(headers[i].getValue().trim(), ";");
					for (String string : arr) {
						if (string.contains("JSESSIONID=")) {
							// Stores the whole "JSESSIONID=..." segment, name included, and
							// ignores any later segments.
							PreferenceUtil.putCookie(string);
							break;
						}
					}
					// Leaves after the first Set-Cookie header even when it held no session
					// segment.
					break;
				}
			}
		}
	}

	public static void getUser_Token(Header[] headers) {
		if (headers != null && headers.length > 0) {
			for (int i = 0; i < headers.length; i++) {
				System.out.println(headers[i].getName());
				// Every header is checked without regard to case, so a repeated header overwrites
				// the value stored from an earlier one.
				if (headers[i].getName().equalsIgnoreCase("eltalin-ACCESS-USER")) {
					PreferenceUtil.putString("eltalin-ACCESS-USER", headers[i].getValue().trim());
					
				}
				if (headers[i].getName().equalsIgnoreCase("eltalin-ACCESS-TOKEN")) {
					PreferenceUtil.putString("eltalin-ACCESS-TOKEN", 	headers[i].getValue().trim());
				}
			}
		}
	}

	/**
	 * MD5 32位加密
	 * 
	 * @param pwd
	 * @return
	 */
	public static String getPwd(String pwd) {
		String encry = "";
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(pwd.getBytes("UTF-8"));
			byte[] encryption = md5.digest();

			StringBuffer strBuf = new StringBuffer();

			for (int i = 0; i < encryption.length; i++) {
				// A byte below 0x10 gives a single hex digit, so a "0" is prepended to keep two
				// characters per byte and a 32-character result.
				if (Integer.toHexString(0xff & encryption[i]).length() == 1) {
					strBuf.append("0").append(
							Integer.toHexString(0xff & encryption[i]));
				} else {
					strBuf.append(Integer.toHexString(0xff & encryption[i]));
				}
			}
			return strBuf.toString().toLowerCase();
		} catch (NoSuchAlgorithmException e) {

		} catch (UnsupportedEncodingException e) {

		}
		// Reached only when the digest or the encoding is unavailable, returning "".
		return encry;
	}

	/**
	 * EditText 是否为空
	 * 
	 * @param editText
	 * @return true ，为空 false ，不为空
	 */
	public static boolean isNull(EditText editText) {
		String text = editText.getText().toString().trim();
		return (text == null || text.length() <= 0) ? true : false;
	}

	/**
	 * 将传过来的秒数转成 hh:mm:ss
	 * 
	 * @param second
	 *            秒
	 * @return
	 */
	public static String SconvertH(int second) {
		StringBuilder builder = new StringBuilder();
		int h = 0, m = 0, s = 0;
		// Example: 3725 gives temp 125, h 1, m 2, s 5, so "01:02:05"; below an hour 125 gives
		// "00:02:05". Hours are not capped at 24.
		int temp = second % 3600;
		if (second >= 3600) {
			h = second / 3600;
			if (temp != 0) {
				if (temp >= 60) {
					m = temp / 60;
					if (temp % 60 != 0) {
						s = temp % 60;
					}
				} else {
					s = temp;
				}
			}
		} else {
			m = second / 60;
			if (second % 60 != 0) {
				s = second % 60;
			}
		}
		builder.append(h < 10 ? "0" + h : h + "").append(":") // 时
				.append(m < 10 ? "0" + m : m + "").append(":") // 分
				.append(s < 10 ? "0" + s : s + ""); // 秒
		return builder.toString();
	}

	public static boolean checkJson(String result, Context context) {
		boolean b = false;
		try {
			System.out.println(result);
			JSONObject object = new JSONObject(result);
			// A reply with no "code" key, or a failing reply with no "msg" key, throws
			// JSONException and lands in the format-error toast, returning false.
			String code = object.getString("code");
			if ("00000".equals(code)) {
				b = true;
			} else {
				String msg = object.getString("msg");
				// Failing replies whose msg is exactly 店铺不存在 are rejected silently, with no toast.
				if (!"店铺不存在".equals(msg)) {
					StringUtil.ToastError(code, msg, context);
				}
			}
		} catch (JSONException e) {
			ToastUtils.show(context, "数据格式错误");
			e.printStackTrace();
		}
		return b;
	}

	/**
	 * 全局错误提示
	 */
	public static void ToastError(String code, String msg, Context context) {
		// Only E0000 is matched ignoring case; every other code must match exactly.
		if ("E0000".equalsIgnoreCase(code)) {
			ToastUtils.show(context, "系统异常，请稍后再试");
		} else if ("E1000".equals(code)) {
			ToastUtils.show(context, "验证码错误");
		} else if ("E1001".equals(code)) {
			ToastUtils.show(context, "用户名或密码错误");
		} else if ("E1002".equals(code)) {
			// Drops the stored password before sending the user to the login screen with the
			// 用户已在其他设备登录 message.
			PreferenceUtil.removeString("pwd");
			Intent intent = new Intent();
			intent.putExtra("msg", "用户已在其他设备登录");
			intent.setClass(context, LoginAct.class);
			// The context may not be an Activity, and starting an Activity from a non-Activity
			// context needs FLAG_ACTIVITY_NEW_TASK.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);

			intent = new Intent("kill");// 发给下层，关掉下层的页面
			intent.putExtra("finisheAll", true);
			context.sendBroadcast(intent);
		} else if ("E9999".equals(code)) {
			ToastUtils.show(context, "非法操作");
		} else if ("E1003".equals(code)) {
			// For these codes a server message replaces the built-in text; only an exactly empty
			// msg uses the default.
			if ("".equals(msg)) {
				ToastUtils.show(context, "内容非法");
			} else {
				ToastUtils.show(context, msg);
			}
		} else if ("U1001".equals(code)) {
			if ("".equals(msg)) {
				ToastUtils.show(context, "手机号已注册，可以直接登录");
			} else {
				ToastUtils.show(context, msg);
			}
		} else if ("U1002".equals(code)) {
			if ("".equals(msg)) {
				ToastUtils.show(context, "原密码验证错误");
			} else {
				ToastUtils.show(context, msg);
			}
		} else if ("F1001".equals(code)) {
			if ("".equals(msg)) {
				ToastUtils.show(context, "基地报名、申请关系已存在");
			} else {
				ToastUtils.show(context, msg);
			}
		} else if ("E2001".equals(code)) {
			if ("".equals(msg)) {
				ToastUtils.show(context, "消息推送错误");
			} else {
				ToastUtils.show(context, msg);
			}
		} else if ("E2000".equals(code)) {
			if ("".equals(msg)) {
				ToastUtils.show(context, "短信发送错误");
			} else {
				ToastUtils.show(context, msg);
			}
		} else if ("E8002".equals(code)) {
			if ("".equals(msg)) {
				ToastUtils.show(context, "Pingpp支付异常");
			} else {
				ToastUtils.show(context, msg);
			}
		} else if ("E3000".equals(code)) {
			ToastUtils.show(context, "本周团购产品已经到达上线");
		} else if ("E3001".equals(code)) {
			ToastUtils.show(context, "本分类下面还有商品，请删除商品后再删除分类");
		} else {
			// Unknown codes show the server message, or when it is null or empty the code followed
			// by 未知错误, e.g. "X1234未知错误".
			if (TextUtils.isEmpty(msg)) {
				ToastUtils.show(context, code + "未知错误");
			} else {
				ToastUtils.show(context, msg);
			}
		}
	}

	// 只允许字母、数字和下划线
	public static boolean nameContentCheck(String names) {

		char[] tempName = names.toCharArray();
		for (int i = 0; i < tempName.length; i++) {
			// Each comparison uses neighbouring characters as exclusive bounds, so the three
			// ranges are '0'-'9', 'A'-'Z' and 'a'-'z'. Any other character, including non-ASCII
			// letters, returns false, and an empty string returns true.
			if ((tempName[i] > '/' && tempName[i] < ':')
					|| (tempName[i] > '@' && tempName[i] < '[')
					|| (tempName[i] > '`' && tempName[i] < '{')
					|| tempName[i] == '_') {
				continue;
			} else {
				return false;
			}
		}

		return true;
	}

	/**
	 * 获得注册时店铺地址信息-经度
	 * 
	 * @return
	 */
	public static String getShopLocationLng() {
		// A non-empty stored value wins; otherwise the current MyApp field is turned into text.
		// The other five location getters follow the same pattern with their own keys.
		return TextUtils.isEmpty(PreferenceUtil.getString("shoplocationlng")) ? MyApp
				.getInstance().longitude + ""
				: PreferenceUtil.getString("shoplocationlng");
	}

	/**
	 * 获得注册时店铺地址信息
	 * 
	 * @return
	 */
	public static String getShopLocation() {
		return TextUtils.isEmpty(PreferenceUtil.getString("shoplocation")) ? MyApp
				.getInstance().locationAdd + ""
				: PreferenceUtil.getString("shoplocation");
	}
	/**
	 * 获得注册时店铺地址信息-纬度
	 * 
	 * @return
	 */
	public static String getShopLocationlat() {
		return TextUtils.isEmpty(PreferenceUtil.getString("shoplocationlat")) ? MyApp
				.getInstance().latitude + ""
				: PreferenceUtil.getString("shoplocationlat");
	}

	/**
	 * 注册时候的地址信息经度
	 * 
	 * @return
	 */
	public static String getLocationLng() {
		return TextUtils.isEmpty(PreferenceUtil.getString("locationlng")) ? MyApp
				.getInstance().longitude + ""
				: PreferenceUtil.getString("locationlng");
	}

	/**
	 * 注册时候的地址信息
	 * 
	 * @return
	 */
	public static String getLocation() {
		return TextUtils.isEmpty(PreferenceUtil.getString("location")) ? MyApp
				.getInstance().locationAdd + ""
				: PreferenceUtil.getString("location");
	}
	/**
	 * 注册时候的地址信息 纬度
	 * 
	 * @return
	 */
	public static String getLocationlat() {
		return TextUtils.isEmpty(PreferenceUtil.getString("locationlat")) ? MyApp
				.getInstance().latitude + ""
				: PreferenceUtil.getString("locationlat");
	}

	

	/**
	 * 设置颜色
	 */
	public static void setColor(RelativeLayout rl, TextView tv, String st) {
		int resImage, colorText;
		
		// Any value other than "男" or "女", null included, gets the same icon and blue text as "男".
		if ("男".equals(st)) {
			resImage = R.drawable.icon_nan;
			colorText = Color.parseColor("#49BAFF");

		} else if ("女".equals(st)) {
			resImage = R.drawable.icon_nv;
			colorText = Color.parseColor("#FF568F");
		} else {
			resImage = R.drawable.icon_nan;
			colorText = Color.parseColor("#49BAFF");
		}
		rl.setBackgroundResource(resImage);
		tv.setTextColor(colorText);
	}

	/**
	 * 四舍五入保留两位小数点
	 * @param d
	 * @return
	 */
	public static String FormatDouble(double d) {
		String format = "";
		try {
			// "#.##" keeps at most two decimals and drops trailing zeros: 3.14159 gives "3.14" and
			// 3.0 gives "3".
			DecimalFormat df = new DecimalFormat("#.##");
			format = df.format(d);
		} catch (Exception e) {

		}
		return format;
	}
	/**格式化时长（毫秒转为天、小时、分、秒）*/

	public static String formatTime(Long between ){
		StringBuilder builder = new StringBuilder();
		long day = between  / 86400000;
		// Each unit subtracts the larger units already counted. Example: 90061000 ms gives day 1,
		// hour 1, min 1, s 1.
		long hour = between  /3600000 - day * 24 ;
		long min = between  / 60000 - day * 24 * 60 - hour *  60;
		long s = between  / 1000 - day * 24 * 60 *60 - hour *  60 *60 - min * 60;
		
		// Zero units are omitted, so 60000 ms gives "1分" and anything under one second gives "".
		if(day>0){
			builder.append(day).append("天");
		}
		if(hour>0){
			builder.append(hour).append("小时");
		}
		if(min>0){
			builder.append(min).append("分");
		}
		if(s>0){
			builder.append(s).append("秒");
		}
		return builder.toString();
	}
}
