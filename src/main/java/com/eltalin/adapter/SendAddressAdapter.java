/*
 * Lists addresses with a radio button each and tracks which one is chosen. getView asks
 * getSelected for every row, so the check marks follow the current choice. A click on a row stores
 * its index and redraws the list, and callers read the choice through getSelected.
 */
package com.eltalin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.eltalin.bean.AddressBean;
import com.zswk.miaoxin.R;

import java.util.List;

/**
 * Single-choice address rows. A tap on a row selects it; until then the default address ("Y")
 * is selected, or the first row.
 */
public class SendAddressAdapter extends ModuleAdpaer<AddressBean> {
	/**
	 * The row the user picked, or -1 while none was picked.
	 */
	private int selected = -1;

	public SendAddressAdapter(Context context, List<AddressBean> result) {
		super(context, result);
	}

	public int getSelected() {
		if (selected != -1) {
			return selected;
		}
		// With no pick yet, the first address whose isDefault equals "Y" ignoring case wins, so
		// several defaults still yield one index.
		for (int i = 0; i < result.size(); i++) {
			if ("Y".equalsIgnoreCase(result.get(i).getIsDefault())) {
				return i;
			}
		}
		// Also returned for an empty list, so a caller must check the size before using the index.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.send_address_item, null);
		}
		RadioButton check = getViewHolder(convertView, R.id.send_address_item_rb);
		TextView name = getViewHolder(convertView, R.id.send_address_item_tv_name);
		TextView address = getViewHolder(convertView, R.id.send_address_item_tv_address);
		AddressBean bean = result.get(position);
		name.setText(bean.getName() + "  " + bean.getPhone());
		address.setText(bean.getProvince() + bean.getCity() + bean.getCounty() + " " + bean.getAddress());
		// getSelected runs once per bound row, so until a pick is made each bind rescans the list.
		check.setChecked(position == getSelected());
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// position is captured per bind, and setOnClickListener replaces the old listener
				// on a recycled row, so a click names the row the view currently shows.
				selected = position;
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
}
