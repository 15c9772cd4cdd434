/*
 * Fills a store row with the shop's notice, classification text, logo, distance in km and name.
 * The logo is loaded through the inherited dispayImage from the server download endpoint.
 */
package com.eltalin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.bean.ShopItemBean;
import com.eltalin.util.StringUtil;
import com.zswk.miaoxin.R;

import java.util.List;
import com.eltalin.util.UrlUtils;

public class StoreListAdapter extends ModuleAdpaer<ShopItemBean> {
	private Context mContext;

	public StoreListAdapter(Context context, List<ShopItemBean> result) {
		super(context, result, R.drawable.default_image);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.store_list_item, null);
		}
		TextView description = getViewHolder(convertView, R.id.description);
		TextView name = getViewHolder(convertView, R.id.name);
		TextView type = getViewHolder(convertView, R.id.type);
		ImageView icon = getViewHolder(convertView, R.id.icon);
		TextView distance = getViewHolder(convertView, R.id.distance);
		ShopItemBean bean = result.get(position);
		description.setText(bean.getShopNotice());
		type.setText(bean.getShopClassifyStr());
		dispayImage(UrlUtils.SERVER + "eltalin-api/rest/fs/download?url="+bean.getShopLogoUrl(), icon);
		// doubleValue is called on the result of getDistance, so that value must be non-null.
		// Unlike RoundTaskAdapter, there is no fallback to 0km for a missing value.
		distance.setText(StringUtil.getNum(bean.getDistance().doubleValue(), 2)+"km");
		name.setText(bean.getShopName());
		return convertView;
	}
}
