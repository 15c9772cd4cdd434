package com.eltalin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.bean.GoodsBean;
import com.eltalin.util.StringUtil;
import com.eltalin.util.UrlUtils;
import com.zswk.miaoxin.R;

import java.util.List;

/**
 * Grid cells of an order's goods: picture, name, price and quantity. The two flags and the text
 * that the order detail passes (true, false, "") do not change the cells.
 */
public class GridAdapter extends ModuleAdpaer<GoodsBean> {

	/**
	 * Only context and result reach the base; the other arguments are not kept.
	 */
	public GridAdapter(Context context, List<GoodsBean> result, boolean flag1, boolean flag2, String text) {
		super(context, result);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.order_goods_grid_item, null);
		}
		ImageView icon = getViewHolder(convertView, R.id.order_goods_grid_item_iv_icon);
		TextView name = getViewHolder(convertView, R.id.order_goods_grid_item_tv_name);
		TextView price = getViewHolder(convertView, R.id.order_goods_grid_item_tv_price);
		GoodsBean bean = result.get(position);
		// The goods picture is a path joined to File_URI.
		dispayImage(UrlUtils.File_URI + bean.getGoodsPic(), icon);
		name.setText(bean.getGoodsName());
		// The unit price comes first, then the quantity, and the total is not shown; e.g. price
		// 12.5 and number 2 show as the formatted 12.5 followed by " x2".
		price.setText("¥" + StringUtil.FormatDouble(bean.getGoodsPrice()) + " x" + bean.getGoodsNumber());
		return convertView;
	}
}
