package com.eltalin.img;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The image browser's pager. A pinch on a zoomable page can hand ViewPager a pointer index it no
 * longer has; that throws IllegalArgumentException, which is dropped here.
 */
public class ScrollViewPager extends ViewPager {

	public ScrollViewPager(Context context) {
		super(context);
	}

	public ScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			// Returning false leaves the event with the child page, such as a zoomed image, and
			// starts no page swipe.
			return false;
		}
	}
}
