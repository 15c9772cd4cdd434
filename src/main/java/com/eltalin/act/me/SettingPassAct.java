/*
 * Collects a new payment password twice, validates it, and posts it after StringUtil.getPwd
 * together with the verification token from the launching intent. On success it stores a true flag
 * in preferences. The type extra then decides between two paths: return result code 200 and close,
 * or clear the inputs and open the main screen.
 */
package com.eltalin.act.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.eltalin.act.base.BaseAct;
import com.eltalin.act.base.MainAct;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.PreferenceUtil;
import com.eltalin.util.StringUtil;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import org.apache.http.Header;
import org.json.JSONObject;

public class SettingPassAct extends BaseAct {

	@Bind(R.id.editpass)
	EditText editpass;
	@Bind(R.id.btnok)
	Button btnok;
	@Bind(R.id.editquerenpass)
	EditText editquerenpass;
	private Context context = this;
	/**
	 * 1 means the screen returns a result; any other value, including the default 0 when the extra
	 * is absent, takes the path to the main screen.
	 */
	private int type;
	/**
	 * The in-layout progress view that ResponseListener receives for the request.
	 */
	private MyLinearLayout pd;
	private String token;

	@Override
	protected BaseAct getAct() {
		return this;
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		setContentView(R.layout.settingpass_act);
		ButterKnife.bind(this);
		pd = (MyLinearLayout) findViewById(R.id.pd);
		this.type = getIntent().getIntExtra("type", 0);
	}

	@Override
	protected TopView getTopViews() {
		return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
	}

	@Override
	protected void processLogic() {
	    // Null if the launcher omitted the token extra; it is sent unchanged as verToken.
	    token = getIntent().getStringExtra("token");
		setTopTitle("设置支付密码");
		mIvTopLeft.setVisibility(View.VISIBLE);
		mIvTopLeft.setImageResource(R.drawable.top_bar_back);
	}

	@OnClick(R.id.btnok)
	public void ok() {
		// The checks run in order and stop at the first failure: empty password, empty
		// confirmation, mismatch (which also clears the confirmation field), then length. Because
		// length is checked only after the match, "12345" typed twice fails only on the 6-18 rule.
		String pass = editpass.getText().toString();
		String querenpass = editquerenpass.getText().toString();
		if (pass.equals("") || pass.equals(null)) {
			Toast.makeText(this, "请输入密码！", Toast.LENGTH_SHORT).show();
			return;
		} else {
			if (querenpass.equals("") || querenpass.equals(null)) {
				Toast.makeText(this, "请输入确认密码！", Toast.LENGTH_SHORT).show();
				return;
			} else {
				if (!querenpass.equals(pass)) {
					editquerenpass.setText("");
					Toast.makeText(this, "确认密码与输入密码不一致，请重新输入！",
							Toast.LENGTH_SHORT).show();
					return;
				} else {
					if (pass.length() < 6 || pass.length() > 18) {
						Toast.makeText(this, "密码要求6-18位字符！", Toast.LENGTH_SHORT)
								.show();
						return;
					} else {
					    RequestParams params = new RequestParams();
					    params.put("verToken", token);
						// The confirmation value is sent; at this point it equals pass.
						params.put("password", StringUtil.getPwd(querenpass));
						RestClient.post(UrlUtils.setPayPwd(context), params, context,
								new ResponseListener(context, pd) {
									@Override
									public void success(int statusCode,
											Header[] headers, JSONObject result) {
										Toast.makeText(context,
												"设置成功！",
												Toast.LENGTH_SHORT).show();
										if (type == 1) {
											setResult(200);
											PreferenceUtil
													.putBoolean("key", true);
											finish();
										} else {
											editpass.setText("");
											editquerenpass.setText("");
											PreferenceUtil
													.putBoolean("key", true);
											Intent intent = new Intent(context, MainAct.class);
											startActivity(intent);
										}
									}

								});
					}
				}
			}
		}
	}
}
