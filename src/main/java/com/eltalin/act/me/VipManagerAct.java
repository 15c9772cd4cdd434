/*
 * Membership screen: the layout ll is hidden when the launching intent marks the user as already a
 * member, and the button opens OpenVIPAct for a result. A returned result code of 200 sets the
 * member flag, stores it under the vip preference and hides ll.
 */
package com.eltalin.act.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltalin.act.base.BaseAct;
import com.eltalin.util.PreferenceUtil;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

/**
 * 会员管理
 */
public class VipManagerAct extends BaseAct {
	@Bind(R.id.finish_btn)
	Button finish_btn;

	@Bind(R.id.ll)
	LinearLayout ll;

	private Context context;

	private boolean isVip = false;

	@Override
	protected BaseAct getAct() {
		return this;
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		setContentView(R.layout.vipmanager_act);
		context = this;
		ButterKnife.bind(this);
	}

	@Override
	protected TopView getTopViews() {
		return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle, mRlTopRight,
				mIvTopRight);
	}

	@Override
	protected void processLogic() {
		setTopTitle("会员管理");
		// Defaults to false when the extra is missing, which leaves ll visible.
		isVip = getIntent().getBooleanExtra("vip", false);
		if (isVip) {
			ll.setVisibility(View.GONE);
		}
		mIvTopRight.setImageDrawable(getResources().getDrawable(
				R.drawable.ico_wenhao));
		mIvTopRight.setVisibility(View.GONE);
		setlistener();
	}

	private void setlistener() {
		finish_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == finish_btn) {
			startActivityForResult(new Intent(context, OpenVIPAct.class), 100);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the result code is tested; any other code leaves the flag, the preference and ll as
		// they were.
		if (resultCode == 200) {
			isVip = true;
			PreferenceUtil.putBoolean("vip", isVip);
			ll.setVisibility(View.GONE);
		}
	}

}
