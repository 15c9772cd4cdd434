/*
 * Fills a goods row with the goods picture, the formatted price and the sales count. The adapter
 * has no click handling.
 */
package com.eltalin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.bean.GoodsBean;
import com.eltalin.util.StringUtil;
import com.zswk.miaoxin.R;

import java.util.List;
import com.eltalin.util.UrlUtils;

public class ShopDetailGroupAdapter extends ModuleAdpaer<GoodsBean> {

	public ShopDetailGroupAdapter(Context context, List<GoodsBean> result) {
		super(context, result,R.drawable.default_image);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if(view==null){
			view = inflater.inflate(R.layout.shop_detail_buy_list_item, null);
		}
		ImageView icon = getViewHolder(view, R.id.icon);
		TextView price = getViewHolder(view, R.id.price);
		TextView selnum = getViewHolder(view, R.id.selnum);
		GoodsBean bean = result.get(position);
		// The picture URL is the server download endpoint with the goods picture value appended as
		// the url parameter.
		dispayImage(UrlUtils.SERVER + "eltalin-api/rest/fs/download?url="+bean.getGoodsPic(), icon);
		price.setText(StringUtil.FormatDouble(bean.getGoodsPrice()));
		// Sales count shown after a fixed label.
		selnum.setText("销量："+bean.getSaleCount());
		return view;
	}
	
	
}
