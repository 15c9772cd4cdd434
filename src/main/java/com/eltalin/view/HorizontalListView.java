/*
 * Implements an AdapterView by hand: fill() creates a child for every adapter item, onMeasure
 * gives each child its natural width, onLayout places them left to right, and scrolling shifts
 * scrollX instead of moving children. Every touch goes to a GestureDetector, which turns drags
 * into clamped horizontal scrolls and taps into performItemClick on the child under the finger. A
 * registered DataSetObserver rebuilds all children whenever the adapter reports a change.
 */
package com.eltalin.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A short list laid out in one row that scrolls sideways; a tap gives an item click. It makes a
 * view for every item (no recycling), which suits the few items it shows.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	private ListAdapter adapter;
	private GestureDetector detector;
	private DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fill();
		}

		@Override
		public void onInvalidated() {
			fill();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// dispatchTouchEvent returns the detector's result, so true here claims the
				// gesture; false would stop the later events from arriving.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// Once a drag starts, ancestors such as a vertical scroller are asked not to take
				// over the rest of the gesture.
				getParent().requestDisallowInterceptTouchEvent(true);
				// The scroll limit is how far the last child's right edge passes the view's width,
				// e.g. children ending at 900 in a 600 px view give 300; 0 when they fit.
				int max = getChildCount() == 0 ? 0 : Math.max(0, getChildAt(getChildCount() - 1).getRight() - getWidth());
				// distanceX is positive when the finger moves left, which raises scrollX; the
				// result is kept within 0 to the limit.
				scrollTo(Math.max(0, Math.min(max, getScrollX() + (int) distanceX)), 0);
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// Adding scrollX turns the touch x into the children's layout coordinates.
				int x = (int) e.getX() + getScrollX();
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (x >= child.getLeft() && x < child.getRight()) {
						// The child index is the adapter position because fill adds items in
						// adapter order.
						performItemClick(child, i, adapter.getItemId(i));
						break;
					}
				}
				return true;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			// Detaches from the old adapter so its changes no longer rebuild this view.
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		adapter.registerDataSetObserver(observer);
		fill();
	}

	private void fill() {
		// The InLayout variants skip a layout request per child; the single requestLayout below
		// runs one pass for all.
		removeAllViewsInLayout();
		for (int i = 0; i < adapter.getCount(); i++) {
			View child = adapter.getView(i, null, this);
			LayoutParams lp = child.getLayoutParams();
			addViewInLayout(child, -1, lp == null ? generateDefaultLayoutParams() : lp, true);
		}
		// Scroll returns to the start because the old offset may exceed the new content width.
		scrollTo(0, 0);
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// An UNSPECIFIED width lets each child take its natural width; height follows the
			// parent's spec and the child's own layout height.
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
			height = Math.max(height, child.getMeasuredHeight());
		}
		// Height is the tallest child, limited by the parent's spec.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int x = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Children sit side by side from x=0, e.g. widths 200 and 300 occupy 0 to 200 and 200
			// to 500.
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Events go only to the detector, so children get no touches of their own; taps reach the
		// app through performItemClick.
		return detector.onTouchEvent(ev);
	}

	@Override
	public View getSelectedView() {
		// No selection is kept, so setSelection below does nothing.
		return null;
	}

	@Override
	public void setSelection(int position) {
	}
}
