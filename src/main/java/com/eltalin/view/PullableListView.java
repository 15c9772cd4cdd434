package com.eltalin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullableListView extends ListView implements Pullable {

	public PullableListView(Context context) {
		super(context);
	}

	public PullableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean canPullDown() {
		// An empty list scrolls neither way, so it reports true for both pull directions.
		return !canScrollVertically(-1);
	}

	@Override
	public boolean canPullUp() {
		return !canScrollVertically(1);
	}
}
