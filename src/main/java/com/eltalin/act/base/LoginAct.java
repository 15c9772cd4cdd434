/*
 * Entry screen with login and register links and no top-bar views; it adds itself to MyApp's
 * activity and login lists, and on each creation clears the stored access user and token before
 * either link is used.
 */
package com.eltalin.act.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.eltalin.util.PreferenceUtil;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

public class LoginAct extends BaseAct {
	private Context context;
	TextView logining_tv;
	TextView register_tv;

	@Override
	protected BaseAct getAct() {
		return this;
	}

	@Override
	protected void loadViewLayout(Bundle saveInstanceState) {
		setContentView(R.layout.login_act);
		MyApp.getInstance().addActivity(this);
		MyApp.getInstance().addLoginActivity(this);
		context = this;
		logining_tv = (TextView) findViewById(R.id.login_tv);
		register_tv = (TextView) findViewById(R.id.regist_tv);
		logining_tv.setOnClickListener(this);
		register_tv.setOnClickListener(this);
	}

	@Override
	protected TopView getTopViews() {
		return null;
	}

	@Override
	protected void processLogic() {
		// Runs once per creation from BaseAct.initView, after the layout is loaded.
		PreferenceUtil.removeString("eltalin-ACCESS-USER");
		PreferenceUtil.removeString("eltalin-ACCESS-TOKEN");
	}

	@Override
	public void onClick(View view) {
		// super runs first so the base top-bar handling still applies; each text view then opens
		// its own screen.
		super.onClick(view);
		if (view == logining_tv) {
			startActivity(new Intent(context, LoginingAct.class));
		}
		if (view == register_tv) {
			startActivity(new Intent(context, RegistAct.class));
		}
	}
}
