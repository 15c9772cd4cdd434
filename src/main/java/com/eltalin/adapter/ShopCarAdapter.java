/*
 * Binds shopping-cart rows and only lets checked items come from one shop. slectnumber counts the
 * checked rows and shopid holds the shop of the first checked row; shopid is cleared when the
 * count returns to zero. Check, delete and quantity taps are reported to the ShopCarListener.
 * Quantity changes are first sent to the server through RestClient and applied only after a
 * successful response. onDeleteSuccess and setSlectnumber let the owner adjust the count from
 * outside.
 */
package com.eltalin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.bean.ShopCarBean;
import com.eltalin.listener.ShopCarListener;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.StringUtil;
import com.eltalin.util.ToastUtils;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.MyLinearLayout;
import com.zswk.miaoxin.R;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class ShopCarAdapter extends ModuleAdpaer<ShopCarBean> {
	private ShopCarListener listener;
	private MyLinearLayout pb;
	/**
	 * Number of rows currently checked. Check taps move it up and down, and onDeleteSuccess and
	 * setSlectnumber also change it.
	 */
	private int slectnumber=0;
	/**
	 * Shop id of the checked items, or empty when none is checked.
	 */
	private String shopid="";

	public ShopCarAdapter(Context context, List<ShopCarBean> result,ShopCarListener listener,MyLinearLayout pb) {
		super(context, result, R.drawable.default_image);
		this.listener = listener;
		this.pb = pb;
	}

	@Override
	public View getView(int positon, View view, ViewGroup parent) {
		if (view == null)
			view = inflater.inflate(R.layout.shop_car_item, null);
		TextView name = getViewHolder(view, R.id.name);
		TextView price = getViewHolder(view, R.id.price);
		ImageView check = getViewHolder(view, R.id.check);
		ImageView delete = getViewHolder(view, R.id.delete);
		ImageView icon = getViewHolder(view, R.id.icon);
		ImageButton changenum_left = getViewHolder(view, R.id.changenum_left);
		ImageButton changenum_right = getViewHolder(view, R.id.changenum_right);
		TextView product_et_num = getViewHolder(view, R.id.product_et_num);
		final ShopCarBean bean = result.get(positon);
		name.setText(bean.getGoodsName());
		price.setText("¥"+StringUtil.FormatDouble(bean.getGoodsPrice()));
		boolean isCheck = bean.isSelect();
		check.setImageResource(isCheck?R.drawable.icon_check_yes:R.drawable.icon_check_no);
		dispayImage(UrlUtils.SERVER + "eltalin-api/rest/fs/download?url="+bean.getDefaultPic(), icon);
		product_et_num.setText(bean.getGoodsNumber()+"");
		check.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Trace: with nothing checked, checking an item from shop A sets shopid to A and
				// the count to 1. Checking a second A item makes the count 2. Checking a shop B
				// item shows a toast and returns before the bean or icon changes. Unchecking both
				// A items brings the count to 0 and clears shopid.
				boolean isCheck = bean.isSelect();
				isCheck = !isCheck;
				if(isCheck){
					if(!TextUtils.isEmpty(shopid)){
						if(!bean.getShopId().equals(shopid)){
							ToastUtils.show(context, "不能同时购买两个店铺的商品");
							return;
						}
					}else {
						shopid = bean.getShopId();
					}
					slectnumber++;
				}else {
					slectnumber--;
					if(slectnumber ==0){
						shopid = "";
					}
				}
				bean.setSelect(isCheck);
				check.setImageResource(isCheck?R.drawable.icon_check_yes:R.drawable.icon_check_no);
				// The listener hears only the changes that were accepted.
				listener.onSelect(positon, isCheck);
			}

		});
		delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listener.onDelete(positon);
			}
		});
		changenum_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int number = bean.getGoodsNumber();
				// The decrement button does nothing at quantity 1, so the quantity stays at least
				// 1. The increment has no upper limit in this code.
				if(number >1){
					editShopNumber(bean, number-1, false,product_et_num);
				}
			}
		});
		changenum_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int number = bean.getGoodsNumber();
				editShopNumber(bean, number+1, true,product_et_num);
			}
		});
		return view;
	}

	/**
	 * The row text and the bean change only in success, so a failed request leaves the old
	 * quantity shown. When the item is checked, the listener gets the unit price and the
	 * direction, which is enough to move a total by one unit.
	 */
	private  void editShopNumber(final ShopCarBean bean,final int number,final boolean isAdd,final TextView tv) {
		RestClient.get(UrlUtils.getEditShopCount(context, bean.getGoodsId(), number+""), context,
				new ResponseListener(context, pb) {
					@Override
					public void success(int statusCode, Header[] headers,
							JSONObject result) {
						tv.setText(number+"");
						bean.setGoodsNumber(number);
						if(bean.isSelect()){
							listener.onNumberChange(bean.getGoodsPrice(), isAdd);
						}
					}
				});
	}
	
	

	public void onDeleteSuccess() {
		// Does not look at which item was removed. shopid is cleared once the count is at or below
		// zero.
		slectnumber--;
		if(slectnumber<=0){
			shopid ="";
		}
	}

	public String getShopid() {
		return shopid;
	}

	public int getSlectnumber() {
		return slectnumber;
	}

	/**
	 * 此时商店id是恢复的
	 * */
	public void setSlectnumber(int slectnumber) {
		// After this, shopid is empty whatever the count, so the next row that is checked sets the
		// shop from its own id.
		shopid ="";
		this.slectnumber = slectnumber;
	}

	
	
}
