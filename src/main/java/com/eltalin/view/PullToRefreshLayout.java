package com.eltalin.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * PullToRefreshView around a Pullable child, with refresh / load-more naming. The result passed
 * to the finish calls is not shown.
 */
public class PullToRefreshLayout extends PullToRefreshView {
	public static final int SUCCEED = 0;
	public static final int FAIL = 1;

	/**
	 * The same two events as PullToRefreshView.OnRefreshListener, but handed this layout.
	 */
	public interface OnRefreshListener {
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}

	public PullToRefreshLayout(Context context) {
		super(context);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Replaces any listener set on the PullToRefreshView; the header maps to onRefresh, the footer
	 * to onLoadMore.
	 */
	public void setOnRefreshListener(final OnRefreshListener listener) {
		super.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				listener.onRefresh(PullToRefreshLayout.this);
			}

			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				listener.onLoadMore(PullToRefreshLayout.this);
			}
		});
	}

	@Override
	protected boolean canPullDown() {
		// content must implement Pullable, or this cast throws ClassCastException.
		return ((Pullable) content).canPullDown();
	}

	@Override
	protected boolean canPullUp() {
		return ((Pullable) content).canPullUp();
	}

	public void refreshFinish(int refreshResult) {
		onHeaderRefreshComplete();
	}

	public void loadmoreFinish(int refreshResult) {
		onFooterRefreshComplete();
	}
}
