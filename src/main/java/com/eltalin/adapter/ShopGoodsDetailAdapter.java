/*
 * Lists a shop's goods with picture, a discounted-price label, sales count and name, plus an
 * add-to-cart button. The isuser flag, fixed at construction, decides how the button behaves. When
 * it is true, the button is drawn with grey_bg and taps do nothing. When it is false, a tap sends
 * a request that adds one unit of that goods to the cart, and a toast is shown on success.
 */
package com.eltalin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltalin.bean.GoodsBean;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.StringUtil;
import com.eltalin.util.ToastUtils;
import com.eltalin.util.UrlUtils;
import com.zswk.miaoxin.R;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class ShopGoodsDetailAdapter extends ModuleAdpaer<GoodsBean> {
	private boolean isuser;

	public ShopGoodsDetailAdapter(Context context, List<GoodsBean> result,boolean isuser) {
		super(context, result,R.drawable.default_image);
		this.isuser = isuser;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if(view==null){
			view = inflater.inflate(R.layout.store_detail_fen_lei_item, null);
		}
		ImageView icon = getViewHolder(view, R.id.buy_car_act_iv_icon);
		TextView price = getViewHolder(view, R.id.price);
		TextView selnum = getViewHolder(view, R.id.sel_num);
		TextView name = getViewHolder(view, R.id.store_detail_fen_lei_tv_name);
		TextView add_tv = getViewHolder(view, R.id.store_detail_fen_lei_btn_add);
		RelativeLayout add = getViewHolder(view, R.id.store_detail_fen_lei_rl_add);
		final GoodsBean bean = result.get(position);
		dispayImage(UrlUtils.SERVER + "eltalin-api/rest/fs/download?url="+bean.getGoodsPic(), icon);
		price.setText("优惠价:"+StringUtil.FormatDouble(bean.getGoodsPrice()));
		selnum.setText("销量："+bean.getSaleCount());
		name.setText(bean.getGoodsName());
		// The listener is set on every row, recycled or not. The isuser check inside keeps the tap
		// inert rather than removing the listener.
		add.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!isuser){
					addToCar(bean.getGoodsId());
				}
			}
		});
		if(isuser){
		 add_tv.setBackgroundResource(R.drawable.grey_bg);
		}else {
			add_tv.setBackgroundResource(R.drawable.icon_buy_car_add);
		}
		return view;
	}
	
	private void addToCar(String goodsid) {
		// The quantity sent is always the string "1". No progress view is passed to
		// ResponseListener here, unlike the quantity edits in ShopCarAdapter.
		RestClient.get(UrlUtils.addToShopCar(context, goodsid, "1"), context, new ResponseListener(context){

			@Override
			public void success(int statusCode, Header[] headers,
					JSONObject result) {
				ToastUtils.show(context, "加入购物车成功");
			}}
				);
		
	}
	
}
