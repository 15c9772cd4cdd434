/*
 * Second step of sign-up: the user picks a password and confirms it, and the screen registers the
 * account with the token and referral code received from RegistAct. A matching, non-empty password
 * goes through StringUtil.getPwd and is sent in a POST to the register URL. On success the screen
 * opens LoginingAct and then calls exitLogin, which finishes every screen added with
 * addLoginActivity, this one and RegistAct included.
 */
package com.eltalin.act.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.StringUtil;
import com.eltalin.util.ToastUtils;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import org.apache.http.Header;
import org.json.JSONObject;

public class SetLoginPsdAat extends BaseAct {

	
	private	Context context=this;
	private String token,recommended;
	
	private EditText inputpwd_et, surepwd_et;
	@Bind(R.id.finish_btn) TextView finish_btn;
	private MyLinearLayout pd;
	@Override
	protected BaseAct getAct() {
		return this;
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		setContentView(R.layout.setloginpwd_act);
		MyApp.getInstance().addActivity(this);
		MyApp.getInstance().addLoginActivity(this);
		ButterKnife.bind(this);
		inputpwd_et = (EditText) findViewById(R.id.inputpwd_et);
		surepwd_et = (EditText) findViewById(R.id.surepwd_et);
		pd=(MyLinearLayout) findViewById(R.id.pd);
	}


	@Override
	protected TopView getTopViews() {
		return new TopView(mRlTopLeft,mIvTopLeft,mTvTopTitle);
	}

	@Override
	protected void processLogic() {
		setTopTitle("设置密码");
		finish_btn.setOnClickListener(this);
		// Both extras come from RegistAct after its code check; they are read here, before any
		// click can use them.
		token=getIntent().getStringExtra("token");
		recommended=getIntent().getStringExtra("recommended");
	}


	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.finish_btn:
			String pwd1=inputpwd_et.getText().toString();
			if(TextUtils.isEmpty(pwd1)){
				 ToastUtils.show(context, "请输入密码");
			}else{
				String pwd2=surepwd_et.getText().toString();
				// Only the first field is checked for emptiness; an empty confirmation with a
				// filled password ends up in the mismatch branch.
				if(pwd1.equals(pwd2)){
					// The password goes in the POST body, so that no URL or log carries it.
					RequestParams params = new RequestParams();
					params.put("password", StringUtil.getPwd(pwd1));
					RestClient.post(UrlUtils.register(token, recommended, context), params, context,
					new ResponseListener(context,pd) {
						
						@Override
						public void success(int statusCode, Header[] headers,
								JSONObject result) {
							ToastUtils.show(context, "注册成功");
							// The login screen is started first, then the sign-up screens are
							// finished.
							startActivity(new Intent(SetLoginPsdAat.this,LoginingAct.class));
							MyApp.getInstance().exitLogin();
						   		
						}
					});
				}else{
					ToastUtils.show(context, "两次密码不一致");
				}
			}
			
			break;

		default:
			break;
		}
	}
	

}
