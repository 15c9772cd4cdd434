package com.eltalin.libs.dialog;

import android.content.Context;

/**
 * ChangeBirthDialog's frame with an hour (0-23) and a minute (0-59) wheel; both come back as two
 * digits.
 */
public class ChangetimeDialog extends ChangeBirthDialog {
	private OnBirthListener timeListener;

	public ChangetimeDialog(Context context) {
		// Two wheels. Their minimum stays at NumberPicker's default of 0.
		super(context, 2);
		wheels[0].setMaxValue(23);
		wheels[1].setMaxValue(59);
	}

	@Override
	protected void onSure() {
		timeListener.onClick(twoDigits(wheels[0].getValue()), twoDigits(wheels[1].getValue()));
	}

	private static String twoDigits(int v) {
		// 7 becomes "07"; any value from 0 to 59 gives two characters.
		return (v < 10 ? "0" : "") + v;
	}

	/**
	 * An overload, not an override: it takes this class's two-value OnBirthListener.
	 */
	public void setBirthdayListener(OnBirthListener timeListener) {
		this.timeListener = timeListener;
	}

	public interface OnBirthListener {
		void onClick(String hh, String mm);
	}
}
