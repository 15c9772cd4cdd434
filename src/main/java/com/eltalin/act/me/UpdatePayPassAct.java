/*
 * First step of a password change: a valid phone number requests an SMS code, and the code label
 * then counts down from 60 seconds before it can be tapped again. A Timer thread decrements time
 * once a second and posts a message to the handler. The handler updates the label on the main
 * thread and stops the timer at zero. next() sends the phone and code for validation and passes
 * the returned token to UpdatePassAct. onDestroy cancels the timer and task so no ticks outlive
 * the screen.
 */
package com.eltalin.act.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltalin.act.base.BaseAct;
import com.eltalin.act.base.MyApp;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.CheckUtil;
import com.eltalin.util.ToastUtils;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePayPassAct extends BaseAct {
	@Bind(R.id.btnnext)
	Button btnnext;

	@Bind(R.id.editphonenum)
	EditText editphonenum;

	@Bind(R.id.edityanzhengma)
	EditText edityanzhengma;

	@Bind(R.id.yanzhengma)
	TextView yanzhengma;
	/**
	 * Seconds left in the countdown; it is written on the Timer thread and read in the handler on
	 * the main thread.
	 */
	private int time = 60;
	private Timer timer;
	private Context context = this;
	private MyLinearLayout pd;

	private TimerTask task = new TimerTask() {

		public void run() {
			time--;
			handler.sendEmptyMessage(1);
		}
	};

	/**
	 * Created during construction on the main thread, so the no-argument Handler delivers messages
	 * there and label changes happen on the UI thread rather than the Timer thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Starting from 60, this branch is reached on the 60th tick, about a minute after the
			// request, and it re-enables tapping the label.
			if (time <= 0) {
				timer.cancel();
				// 计时完毕时触发
				yanzhengma.setText("重新获取");
				yanzhengma.setClickable(true);
			} else {
				yanzhengma.setText(time + "秒后重新获取");
			}
		}
	};

	@Override
	protected BaseAct getAct() {
		return this;
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		setContentView(R.layout.setpaypass_act);
		MyApp.getInstance().addActivity(this);
		MyApp.getInstance().addLoginActivity(this);
		ButterKnife.bind(this);
		btnnext.setText("下一步");
		pd = (MyLinearLayout) findViewById(R.id.pd);
	}

	@Override
	protected TopView getTopViews() {
		return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
	}

	@Override
	protected void processLogic() {
		setTopTitle("修改密码");
		mIvTopLeft.setVisibility(View.VISIBLE);
		mIvTopLeft.setImageResource(R.drawable.top_bar_back);
	}

	@OnClick(R.id.yanzhengma)
	public void getyanzhengma() {
		String phone = editphonenum.getText().toString().trim();
		if (CheckUtil.checkMDN(phone)) {
			RestClient.get(UrlUtils.getCode(phone, context), context,
					new ResponseListener(context, pd) {

						@Override
						public void success(int arg0, Header[] arg1,
								JSONObject response) {
							try {
								String body = response.getString("body");
								if (TextUtils.isEmpty(body)) {
									return;
								}
							} catch (JSONException e) {
								e.printStackTrace();
								return;
							} finally {
								time = 60;
								// A countdown still running from an earlier tap is stopped first.
								if (timer != null) {
									timer.cancel();
								}
								timer = new Timer();
								// a TimerTask can only be scheduled once
								task = new TimerTask() {

									public void run() {
										time--;
										handler.sendEmptyMessage(1);
									}
								};
								// The first tick comes after one second and then one per second:
								// 60 becomes 59 at one second and reaches 0 at sixty seconds.
								timer.schedule(task, 1000, 1000);
								yanzhengma.setClickable(false);
								yanzhengma.setText(time + "秒后重新获取");
								ToastUtils.show(context, "验证码获取成功，请稍后查看短信");

							}

						}
					});
		} else {
			ToastUtils.show(context, "请输入正确手机号码");
		}
	}

	@OnClick(R.id.btnnext)
	public void next() {
		String verCode = edityanzhengma.getText().toString().trim();
		String phone = editphonenum.getText().toString().trim();
		if (!CheckUtil.checkMDN(phone)) {
			ToastUtils.show(context, "请输入正确手机号码");
			return;
		}
		if (TextUtils.isEmpty(verCode)) {
			ToastUtils.show(context, "请填写验证码");
			return;
		}

		RestClient.get(
				UrlUtils.validatever(phone, verCode, context),
				context, new ResponseListener(context, pd) {

					@Override
					public void success(int arg0, Header[] arg1,
							JSONObject response) {
						try {
							// The body of the validation response is taken as the token that
							// UpdatePassAct then uses to build its reset address.
							String token = response.getString("body");
							Intent intent = new Intent();
							intent.putExtra("token", token);
							intent.setClass(UpdatePayPassAct.this,
									UpdatePassAct.class);
							startActivity(intent);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});

	}

	@Override
	protected void onDestroy() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (task != null) {
			task.cancel();
			task = null;
		}
		super.onDestroy();
	}

}
