/*
 * Binds ShopOrderBean rows into the all_shop_order_item layout, reusing a recycled row when one is
 * passed and fetching its text views through getViewHolder. The goods column is built in one pass
 * over the order's goods.
 */
package com.eltalin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltalin.bean.GoodsBean;
import com.eltalin.bean.ShopOrderBean;
import com.eltalin.util.StringUtil;
import com.zswk.miaoxin.R;

import java.util.List;

/**
 * Order rows: the order number, each goods name with its quantity, and the goods total.
 */
public class AllShopOrderAdapter extends ModuleAdpaer<ShopOrderBean> {

	public AllShopOrderAdapter(Context context, List<ShopOrderBean> result) {
		super(context, result);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only when no recycled row is passed; a recycled row already holds the three
			// text views.
			convertView = inflater.inflate(R.layout.all_shop_order_item, null);
		}
		TextView number = getViewHolder(convertView, R.id.all_shop_order_item_tv_number);
		TextView goods = getViewHolder(convertView, R.id.all_shop_order_item_tv_goods);
		TextView price = getViewHolder(convertView, R.id.all_shop_order_item_tv_price);
		ShopOrderBean bean = result.get(position);
		number.setText("订单号:" + bean.getOrder().getOrderNo());
		StringBuilder text = new StringBuilder();
		// An order with no goods list leaves the goods column empty instead of failing.
		if (bean.getOrderGoods() != null) {
			for (GoodsBean g : bean.getOrderGoods()) {
				text.append(g.getGoodsName()).append(" x").append(g.getGoodsNumber()).append('\n');
			}
		}
		// Goods Tea x2 and Cake x1 give "Tea x2\nCake x1"; trim drops the final newline.
		goods.setText(text.toString().trim());
		// Shows the order's goods price only; freight is not added here.
		price.setText("¥" + StringUtil.FormatDouble(bean.getOrder().getOrderGoodsPrice()));
		return convertView;
	}
}
