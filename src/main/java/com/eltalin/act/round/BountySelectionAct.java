/*
 * Shows a filter screen whose top bar has a right button reading 完成; tapping it only shows a toast
 * with that text, and nothing is sent to another screen.
 */
package com.eltalin.act.round;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.eltalin.act.base.BaseAct;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

public class BountySelectionAct extends BaseAct
{

	@Override
	protected BaseAct getAct()
	{
		return this;
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState)
	{
		setContentView(R.layout.bounty_selection_act);
		ButterKnife.bind(this);
	}

	@Override
	protected TopView getTopViews()
	{
		// The right-hand views are passed as well, so the top bar has a right button.
		return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle, mRlTopRight,
				mTvTopRight);
	}

	@Override
	protected void processLogic()
	{
		setTopTitle("筛选");
		mTvTopRight.setText("完成");

	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		if (v == mRlTopRight)
		{
			toast("完成");
		}
	}

}
