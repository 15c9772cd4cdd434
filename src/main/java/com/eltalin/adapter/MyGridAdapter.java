/*
 * Fills a grid of shop categories, each cell showing a category name and logo. It relies on the
 * generic base class for the inflater, the result list, view lookup by id and image display, and
 * calls the two-argument base constructor without a default image.
 */
package com.eltalin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.bean.ClassifyBean;
import com.zswk.miaoxin.R;

import java.util.List;
import com.eltalin.util.UrlUtils;

public class MyGridAdapter extends ModuleAdpaer<ClassifyBean>{
	public MyGridAdapter(Context context, List<ClassifyBean> result) {
		super(context, result);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = inflater.inflate(R.layout.store_grid_item, null);
		}
		
		// 数据
		ClassifyBean bean = result.get(position);
		
		TextView store_grid_item_tv = getViewHolder(convertView, R.id.store_grid_item_tv_name);
		ImageView store_grid_item_iv_icon = getViewHolder(convertView, R.id.store_grid_item_iv_icon);
		
		// The logo path becomes the url query value of the server download endpoint.
		dispayImage(UrlUtils.SERVER + "eltalin-api/rest/fs/download?url=" + bean.getShopClassifyLogo(), store_grid_item_iv_icon);
		
		store_grid_item_tv.setText(bean.getShopClassifyName());
		return convertView;
	}

}
