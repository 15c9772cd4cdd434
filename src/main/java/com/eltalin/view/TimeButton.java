package com.eltalin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.eltalin.act.base.MyApp;

import java.util.HashMap;

/**
 * A button that, once clicked, is disabled and counts down ("n" + textAfter) for the set length,
 * then shows textBefore again. The end time is kept in MyApp.map, so leaving and reopening the
 * screen goes on with the same countdown. A listener set with setOnClickListener runs after the
 * countdown has started.
 */
public class TimeButton extends Button {
	private String textAfter = "", textBefore = "";
	private long lenght = 60 * 1000L;
	private OnClickListener listener;
	private Runnable tick = new Runnable() {
		@Override
		public void run() {
			long left = end() - System.currentTimeMillis();
			if (left > 0) {
				setEnabled(false);
				// Seconds round up: 59001 ms shows 60 and 1 ms shows 1, so 0 is never shown.
				setText((left + 999) / 1000 + textAfter);
				// Reposts itself each second while time is left; onDetachedFromWindow removes the
				// pending tick.
				postDelayed(this, 1000);
			} else {
				// Removing the entry makes end() return 0, so a later attach does not restart the
				// countdown.
				MyApp.map.remove(key());
				setEnabled(true);
				setText(textBefore);
			}
		}
	};

	public TimeButton(Context context) {
		this(context, null);
	}

	public TimeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The end time is stored before tick runs, because tick reads it back through
				// end().
				MyApp.map.put(key(), System.currentTimeMillis() + lenght);
				tick.run();
				if (listener != null) {
					listener.onClick(v);
				}
			}
		});
		// Must exist before end() or a click looks anything up.
		if (MyApp.map == null) {
			MyApp.map = new HashMap<String, Long>();
		}
	}

	private String key() {
		// Keyed by view id, so buttons sharing an id, or all having none, share one countdown.
		return "TimeButton" + getId();
	}

	private long end() {
		Long end = MyApp.map.get(key());
		return end == null ? 0 : end;
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		listener = l;
	}

	public TimeButton setTextAfter(String text) {
		textAfter = text;
		return this;
	}

	public TimeButton setTextBefore(String text) {
		textBefore = text;
		// Shown at once; during a countdown the next tick overwrites it.
		setText(text);
		return this;
	}

	/**
	 * Milliseconds. It is read at click time, so it applies from the next click on.
	 */
	public TimeButton setLenght(long lenght) {
		this.lenght = lenght;
		return this;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Goes on with a countdown started before this screen was left, or ends one that ran out.
		if (end() > 0) {
			tick.run();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(tick);
		super.onDetachedFromWindow();
	}
}
