/*
 * Shows the splash layout only until it opens SplashAct and finishes right away, handing the whole
 * startup flow to SplashAct.
 */
package com.eltalin.act.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

@SuppressLint("HandlerLeak")
public class SplashAct1 extends BaseAct {

	@Override
	protected BaseAct getAct() {
		return this;
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		setContentView(R.layout.splash_act);
		MyApp.getInstance().addActivity(this);
	}

	@Override
	protected TopView getTopViews() {
		return null;
	}

	@Override
	protected void processLogic() {
		// Finishing here keeps this screen out of the back stack.
		Intent intent = new Intent(SplashAct1.this, SplashAct.class);
		startActivity(intent);
		finish();
	}
}
