package com.eltalin.view.circleIndcator;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.eltalin.util.CommonUtil;

/**
 * A row of dots, one per page of a ViewPager, the current one coloured.
 */
public class CircleIndicator extends LinearLayout {

	public CircleIndicator(Context context) {
		this(context, null);
	}

	public CircleIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
	}

	/** Call after the pager has its adapter; it takes the pager's page change listener. */
	public void setViewPager(ViewPager viewPager) {
		// Clears earlier dots, so a second call does not add a second row.
		removeAllViews();
		int size = CommonUtil.dip2px(getContext(), 8);
		// The number of dots is fixed from the adapter's count at this call; later data changes
		// add no dots.
		for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
			LayoutParams lp = new LayoutParams(size, size);
			// Half-dot margins on both sides leave one dot's width between neighbours, for example
			// 8 dp dots with 8 dp gaps.
			lp.leftMargin = lp.rightMargin = size / 2;
			addView(new View(getContext()), lp);
		}
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				select(position);
			}
		});
		select(viewPager.getCurrentItem());
	}

	@SuppressWarnings("deprecation")
	private void select(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			// Every dot gets a new drawable on each change. A position with no dot leaves every
			// dot grey.
			GradientDrawable dot = new GradientDrawable();
			dot.setShape(GradientDrawable.OVAL);
			dot.setColor(i == position ? 0xFFFF6600 : 0xFFCCCCCC);
			getChildAt(i).setBackgroundDrawable(dot);
		}
	}
}
