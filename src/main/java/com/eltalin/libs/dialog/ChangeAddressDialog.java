package com.eltalin.libs.dialog;

import android.content.Context;
import android.widget.NumberPicker;

import com.eltalin.act.base.MyApp;
import com.eltalin.act.dao.AreaDBHelper;

import java.util.List;

/**
 * ChangeBirthDialog's frame with province, city and district wheels from AreaDBHelper; a new
 * province or city refills the wheels after it. 确定 returns the three names.
 */
public class ChangeAddressDialog extends ChangeBirthDialog implements
		NumberPicker.OnValueChangeListener {
	private AreaDBHelper db = MyApp.getInstance().areaDBHelper;
	private OnAddressCListener addressListener;

	public ChangeAddressDialog(Context context) {
		// Three wheels. Only province and city listen, because a district change affects no wheel
		// after it.
		super(context, 3);
		wheels[0].setOnValueChangedListener(this);
		wheels[1].setOnValueChangedListener(this);
		// Fills all three wheels at their first entries.
		setAddress(null, null, null);
	}

	/** Shows the given names; a null or unknown name selects the first entry. */
	public void setAddress(String province, String city, String county) {
		fill(0, db.getProvinces(), province);
		fill(1, db.getCities(name(0)), city);
		fill(2, db.getDistricts(name(0), name(1)), county);
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// Cities are refilled first, so the district lookup below uses the new province's first
		// city.
		if (picker == wheels[0]) {
			fill(1, db.getCities(name(0)), null);
		}
		fill(2, db.getDistricts(name(0), name(1)), null);
	}

	private void fill(int i, List<String> names, String selected) {
		// Cleared first so the old names never meet a larger range, which would index past their
		// end.
		wheels[i].setDisplayedValues(null);
		wheels[i].setMaxValue(names.size() - 1);
		wheels[i].setDisplayedValues(names.toArray(new String[names.size()]));
		// indexOf gives -1 for a null or unknown name; max turns that into the first entry.
		wheels[i].setValue(Math.max(0, names.indexOf(selected)));
	}

	private String name(int i) {
		return wheels[i].getDisplayedValues()[wheels[i].getValue()];
	}

	@Override
	protected void onSure() {
		addressListener.onClick(name(0), name(1), name(2));
	}

	public void setAddresskListener(OnAddressCListener addressListener) {
		this.addressListener = addressListener;
	}

	public interface OnAddressCListener {
		void onClick(String province, String city, String county);
	}
}
