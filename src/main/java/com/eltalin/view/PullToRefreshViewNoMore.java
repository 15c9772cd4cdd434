package com.eltalin.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * PullToRefreshView whose pull-up can be switched off, with a listener typed to this class.
 */
public class PullToRefreshViewNoMore extends PullToRefreshView {

	public interface OnRefreshListener {
		void onHeaderRefresh(PullToRefreshViewNoMore view);

		void onFooterRefresh(PullToRefreshViewNoMore view);
	}

	public PullToRefreshViewNoMore(Context context) {
		super(context);
	}

	public PullToRefreshViewNoMore(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The base class gets a wrapper that passes this view, not its own argument, so callers
	 * receive PullToRefreshViewNoMore without a cast.
	 */
	public void setOnRefreshListener(final OnRefreshListener listener) {
		super.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				listener.onHeaderRefresh(PullToRefreshViewNoMore.this);
			}

			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				listener.onFooterRefresh(PullToRefreshViewNoMore.this);
			}
		});
	}

	/**
	 * Only stores the flag in the base class's footerEnabled field; it takes effect wherever the
	 * base class reads that field.
	 */
	public void setEnablePullLoadMoreDataStatus(boolean enable) {
		footerEnabled = enable;
	}
}
