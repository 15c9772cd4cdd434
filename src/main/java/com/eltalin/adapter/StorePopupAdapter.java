package com.eltalin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltalin.bean.ClassifyBean;
import com.zswk.miaoxin.R;

import java.util.List;

/**
 * The filter popup's rows: one category or option name each.
 */
public class StorePopupAdapter extends ModuleAdpaer<ClassifyBean> {

	public StorePopupAdapter(Context context, List<ClassifyBean> result) {
		super(context, result);
	}

	/**
	 * Shows another list in place of the current one.
	 */
	public void setList(List<ClassifyBean> list) {
		// Only the reference is replaced: later edits to the old list no longer show, and a null
		// list fails in getCount.
		result = list;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.store_popup_item, null);
		}
		TextView name = getViewHolder(convertView, R.id.store_popup_item_tv_name);
		name.setText(result.get(position).getShopClassifyName());
		return convertView;
	}
}
