package com.eltalin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * A ExpandableListView inside a ScrollView: it measures all its rows and lets the ScrollView do the scrolling.
 */
public class ExpendListviewForScrollView extends ExpandableListView {

	public ExpendListviewForScrollView(Context context) {
		super(context);
	}

	public ExpendListviewForScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The largest size a MeasureSpec holds (its top two bits are the mode), as AT_MOST, so
		// every row is measured and counted in the height.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
