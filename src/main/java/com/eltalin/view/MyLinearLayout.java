package com.eltalin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Loading overlay shown while a request runs; it swallows touches so the screen under it can't be
 * pressed meanwhile.
 */
public class MyLinearLayout extends LinearLayout {

	public MyLinearLayout(Context context) {
		super(context);
	}

	public MyLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only touches that no child consumed arrive here; returning true takes them, so nothing
		// beneath gets them.
		return true;
	}
}
