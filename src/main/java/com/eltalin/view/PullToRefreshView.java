package com.eltalin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eltalin.util.CommonUtil;

/**
 * Wraps one scrolling child (ListView, GridView or ScrollView). Pulled down at the child's top it
 * shows a header and refreshes; pulled up at its bottom it shows a footer and loads more. The
 * header sits above the child through a negative top margin, and the footer below it.
 */
public class PullToRefreshView extends LinearLayout {
	/**
	 * A refresh state lasts until its complete call; pulling() starts a pull only from IDLE, so
	 * none begins meanwhile.
	 */
	private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, HEADER_REFRESHING = 3, FOOTER_REFRESHING = 4;

	protected View content;
	boolean footerEnabled = true;
	private LinearLayout header, footer;
	private int barHeight, slop, downY, state = IDLE;
	private OnRefreshListener listener;

	public interface OnRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);

		void onFooterRefresh(PullToRefreshView view);
	}

	public PullToRefreshView(Context context) {
		this(context, null);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		barHeight = CommonUtil.dip2px(context, 50);
		slop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = newBar(context);
		footer = newBar(context);
	}

	private LinearLayout newBar(Context context) {
		LinearLayout bar = new LinearLayout(context);
		bar.setGravity(Gravity.CENTER);
		bar.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
		bar.addView(new TextView(context));
		return bar;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The one child from XML; read before the header is inserted at index 0.
		content = getChildAt(0);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, barHeight);
		// A negative margin of one bar height hides the header above the top.
		lp.topMargin = -barHeight;
		addView(header, 0, lp);
		// The footer sits below content and comes into view when the header's margin moves further
		// up.
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	protected boolean canPullDown() {
		return !content.canScrollVertically(-1);
	}

	protected boolean canPullUp() {
		return footerEnabled && !content.canScrollVertically(1);
	}

	/** Starts a pull once the finger has moved past the touch slop toward a free edge. */
	private boolean pulling(MotionEvent e) {
		int dy = (int) e.getY() - downY;
		if (state == IDLE && dy > slop && canPullDown()) {
			state = PULL_DOWN;
		} else if (state == IDLE && dy < -slop && canPullUp()) {
			state = PULL_UP;
		}
		return state == PULL_DOWN || state == PULL_UP;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			downY = (int) e.getY();
			// DOWN always goes on to the child; this layout takes the gesture from the child only
			// once a move starts a pull.
			return false;
		}
		return e.getAction() == MotionEvent.ACTION_MOVE && pulling(e);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		int dy = (int) e.getY() - downY;
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = (int) e.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (pulling(e)) {
				// Half the finger's travel, so the bar follows with some resistance.
				if (state == PULL_DOWN) {
					// With barHeight 100 and dy 240 the margin is 20 and the release text shows.
					// Math.max keeps the header hidden if the finger moves back past its start.
					show(header, Math.max(dy, 0) / 2 >= barHeight ? "松开刷新" : "下拉刷新", false);
					setHeaderMargin(-barHeight + Math.max(dy, 0) / 2);
				} else {
					show(footer, Math.min(dy, 0) / 2 <= -barHeight ? "松开加载" : "上拉加载更多", false);
					setHeaderMargin(-barHeight + Math.min(dy, 0) / 2);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A refresh needs the finger to travel at least twice the bar height.
			if (state == PULL_DOWN && dy / 2 >= barHeight) {
				state = HEADER_REFRESHING;
				show(header, "刷新中", true);
				setHeaderMargin(0);
				if (listener != null) {
					listener.onHeaderRefresh(this);
				}
			} else if (state == PULL_UP && dy / 2 <= -barHeight) {
				state = FOOTER_REFRESHING;
				show(footer, "加载中", true);
				// Two bar heights up: one hides the header, the other lifts content to show the
				// footer.
				setHeaderMargin(-2 * barHeight);
				if (listener != null) {
					listener.onFooterRefresh(this);
				}
			} else if (state == PULL_DOWN || state == PULL_UP) {
				reset();
			}
			break;
		}
		// Always true, so the rest of the gesture comes here.
		return true;
	}

	private void show(LinearLayout bar, String text, boolean busy) {
		bar.getChildAt(0).setVisibility(busy ? VISIBLE : GONE);
		((TextView) bar.getChildAt(1)).setText(text);
	}

	private void setHeaderMargin(int margin) {
		LayoutParams lp = (LayoutParams) header.getLayoutParams();
		lp.topMargin = margin;
		header.setLayoutParams(lp);
	}

	private void reset() {
		state = IDLE;
		setHeaderMargin(-barHeight);
	}

	/** Hides the header; does nothing unless a header refresh is running. */
	public void onHeaderRefreshComplete() {
		if (state == HEADER_REFRESHING) {
			reset();
		}
	}

	/** Hides the footer; does nothing unless a load-more is running. */
	public void onFooterRefreshComplete() {
		if (state == FOOTER_REFRESHING) {
			reset();
		}
	}
}
