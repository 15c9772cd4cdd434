/*
 * Final step of a password reset: the user types a new password twice. ok() checks that the first
 * entry is non-empty and that both entries match. It then posts the processed password to the
 * address built from the token passed in by the previous screen. On success it opens the login
 * screen and calls exitLogin on the app object.
 */
package com.eltalin.act.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltalin.act.base.BaseAct;
import com.eltalin.act.base.LoginingAct;
import com.eltalin.act.base.MyApp;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.StringUtil;
import com.eltalin.util.ToastUtils;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.TopView;
import com.loopj.android.http.RequestParams;
import com.zswk.miaoxin.R;

import org.apache.http.Header;
import org.json.JSONObject;

public class UpdatePassAct extends BaseAct {
	private Context context = this;
	@Bind(R.id.btnok)
	Button btnok;

	@Bind(R.id.editpass)
	EditText editpass;

	@Bind(R.id.editquerenpass)
	EditText editquerenpass;
	private MyLinearLayout pd;
	/**
	 * Token from the launching intent, used to build the request address through UrlUtils.findpwd;
	 * if the extra is missing, it is null.
	 */
	private String token;

	@Override
	protected BaseAct getAct() {
		return this;
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		setContentView(R.layout.updatepaypass_act);
		ButterKnife.bind(this);
		MyApp.getInstance().addActivity(this);
		MyApp.getInstance().addLoginActivity(this);
		pd = (MyLinearLayout) findViewById(R.id.pd);
	}

	@Override
	protected TopView getTopViews() {
		return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
	}

	@Override
	protected void processLogic() {
		setTopTitle("设置密码");
		Intent intent = getIntent();
		token = intent.getStringExtra("token");
		mIvTopLeft.setVisibility(View.VISIBLE);
		mIvTopLeft.setImageResource(R.drawable.top_bar_back);
	}

	@OnClick(R.id.btnok)
	public void ok() {
		String pass = editpass.getText().toString();
		// Only the first field is tested for emptiness; an empty confirmation then fails the
		// equality test below and shows the mismatch message instead.
		if (TextUtils.isEmpty(pass)) {
			ToastUtils.show(context, "请输入密码");
			return;
		}
		String pass1 = editquerenpass.getText().toString();
		if (pass.equals(pass1)) {
			RequestParams params = new RequestParams();
			// The password is passed through StringUtil.getPwd before it is sent, so it is not
			// posted as typed.
			params.put("password", StringUtil.getPwd(pass));
			RestClient.post(UrlUtils.findpwd(token, context), params,
					context, new ResponseListener(context, pd) {

						@Override
						public void success(int arg0, Header[] arg1,
								JSONObject response) {
							ToastUtils.show(context, "重新设置密码成功");
							startActivity(new Intent(context,LoginingAct.class));
							MyApp.getInstance().exitLogin();
						}});
		} else {
			ToastUtils.show(context, "两次密码不一致");
		}
	}
}
