/*
 * Base handler for async HTTP calls that turns the response body into a JSONObject and hands it to
 * the subclass's success method. onStart shows the optional loading view, and both completion
 * paths hide it. On a successful status, the UTF-8 body must pass StringUtil.checkJson before it
 * is parsed; if it fails that check, or parsing throws, failed is called. On a failed status,
 * failed runs first, and then the error body still goes through the same check and, if it passes,
 * on to success.
 */
package com.eltalin.net;

import android.content.Context;
import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.eltalin.util.Log;
import com.eltalin.util.StringUtil;
import com.eltalin.util.ToastUtils;
import com.eltalin.view.MyLinearLayout;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * @ClassName: ResponseListener
 * @Description: 处理http请求,将返回内容解析为JSON
 * 
 */
public abstract class ResponseListener extends AsyncHttpResponseHandler {

	private Context context;
	/**
	 * Optional loading view; it is null with the one-argument constructor, so both the show and
	 * the hide are skipped.
	 */
	private MyLinearLayout pb;

	public abstract void success(int statusCode, Header[] headers,
			JSONObject response);

	public ResponseListener(Context context) {
		this.context = context;
	}

	public ResponseListener(Context context, MyLinearLayout pb) {
		this.context = context;
		this.pb = pb;
	}

	@Override
	public void onStart() {
		if (pb != null) {
			pb.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		if (pb != null) {
			pb.setVisibility(View.GONE);
		}
		failed(statusCode, headers, new Exception());// 处理一般有问题的请求
		JSONObject response;
		try {
			// A null body makes this throw, and the catch turns that into the error toast.
			String result=new String(responseBody,"utf-8");
			Log.e("ok", result);
			if(StringUtil.checkJson(result, context)){
				response = new JSONObject(result);
				success(statusCode, headers, response);
			}
		} catch (Exception e) {
			ToastUtils.show(context, "系统错误，请稍后再试");
		}

	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		if (pb != null) {
			pb.setVisibility(View.GONE);
		}
		JSONObject response;
		try {
			String result=new String(responseBody,"utf-8");	
			Log.e("ok", result);
			if(StringUtil.checkJson(result, context)){
				response = new JSONObject(result);
				success(statusCode, headers, response);
			}else {
				failed(statusCode, headers, new Exception());// 处理一般有问题的请求
			}
		}catch (Exception e) {
			failed(statusCode, headers, new Exception());// 处理一般有问题的请求
			e.printStackTrace();
		}

	}

	/**
	 * 请求失败的方法
	 * 
	 * @param statusCode
	 * @param headers
	 * @param error
	 */
	public void failed(int statusCode, Header[] headers, Exception error) {
		Log.e("error", error.getMessage());
	};

	@Override
	public void onProgress(long bytesWritten, long totalSize) {
		super.onProgress(bytesWritten, totalSize);
	}
}
