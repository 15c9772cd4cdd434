/*
 * First step of sign-up: the user enters a phone number, requests an SMS code and then submits it
 * along with an optional referral code. When a code request succeeds, a 60-second countdown
 * starts, in which a Timer thread decrements time and posts to the handler so the label is changed
 * on the main thread. A verified code returns a token in the body field, and the token and
 * referral text are passed to SetLoginPsdAat. The screen registers in both activity lists of MyApp
 * so exitLogin can close it once registration completes.
 */
package com.eltalin.act.base;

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

public class RegistAct extends BaseAct {

	private Context	context	= this;


	private	EditText editphonenum, edityanzhengma;
	private	TextView yanzhengma;
	private EditText edittuijian;
	@Bind(R.id.btnnext) Button btnnext;
	@Bind(R.id.xieyitext) TextView xieyitext;
	private MyLinearLayout pd;
	@Override
	protected BaseAct getAct() {
		return this;
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		setContentView(R.layout.regist_act);
		MyApp.getInstance().addActivity(this);
		MyApp.getInstance().addLoginActivity(this);
		// ButterKnife fills btnnext and xieyitext; the other views are looked up by hand below.
		ButterKnife.bind(this);
		editphonenum = (EditText) findViewById(R.id.editphonenum);
		yanzhengma = (TextView) findViewById(R.id.yanzhengma);
		edittuijian = (EditText) findViewById(R.id.edittuijian);
		edityanzhengma = (EditText) findViewById(R.id.edityanzhengma);
		pd=(MyLinearLayout) findViewById(R.id.pd);
	}


	@Override
	protected TopView getTopViews() {
		return new TopView(mTvTopTitle);
	}

	@Override
	protected void processLogic() {
		/**设置页面的标题*/
		setTopTitle("注册");
		btnnext.setOnClickListener(this);
		xieyitext.setOnClickListener(this);
		yanzhengma.setOnClickListener(this);
	}
	private Timer	timer;
	/**
	 * Seconds left in the resend countdown; reset to 60 before each countdown starts.
	 */
	private int		time	= 60;

	private Handler	handler	= new Handler() {

								@Override
								public void handleMessage(Message msg) {
									// Reached after 60 ticks of one second each: the timer is
									// stopped and the label becomes tappable again.
									if (time <= 0) {
										timer.cancel();
										yanzhengma.setText("重新获取");
										yanzhengma.setClickable(true);
									} else {
										yanzhengma.setText(time + "秒后重新获取");
									}
								}

							};
	private TimerTask task = newCountdownTask();

	// 一个TimerTask只能被调度一次，每次倒计时都需要新建
	private TimerTask newCountdownTask() {
		return new TimerTask() {
			@Override
			public void run() {
				time--;
				handler.sendEmptyMessage(1);
			}
		};
	}

	@Override
	public void onClick(View v) {
	Intent intent=new Intent();
		super.onClick(v);
		switch (v.getId()) {
		case R.id.yanzhengma:

			String phonenum=	editphonenum.getText().toString().trim();
			// An invalid number sends no request and only shows a toast.
			if (CheckUtil.checkMDN(phonenum)) {
				RestClient.get(UrlUtils.getResgitCode(phonenum,context), context,
						      new ResponseListener(context,pd){
					@Override
					public void success(int statusCode, Header[] headers,
							JSONObject result) {
						try {
							String   body=result.getString("body");
							if(TextUtils.isEmpty(body)){
								}
						} catch (JSONException e) {
							e.printStackTrace();
						}finally{
							// The countdown starts in finally, so it runs even if the body cannot
							// be read from the response.
							time = 60;
							// A new Timer and task are created each time because a cancelled Timer
							// cannot schedule again.
							timer = new Timer();
							task = newCountdownTask();
							// First tick after one second, then one every second.
							timer.schedule(task, 1000,1000);
							 // Clicks are blocked while the countdown runs, so a new code cannot
							 // be requested until it ends.
							 yanzhengma.setClickable(false);
							 yanzhengma.setText(time + "秒后重新获取");
							 ToastUtils.show(context, "验证码获取成功，请稍后查看短信");
						}
					}
				});
			}else{
				ToastUtils.show(context, "请输入正确手机号码");
			}
			
			break;
		case R.id.xieyitext:
			intent.setClass(context, XieYiAct.class);
			intent.putExtra("type", true);
			startActivity(intent);
			break;
		case R.id.btnnext:
			String vercode=edityanzhengma.getText().toString().trim();
			String phonenumber=editphonenum.getText().toString().trim();
			
			if (CheckUtil.checkMDN(phonenumber)) {
				if(TextUtils.isEmpty(vercode)){
					ToastUtils.show(context, "请填写验证码");
				}else{
					RestClient.get(UrlUtils.validatever(phonenumber,vercode, context), context, 
							new ResponseListener(context,pd){
						@Override
						public void success(int statusCode, Header[] headers,
								JSONObject result) {
							try {
							   // The body of a successful check is the token that SetLoginPsdAat
							   // later passes to the register URL.
							   String  token=result.getString("body");
							   Intent intent=new Intent();
							   intent.putExtra("token",token);
							   intent.putExtra("recommended", edittuijian.getText().toString().trim());
							   intent.setClass(context, SetLoginPsdAat.class);
							   startActivity(intent);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
				}
			}else{
				ToastUtils.show(context, "请输入正确手机号码");
			}
			
			break;
		default:
			break;
		}
		
	}
	@Override
	protected void onDestroy() {
		// Stops the timer thread so no more ticks reach the handler after the screen is gone.
		if(timer != null){
			timer.cancel();
			timer = null;
		}
		if(task != null){
			task.cancel();
			task = null;
		}
		super.onDestroy();
	}

}
