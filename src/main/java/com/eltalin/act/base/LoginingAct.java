/*
 * Runs the login screen. It checks the phone number and password, then posts them with the app's
 * stored longitude and latitude to the login URL. On a successful response it saves the returned
 * profile fields to preferences and logs into the chat server with the same derived password. The
 * chat callbacks report back only through the handler: message 1 on success and message 2 with the
 * error text on failure. The handler hides the progress view, then either opens MainAct and calls
 * exitLogin, or shows a toast.
 */
package com.eltalin.act.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.loopj.android.http.RequestParams;
import com.eltalin.act.me.UpdatePayPassAct;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.CheckUtil;
import com.eltalin.util.PreferenceUtil;
import com.eltalin.util.StringUtil;
import com.eltalin.util.ToastUtils;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginingAct extends BaseAct{
	TextView login_btn, wangji_pwd_tv;
	private EditText username_et, password_et;
	private MyLinearLayout pd;
	private Context context = this;

	@Override
	protected BaseAct getAct() {
		return this;
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		setContentView(R.layout.logining_act);
		// 将activity加入到list中
		MyApp.getInstance().addActivity(this);
		MyApp.getInstance().addLoginActivity(this);
		login_btn = (TextView) findViewById(R.id.login_btn);
		wangji_pwd_tv = (TextView) findViewById(R.id.wangji_pwd_tv);
		username_et = (EditText) findViewById(R.id.username_et);
		password_et = (EditText) findViewById(R.id.password_et);
		pd = (MyLinearLayout) findViewById(R.id.pd);
	}

	@Override
	protected TopView getTopViews() {
		return new TopView(mTvTopTitle);
	}

	@Override
	protected void processLogic() {
		setTopTitle("登录");
		setlistener();
	}

	private void setlistener() {
		login_btn.setOnClickListener(this);
		wangji_pwd_tv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.wangji_pwd_tv:
			startActivity(new Intent(LoginingAct.this, UpdatePayPassAct.class));
			break;

		case R.id.login_btn:
			// 获取输入框内的数据
			final String username = username_et.getText().toString().trim();
			final String password = password_et.getText().toString();

			// The username is trimmed but the password is not, so spaces typed in the password are
			// kept. An invalid number or an empty password shows a toast and sends no request.
			if (!CheckUtil.checkMDN(username)) {
				ToastUtils.show(context, "请输入正确手机号");
			} else if (TextUtils.isEmpty(password)) {
				ToastUtils.show(context, "请输入密码");
			} else {
				RequestParams params = new RequestParams();
				params.put("username", username);
				// The typed password is never sent. The same getPwd result goes to the request, to
				// the saved "pwd" preference and to the chat login, so all three must stay in
				// step.
				params.put("password", StringUtil.getPwd(password));
				params.put("lng", MyApp.longitude);
				params.put("lat", MyApp.latitude);
				RestClient.post(UrlUtils.login(context), params, context,
						new ResponseListener(context, pd) {

							@Override
							public void success(int statusCode,
									Header[] headers, final JSONObject result) {
								// The headers are handled before the body is parsed, so this step
								// still runs when a body field turns out to be missing.
								StringUtil.getUser_Token(headers);
								PreferenceUtil.putString("phone", username);
								PreferenceUtil.putString("pwd", StringUtil.getPwd(password));
								try {
									// getJSONObject, getString and getBoolean throw JSONException
									// on a missing key. Any missing field jumps to the catch,
									// which hides the progress view and never starts the chat
									// login. Preferences written before that point stay saved.
									final JSONObject body = result
											.getJSONObject("body");
									System.out.println(body.toString());
									final String hxid = body
											.getString("username");
									PreferenceUtil.putString("userNickname", body.getString("userNickname"));
									Log.e("username", hxid+"");
									PreferenceUtil.putString("username", hxid);
									PreferenceUtil.putString("userid",
											body.getString("userId"));

									PreferenceUtil.putBoolean("vip",
											body.getBoolean("userIsVip"));
									// userIsSetpayPassword is optional. If it is absent or null,
									// the stored "key" flag keeps its previous value.
									if (body.has("userIsSetpayPassword")
											&& !body.isNull("userIsSetpayPassword")) {
										PreferenceUtil.putBoolean("key", body.getBoolean("userIsSetpayPassword"));
									}
									final String avatar = body.getString("userHeadPic");
									final String nickname = body.getString("userNickname");
									// 调用sdk登陆方法登陆聊天服务器
									pd.setVisibility(View.VISIBLE);
									EMChatManager.getInstance().login(hxid,
											StringUtil.getPwd(password),
											new EMCallBack() {

												@Override
												public void onSuccess() {
													// 登陆成功，保存当前用户名、头像和昵称
													DemoHelper.getInstance().setCurrentUserName(hxid);

													DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(avatar);
													DemoHelper.getInstance().getUserProfileManager().setCurrentUserNick(nickname);
													EMChatManager.getInstance()
															.loadAllConversations();
													if(!TextUtils.isEmpty(nickname)){
														boolean updatenick = EMChatManager
																.getInstance()
																.updateCurrentUserNick(
																		nickname);
														if (!updatenick) {
															Log.e("LoginActivity",
																	"update current user nick fail");
														}
													}
													// The callbacks never touch views directly. They
													// post to the handler, which was created with the
													// activity, so the view changes and navigation run
													// on that thread.
													handler.sendEmptyMessage(1);
												}

												@Override
												public void onProgress(int progress,
														String status) {
												}

												@Override
												public void onError(int code,
														String message) {
													// The SDK error text travels as msg.obj, and case 2
													// appends it to the Login_failed string.
													handler.obtainMessage(2, message).sendToTarget();
												}
											});// end login

								} catch (JSONException e) {
									pd.setVisibility(View.GONE);
									e.printStackTrace();
								}
							}
						});
			}
			break;

		default:
			break;
		}
	}

	/**
	 * This handler is shared by the chat login callbacks. Code 1 means the chat login succeeded
	 * and code 2 means it failed. Any other code is ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				pd.setVisibility(View.GONE);
				startActivity(new Intent(LoginingAct.this, MainAct.class));
				// MainAct is started before exitLogin and finish, so the new screen is already
				// queued when the login screens close.
				MyApp.getInstance().exitLogin();
				finish();
				break;
			case 2:
				pd.setVisibility(View.GONE);
				Toast.makeText(getApplicationContext(),
						getString(R.string.Login_failed) + msg.obj.toString(),
						Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		};
	};
}
