/*
 * Shows an about screen: the title bar gets a back icon, the version view found in loadViewLayout
 * is filled in processLogic with the app's version name, and tapping the about row opens
 * InfoActivity.
 */
package com.eltalin.act.me;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltalin.act.base.BaseAct;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

/**
 * 
 * 关于我们
 * 
 */
public class AboutAct extends BaseAct {

	/**
	 * The activity itself, used as the Context for the package lookup and for the intent that
	 * opens InfoActivity.
	 */
	private Context context = this;
	private PackageManager packageManager;
	private String appVersion;

	private TextView version;
	private RelativeLayout about;

	@Override
	protected BaseAct getAct() {
		return this;
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		setContentView(R.layout.about_act);
		version = (TextView) findViewById(R.id.version);
		about = (RelativeLayout) findViewById(R.id.about);
		about.setOnClickListener(this);
	}

	@Override
	protected TopView getTopViews() {
		return new TopView(this.mRlTopLeft, this.mIvTopLeft,
 this.mTvTopTitle);
	}

	@Override
	protected void processLogic() {
		appVersion = getAppVersion();
		setTopTitle("关于我们");
		mIvTopLeft.setVisibility(View.VISIBLE);
		mIvTopLeft.setImageResource(R.drawable.top_bar_back);
		version.setText("版本：" + appVersion);
	}

	/**
	 * Looks up this app's own package with no flags and returns its versionName. If the lookup
	 * throws NameNotFoundException, the stack trace is printed and a fixed "version unknown" text
	 * is returned, so processLogic gets text instead of an exception.
	 */
	private String getAppVersion() {
		// 获取一个PackageManager实例
		packageManager = context.getPackageManager();
		String versionName;
		try {
			// 传入一个包名,获取包相关信息的封装类实例
			PackageInfo packinfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);
			// 从packinfo中获取版本号
			versionName = packinfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			versionName = "版本号未知";
		}
		return versionName;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.about://关于我们的页面
			Intent intent = new Intent(context,InfoActivity.class);
			startActivity(intent);
			break;
		}

	}

}
