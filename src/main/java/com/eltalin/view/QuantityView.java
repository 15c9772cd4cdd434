package com.eltalin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A "−  n  +" stepper for a quantity of at least 1.
 */
public class QuantityView extends LinearLayout implements View.OnClickListener {
	/**
	 * Starts at 1. The lower bound rests on update() disabling minus at 1, and there is no upper
	 * limit.
	 */
	private int quantity = 1;
	private Button minus, plus;
	private TextView count;

	public QuantityView(Context context) {
		this(context, null);
	}

	public QuantityView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		minus = new Button(context);
		minus.setText("-");
		minus.setOnClickListener(this);
		count = new TextView(context);
		count.setGravity(Gravity.CENTER);
		count.setMinEms(2);
		plus = new Button(context);
		plus.setText("+");
		plus.setOnClickListener(this);
		addView(minus);
		addView(count);
		addView(plus);
		// Run once so the shown text and minus's disabled state match the starting value.
		update();
	}

	@Override
	public void onClick(View v) {
		// Any view other than plus counts as a decrement.
		quantity += v == plus ? 1 : -1;
		update();
	}

	private void update() {
		count.setText(String.valueOf(quantity));
		minus.setEnabled(quantity > 1);
	}

	public int getQuantity() {
		return quantity;
	}
}
