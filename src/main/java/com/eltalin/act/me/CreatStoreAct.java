/*
 * Shows a screen with a next button and a tappable layout: the button opens StoreInfoAct, and the
 * layout opens XieYiAct with its type extra set to false. The activity registers itself in both
 * MyApp activity lists when its layout loads.
 */
package com.eltalin.act.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.eltalin.act.base.BaseAct;
import com.eltalin.act.base.MyApp;
import com.eltalin.act.base.XieYiAct;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

/**
 * 创建店铺
 */
public class CreatStoreAct extends BaseAct {

	private Context context;
	private Button next_btn;
	private LinearLayout layout;
	@Override
	protected BaseAct getAct() {
		return this;
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		setContentView(R.layout.creatstort_act);
		context=this;
		next_btn=(Button) findViewById(R.id.next_btn);
		layout=(LinearLayout) findViewById(R.id.layout);
		// Both views send taps to this class's onClick, which dispatches on the view id after the
		// base class handles the click.
		layout.setOnClickListener(this);
		next_btn.setOnClickListener(this);
		MyApp.getInstance().addActivity(this);
		MyApp.getInstance().addLoginActivity(this);
	}

	@Override
	protected TopView getTopViews() {
		return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle,mRlTopRight, mIvTopRight);
	}

	@Override
	protected void processLogic() {
		setTopTitle("创建店铺");
		// The right-hand top icon gets a drawable and is then hidden at once, so it takes no room
		// on this screen.
		mIvTopRight.setImageDrawable(getResources().getDrawable(R.drawable.ico_wenhao));
		mIvTopRight.setVisibility(View.GONE);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.next_btn:
			startActivity(new Intent(context, StoreInfoAct.class));
			break;
		case R.id.layout:
			Intent intent = new Intent();
			intent.setClass(CreatStoreAct.this, XieYiAct.class);
			intent.putExtra("type", false);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
