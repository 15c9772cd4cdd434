/*
 * Process-wide crash handler. init saves the current default uncaught-exception handler and
 * installs this singleton in its place, so init must run with a context before any crash can be
 * reported. On a crash, the stack trace and its causes are posted to the server with device and
 * version fields. A toast is then shown from a fresh looper thread, and the process is killed
 * after a short wait.
 */
package com.eltalin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.eltalin.net.RestClient;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

import org.apache.http.Header;

public class ExceptionCatch implements Thread.UncaughtExceptionHandler {

	public static final String TAG = "CrashHandler";

	// uncaught异常处理类的系统默认实例.
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	// CrashHandler的静态内部实例，也就是唯一的实例.
	private static ExceptionCatch instance;
	// 当前环境
	private Context mContext;

	private ExceptionCatch() {

	}

	/**
	 * 获取CrashHandler实例 ,单例模式
	 */
	public static ExceptionCatch getInstance() {
		// Created lazily on the first call; later calls return the same object.
		if (instance == null)
			instance = new ExceptionCatch();
		return instance;
	}

	public void init(Context ctx) {
		mContext = ctx;
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * uncaught异常处理类,当程序发生Uncaught异常的时候, 由该类来接管程序,并记录发送错误报告.
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// handleException returns true for any non-null throwable, so the saved default runs only
		// for a null one; a handled crash ends the process, as the toast says.
		if (!handleException(ex) && mDefaultHandler != null) {
			// 如果自定义的没有自己处理错误信息,系统自动默认处理.
			mDefaultHandler.uncaughtException(thread, ex);
		} else {
			afterPost();
		}
		
		Log.e("tag", "dsd");
	}

	/**
	 * 自定义错误信息,收集错误信息,上传到服务器中去 .
	 * 
	 * @return true：如果处理了该异常； 否则返回false.
	 */
	private boolean handleException(Throwable ex) {
		if (ex == null)
			return false;
		String excption = getExceptionData(ex);
		RequestParams params = new RequestParams();
		params.put("project", "喵信");
		params.put("type", Mobile.getMobileModel());
		// The version field joins Mobile.getSDKVersion's value and getAppVersionNameCode's result
		// with "---"; mContext must already have been set by init.
		params.put("version", Mobile.getSDKVersion()+"---"+getAppVersionNameCode(mContext));
		params.put("brand", Mobile.getMobileBrand());
		params.put("log", excption);
		Log.e("Excption", excption);
		
		// Both response callbacks are empty, so the outcome of the upload is ignored.
		RestClient.post(UrlUtils.SERVER + "monitor/project/error_log",params,mContext,new AsyncHttpResponseHandler() {
					public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {};
					public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {};
				});
		// The crashing thread may have no usable looper, so the toast is shown from a new thread
		// that prepares and runs its own looper.
		new Thread() {
			public void run() {
				Looper.prepare();
				Toast.makeText(mContext, "很抱歉,程序出现异常,即将退出.",
						Toast.LENGTH_SHORT).show();
				Looper.loop();
			}
		}.start();
		return true;
	}

	// 异常堆信息
	private String getExceptionData(Throwable ex) {
		Writer writer = new StringWriter();
		PrintWriter pw = new PrintWriter(writer);
		ex.printStackTrace(pw);
		Throwable cause = ex.getCause();
		// Each cause is printed after the top trace, following getCause until it returns null.
		while (cause != null) {
			cause.printStackTrace(pw);
			cause = cause.getCause();
		}
		pw.close();
		return writer.toString();
	}

	/**
	 * 获取程序 版本号
	 * @param context
	 */
	public  String getAppVersionNameCode(Context context){
		PackageManager pm = context.getPackageManager();
		// Returns versionName and versionCode joined by "---", or a fixed fallback text if the
		// lookup throws.
		String code=null;
		try {
			PackageInfo packinfo = pm.getPackageInfo(context.getPackageName(), 0);
			code = packinfo.versionName+"---"+packinfo.versionCode ;
		} catch (Exception e) {
			e.printStackTrace();
			code= "版本号未知";
		}
		return code;
	}
	
	/**
	 * Called after a handled crash; it waits half a second, then kills the process with exit
	 * status 1.
	 */
	private void afterPost() {
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			android.util.Log.e(TAG, "error : ", e);
		}
		System.out.println("resultfater");
		android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
	}

}
