/*
 * Sends GET and POST requests through one shared static AsyncHttpClient, so the timeout and
 * headers set on it apply to every later call. Each call first checks the network; when it is
 * unavailable, a toast is shown and the request is never sent, so the handler gets no start,
 * success or failure callback.
 */
package com.eltalin.net;

import android.content.Context;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.eltalin.util.Log;
import com.eltalin.util.NetworkUtil;
import com.eltalin.util.PreferenceUtil;
import com.zswk.miaoxin.R;

/**
 * @ClassName: RestClient
 * @Description: 请求类，会在头部添加AccessToken
 */
public class RestClient {

	private static AsyncHttpClient client = new AsyncHttpClient();

	public static void get(String url, Context context,
			AsyncHttpResponseHandler responseHandler) {
		if (NetworkUtil.isNetworkValidate(context)) {
			try {
				// 30 000 ms; adding the headers again on each call picks up the user and token
				// currently stored in preferences.
				client.setTimeout(1000 * 30);
				client.addHeader("eltalin-ACCESS-USER",
						PreferenceUtil.getString("eltalin-ACCESS-USER"));
				client.addHeader("eltalin-ACCESS-TOKEN",
						PreferenceUtil.getString("eltalin-ACCESS-TOKEN"));
				client.addHeader("Accept", "application/json;charset=UTF-8");
				client.get(url, null, responseHandler);
			} catch (Exception e) {
				e.printStackTrace();
			}

			Log.e("ok", "getRequest" + url);

		} else {
			Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT)
					.show();
		}

	}

	public static void post(String url, RequestParams params, Context context,
			AsyncHttpResponseHandler responseHandler) {

		if (NetworkUtil.isNetworkValidate(context)) {
			client.setTimeout(1000 * 30);
			client.addHeader("eltalin-ACCESS-USER",
					PreferenceUtil.getString("eltalin-ACCESS-USER"));
			client.addHeader("eltalin-ACCESS-TOKEN",
					PreferenceUtil.getString("eltalin-ACCESS-TOKEN"));
			client.addHeader("Accept", "application/json;charset=UTF-8");
			// Unlike get, no try/catch wraps this, so exceptions reach the caller.
			client.post(context, url, params, responseHandler);
		} else {
			Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT)
					.show();
		}

	}
}
