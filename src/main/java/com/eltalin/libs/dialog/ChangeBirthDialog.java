/*
 * Builds its whole layout in code: a white panel with a centred title, a row of equally weighted
 * NumberPicker wheels and a cancel/confirm row, shown full width at the window's bottom. The
 * protected constructor builds only that frame for a given wheel count. The public constructor
 * turns three wheels into year, month and day, and fitDays keeps the day range in step with the
 * other two. onSure expects a listener set through setBirthdayListener.
 */
package com.eltalin.libs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.eltalin.util.CommonUtil;
import com.zswk.miaoxin.R;

import java.util.Calendar;

/**
 * Bottom picker with a title, a row of wheels and 取消/确定. This class picks year, month and day;
 * ChangetimeDialog and ChangeAddressDialog reuse the frame with their own wheels.
 */
public class ChangeBirthDialog extends Dialog {
	protected NumberPicker[] wheels;
	private TextView tv_title;
	private OnBirthListener birthListener;

	public ChangeBirthDialog(Context context) {
		this(context, 3);
		Calendar c = Calendar.getInstance();
		// The year wheel runs from 1900 to the current year, read once at construction.
		wheels[0].setMinValue(1900);
		wheels[0].setMaxValue(c.get(Calendar.YEAR));
		wheels[1].setMinValue(1);
		wheels[1].setMaxValue(12);
		// Only the day wheel's minimum is fixed here; fitDays sets its maximum whenever year or
		// month change.
		wheels[2].setMinValue(1);
		NumberPicker.OnValueChangeListener days = new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				fitDays();
			}
		};
		// One listener on both year and month, so either change re-computes the last day, e.g.
		// moving to February 2023 caps the day wheel at 28.
		wheels[0].setOnValueChangedListener(days);
		wheels[1].setOnValueChangedListener(days);
		// Opens on today's date; Calendar.MONTH is zero-based, hence the +1 for the 1 to 12 month
		// wheel.
		setDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
	}

	protected ChangeBirthDialog(Context context, int count) {
		super(context, R.style.ActionSheetDialogStyle);
		Context ctx = getContext();
		LinearLayout ll = new LinearLayout(ctx);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setBackgroundColor(Color.WHITE);
		tv_title = new TextView(ctx);
		tv_title.setGravity(Gravity.CENTER);
		tv_title.setTextSize(18);
		tv_title.setPadding(0, CommonUtil.dip2px(ctx, 10), 0, 0);
		ll.addView(tv_title);
		LinearLayout row = new LinearLayout(ctx);
		wheels = new NumberPicker[count];
		for (int i = 0; i < count; i++) {
			wheels[i] = new NumberPicker(ctx);
			// Keeps the picker's embedded text field from taking focus, so values change by
			// scrolling the wheel.
			wheels[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
			// Width 0 with weight 1 shares the row equally among all wheels.
			row.addView(wheels[i], new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
		ll.addView(row);
		LinearLayout buttons = new LinearLayout(ctx);
		Button cancel = new Button(ctx);
		cancel.setText("取消");
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		Button sure = new Button(ctx);
		sure.setText("确定");
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSure();
				dismiss();
			}
		});
		buttons.addView(cancel, new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(sure, new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		ll.addView(buttons);
		setContentView(ll);
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/** Runs on 确定, before the dialog closes. */
	protected void onSure() {
		// Values go out as unpadded decimal strings, e.g. March 5 gives "3" and "5".
		birthListener.onClick(wheels[0].getValue() + "", wheels[1].getValue() + "",
				wheels[2].getValue() + "");
	}

	@Override
	public void setTitle(CharSequence title) {
		// Writes to the built title view instead of the window title that Dialog.setTitle would
		// change.
		tv_title.setText(title);
	}

	/** Month is 1 to 12. */
	public void setDate(int year, int month, int day) {
		// Year and month go in first so fitDays has sized the day wheel before the day is applied,
		// e.g. 31 only fits once a 31-day month is set.
		wheels[0].setValue(year);
		wheels[1].setValue(month);
		fitDays();
		wheels[2].setValue(day);
	}

	/** The day wheel ends at the chosen month's last day. */
	private void fitDays() {
		Calendar m = Calendar.getInstance();
		// clear() drops the current time fields; set takes a zero-based month, so wheel value 2
		// becomes 1.
		m.clear();
		m.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
		// getActualMaximum accounts for leap years: February 2024 gives 29, February 2023 gives
		// 28.
		wheels[2].setMaxValue(m.getActualMaximum(Calendar.DAY_OF_MONTH));
	}

	public void setBirthdayListener(OnBirthListener birthListener) {
		this.birthListener = birthListener;
	}

	public interface OnBirthListener {
		void onClick(String year, String month, String day);
	}
}
