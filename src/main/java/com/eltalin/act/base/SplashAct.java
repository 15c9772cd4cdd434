/*
 * Shows the splash image with a 2.5 second fade-in, then checks the server for a newer app version
 * before signing the user in again. The end of the fade posts message 4 to the handler, which runs
 * checkUpdate. The update reply either offers a download through update or posts message 3, which
 * logs in with the stored phone and password or opens LoginAct. login calls the app server and
 * then the chat server, and its outcomes post message 1 (open MainAct) or 2 (open LoginAct). A
 * downloaded package is installed only when hasAppSignatures finds the same package name and
 * signer set as the running app.
 */
package com.eltalin.act.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.loopj.android.http.RequestParams;
import com.eltalin.bean.VersionBean;
import com.eltalin.libs.dialog.OarageAlertDialog;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.Constant;
import com.eltalin.util.DownLoadService;
import com.eltalin.util.PreferenceUtil;
import com.eltalin.util.StringUtil;
import com.eltalin.util.ToastUtils;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class SplashAct extends BaseAct {
	private ImageView splashImage;
	private Context context;
	private Animation animation;
	private String version;
	/**
	 * Parsed from the update reply's body; it stays null when parsing fails, which sends the flow
	 * on to login.
	 */
	private VersionBean versionBean;
	/**
	 * Download progress dialog, shared by update with DownLoadService.downfile on the worker
	 * thread and dismissed there on both success and failure.
	 */
	private ProgressDialog pd;
	private PackageManager packageManager;

	/**
	 * Every step of the splash flow goes through this handler by message code, so results from
	 * network and chat callbacks are acted on in the thread that created it, the UI thread, where
	 * activities are started and views changed.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Posted only from the chat login's onSuccess, so both the app server and the chat
			// server have accepted the user.
			case 1://登录成功
				pb.setVisibility(View.GONE);
				startActivity(new Intent(SplashAct.this, MainAct.class));
				MyApp.getInstance().exitLogin();
				finish();
				break;
			// Posted by a chat login error or an unreadable login reply; msg.obj carries the
			// reason but is not read here.
			case 2://登录失败
				pb.setVisibility(View.GONE);
				startActivity(new Intent(SplashAct.this, LoginAct.class));
				finish();
				break;
			// Posted when the update check ends with nothing to install: no readable version, the
			// same version, a failed request, or the user choosing to wait.
			case 3:
				String username=PreferenceUtil.getString("phone");
				// LoginingAct keeps the password's hash, which the login sends as it is.
				String pwd = PreferenceUtil.getString("pwd");
				// Both the stored phone and the hash must be present; otherwise the user signs in
				// by hand on LoginAct.
				if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(pwd)) {
					login(username, pwd);
				} else {
					Intent login = new Intent(SplashAct.this, LoginAct.class);
					startActivity(login);
					finish();
				}
				break;
			case 4:
				checkUpdate();
				break;
			}
		};
	};

	@Override
	protected BaseAct getAct() {
		return this;
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, or requestWindowFeature throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash_act);
		MyApp.getInstance().addActivity(this);
	}

	@Override
	protected TopView getTopViews() {
		return null;
	}

	@Override
	protected void processLogic() {
		context = this;
		splashImage = (ImageView) findViewById(R.id.splashImage);
		// Makes sure the screenshot folder from Constant exists; mkdirs also creates any missing
		// parent folders.
		File filePath = new File(Constant.PIC_SCREENSHOT);
		if (!filePath.exists()) {
			filePath.mkdirs();
		}
		into();
	}

	private void into() {
		// Fades from 10% to full opacity over 2500 ms, and only the end of the fade moves the flow
		// on, so the update check and login wait at least that long.
		animation = new AlphaAnimation(0.1f, 1.0f);
		animation.setDuration(2500);
		splashImage.startAnimation(animation);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				handler.sendEmptyMessage(4);
			}
		});
	}

	/**
	 * Sends the stored credentials with the last known position from MyApp; a success stores the
	 * user's profile fields in preferences and then signs into the chat server with the same
	 * password value.
	 */
	private void login(final String username, final String password) {
		RequestParams params = new RequestParams();
		params.put("username", username);
		params.put("password", password);
		params.put("lng", MyApp.longitude);
		params.put("lat", MyApp.latitude);
		RestClient.post(UrlUtils.login(context), params, context,
				new ResponseListener(context, pb) {
					@Override
					public void failed(int statusCode, Header[] headers,
							Exception e) {
						// Any HTTP failure falls back to manual login, then lets the base listener
						// handle the failure as well.
						Intent login = new Intent(SplashAct.this,
								LoginAct.class);
						startActivity(login);
						finish();
						super.failed(statusCode, headers, e);
					}

					@Override
					public void success(int statusCode, Header[] headers,
							JSONObject result) {

						StringUtil.getUser_Token(headers);
						try {
							JSONObject body = result.getJSONObject("body");
							final String hxid = body.getString("username");
							PreferenceUtil.putString("userNickname", body.getString("userNickname"));
							Log.e("username", hxid + "");
							PreferenceUtil.putString("username", hxid);
							PreferenceUtil.putString("userid",body.getString("userId"));
							PreferenceUtil.putBoolean("vip",body.getBoolean("userIsVip"));
							// The pay-password flag is optional in the reply: when it is absent or
							// null, the stored "key" value is left as it was.
							if (body.has("userIsSetpayPassword") && !body.isNull("userIsSetpayPassword")) {
								PreferenceUtil.putBoolean("key",body.getBoolean("userIsSetpayPassword"));
							}
							final String avatar = body.getString("userHeadPic");
							final String nickname = body
									.getString("userNickname");
							pb.setVisibility(View.VISIBLE);
							// The chat account id is the username from the reply, not the phone
							// number the app server login used.
							EMChatManager.getInstance().login(hxid,
									password, new EMCallBack() {// 回调
										@Override
										public void onSuccess() {
											// Sets the chat helper's current user, avatar and
											// nickname, loads local conversations and then posts
											// message 1; a failed nickname update is only logged.
											DemoHelper.getInstance().setCurrentUserName(
														hxid);
											DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(avatar);
											DemoHelper.getInstance().getUserProfileManager().setCurrentUserNick(nickname);
										EMChatManager.getInstance().loadAllConversations();
										if (!TextUtils.isEmpty(nickname)) {
											boolean updatenick = EMChatManager
													.getInstance()
													.updateCurrentUserNick(
															nickname);
											if (!updatenick) {
												Log.e("LoginActivity",
														"update current user nick fail");
											}
										}

										handler.sendEmptyMessage(1);
									}


										@Override
										public void onProgress(int progress,
												String status) {
										}

										@Override
										public void onError(int code,
												String message) {
											// Hands the error text to the handler as msg.obj, and
											// case 2 then moves to LoginAct.
											handler.obtainMessage(2, message).sendToTarget();
										}
									});
						} catch (JSONException e) {
							// A missing or mistyped body field lands here, and the flow goes to
							// LoginAct as it does after a chat login failure.
							pb.setVisibility(View.GONE);
							handler.obtainMessage(2, e.toString()).sendToTarget();
							e.printStackTrace();
						}
					}
				});

	}

	private void checkUpdate() {
		// Read before the request so the reply handler can compare it with the server's version.
		version = getAppVersion();
		RestClient.get(UrlUtils.update(context), context, new ResponseListener(
				context, pb) {

			@Override
			public void failed(int statusCode, Header[] headers, Exception e) {
				// A failed update request does not hold up startup; the flow goes on to login.
				handler.sendEmptyMessage(3);
			}

			@Override
			public void success(int statusCode, Header[] headers,
					JSONObject result) {

				try {
					// Any parse failure is caught so that the finally block still decides the next
					// step.
					versionBean = JSON.parseObject(result.getString("body"),
							VersionBean.class);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// A reply with no readable version goes on to the login, once.
					if (versionBean == null || "未知版本号".equalsIgnoreCase(version)) {
						handler.sendEmptyMessage(3);
					} else if (version.trim().equalsIgnoreCase(
							versionBean.getVersion().trim())) {// 已是最新版本
						// Reached when both versions match after trimming and ignoring case, e.g.
						// "1.2.0 " against "1.2.0"; any other difference, lower or higher, is
						// offered as an update below.
						handler.sendEmptyMessage(3);
					} else {
						// A null force flag counts as optional. The forced dialog has only the
						// update button, so it gives no path to message 3.
						if (versionBean.getVersionIsForceUpdate() != null
								&& versionBean.getVersionIsForceUpdate()) {// 强制更新
							OarageAlertDialog dialog = new OarageAlertDialog(
									context).builder()
									.setTitle("检测到新版本")
									.setMsg(versionBean.getVersionDesc());
							dialog.setCancelable(true)
									.setPositiveButton("更新",
											new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													update(versionBean
															.getDownloadUrl());
												}
											}).show();
						} else {
							OarageAlertDialog dialog = new OarageAlertDialog(
									context).builder()
									.setTitle("检测到新版本")
									.setMsg(versionBean.getVersionDesc());
							// The optional dialog lets the user wait, which goes on to login, or
							// download now.
							dialog.setCancelable(true)
									.setNegativeButton("下次再说",
											new View.OnClickListener() {

												@Override
												public void onClick(View v) {
													handler.sendEmptyMessage(3);
												}
											})
									.setPositiveButton("立即更新",
											new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													update(versionBean
															.getDownloadUrl());
												}
											}).show();
						}
					}
				}
			}

		});
	}

	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * Returns the installed versionName, or a fixed placeholder string when the package lookup
	 * fails.
	 */
	private String getAppVersion() {
		String versionName = "";
		packageManager = getPackageManager();

		try {
			PackageInfo packinfo = packageManager.getPackageInfo(
					getPackageName(), 0);
			versionName = packinfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			versionName = "版本号未知";
			e.printStackTrace();
		}
		return versionName;
	}

	private void update(final String url) {
		// The download is tried only when external storage is mounted; otherwise a toast is shown
		// and no message is posted, so the flow stops here.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			pd = new ProgressDialog(context);
			pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			pd.setMessage("正在下载");
			pd.setCanceledOnTouchOutside(false);
			pd.show();
			// Downloads off the UI thread through the server's file proxy, passing the dialog so
			// downfile can report progress.
			new Thread() {
				@Override
				public void run() {
					try {
						File file = DownLoadService
								.downfile(
										UrlUtils.SERVER + "eltalin-api/rest/fs/download?url="
												+ url, pd);
						// A package whose signers differ from the running app is deleted, and the
						// throw goes to the catch, which shows the download failure toast.
						if (!hasAppSignatures(file)) {
							file.delete();
							throw new IllegalStateException("package signature does not match");
						}
						pd.dismiss();
						// Opens the package installer on the file and closes the splash screen.
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setDataAndType(Uri.fromFile(file),
								"application/vnd.android.package-archive");
						context.startActivity(intent);
						((Activity) context).finish();
					} catch (Exception e) {
						e.printStackTrace();
						ToastUtils.show(context, "下载文件失败");
						pd.dismiss();
					}
				}
			}.start();
		} else {
			ToastUtils.show(context, "sd卡不可用");
		}
	}

	/**
	 * Accepts the archive only when it parses, declares this app's package name and has a signer
	 * set equal to the installed one; e.g. installed {A} against archive {A, B} fails, because the
	 * sets must match exactly, not just overlap.
	 */
	private boolean hasAppSignatures(File file) {
		if (file == null || !file.exists()) {
			return false;
		}
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0
				|| !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			if (installed.signatures == null || installed.signatures.length == 0) {
				return false;
			}
			// Comparing as sets ignores the order of the signatures and any duplicates among them.
			return new HashSet<Signature>(Arrays.asList(installed.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}
}
