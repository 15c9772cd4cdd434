/*
 * Runs the shopping cart. Rows come page by page from the cart list service into list, which the
 * ShopCarAdapter is built with, and pull-to-refresh either reloads page 1 or appends the next
 * page. Selection and quantity changes reported through ShopCarListener recompute the selected
 * total in price, and a delete removes the row once the server confirms it. Checkout joins the
 * selected cart ids, fetches the shop's delivery settings, fills checkoutOptions and shows a
 * choice dialog that opens the delivery or reward-task screen or posts a self-pickup order.
 */
package com.eltalin.act.round;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.eltalin.act.base.BaseAct;
import com.eltalin.adapter.DialoglistAdapter;
import com.eltalin.adapter.ShopCarAdapter;
import com.eltalin.bean.ShopCarBean;
import com.eltalin.bean.ShopDeliveryBean;
import com.eltalin.libs.dialog.ListDialog;
import com.eltalin.listener.ShopCarListener;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.BigDecimalUtils;
import com.eltalin.util.StringUtil;
import com.eltalin.util.ToastUtils;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.PullToRefreshView;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class BuyCarAct extends BaseAct{
	
	@Bind(R.id.pb)MyLinearLayout  pb;
	@Bind(R.id.listview) ListView listView;
	@Bind(R.id.buy_car_act_bt_commit) Button bt_commit;
	@Bind(R.id.p2rv) PullToRefreshView p2rv;
	@Bind(R.id.buy_car_act_tv_totalpay) TextView tv_totalpay;
	
	
	private Context context;
	private ShopCarAdapter adapter;
	private ShopCarListener listener;
	/**
	 * Sum of the selected rows, refreshed by getprice and passed on to the reward-task screen.
	 */
	private double price=0.0;
	private List<ShopCarBean> list=new ArrayList<ShopCarBean>();
	/**
	 * Page last requested; 1 means the list is rebuilt, and higher pages append to it.
	 */
	private int page=1;
	private List<String> checkoutOptions;
	private  DialoglistAdapter mDialoglistAdapter;
	private ListView pop_lv;
	
	@Override
	protected BaseAct getAct() {
		return this;
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		setContentView(R.layout.buy_car_act);
		ButterKnife.bind(this);
		bt_commit.setOnClickListener(this);
		context = this;
	}

	@Override
	protected TopView getTopViews() {
		return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
	}

	@Override
	protected void processLogic() {
		setTopTitle("购物车");
		p2rv.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
			
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				page=1;
				// Passes null as the progress view, unlike getData(), which passes pb.
				getData(null);
			}
			
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				// The counter moves before the reply arrives; the handlers in getData step it back
				// when that page is empty or fails.
				page++;
				getData(null);
			}
		});
		listener = new ShopCarListener() {
			@Override
			public void onSelect(int position, boolean check) {
				getprice();
			}
			
			@Override
			public void onNumberChange(double price, boolean isAdd) {
				getprice();
			}

			@Override
			public void onDelete(int position) {
				deleteGoods(position);
			}
		};
		
		getData();
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.buy_car_act_bt_commit:
			// The id is non-empty only when some row is selected, and list gains rows only where
			// the adapter is also created, so adapter is set by the time getShopData is called.
			String id = getCar_id();
			if(TextUtils.isEmpty(id)){
				ToastUtils.show(context, "请选择购买的商品");
			}else{
				getShopData(adapter.getShopid(),id);
			}
			break;

		default:
			break;
		}
	}
	
	private void getData(){
		getData(pb);
	}
	
	private void getData(final MyLinearLayout pb){
		// The page this request asks for; a resume or an order may reset page before the reply
		// arrives.
		final int pageNum = page;
		RestClient.get(UrlUtils.getShopCarList(context, page+""), context, new ResponseListener(context,pb) {
			@Override
			public void success(int statusCode, Header[] headers, JSONObject result) {
				// A later page asked for before a reload is stale: its rows would follow the new
				// first page.
				if(pageNum>page){
					return;
				}
				try {
					List<ShopCarBean> resultList = JSON.parseArray(result.getString("body"), ShopCarBean.class);
					// Page 1 clears list in place and refills it, so no rows from earlier pages
					// remain.
					if(pageNum==1){
						list.clear();
						if(resultList==null||resultList.isEmpty()){//第一页为空
							if(adapter!=null){
								adapter.setSlectnumber(0);
								adapter.notifyDataSetChanged();
							}
						}else{
							list.addAll(resultList);
							if(adapter==null){
								adapter = new ShopCarAdapter(context, list,listener,pb);
								listView.setAdapter(adapter);
							}else{
								adapter.notifyDataSetChanged();
							}
							adapter.setSlectnumber(0);
						}
					}else{
						if(resultList==null||resultList.isEmpty()){
							// Example: page 3 comes back empty, so page drops to 2 and the next
							// pull asks for page 3 again.
							page--;
							ToastUtils.show(context, "无更多数据");
						}else{
							list.addAll(resultList);
							// The adapter is still null when the first page was empty or failed.
							if(adapter==null){
								adapter = new ShopCarAdapter(context, list,listener,pb);
								listView.setAdapter(adapter);
							}else{
								adapter.notifyDataSetChanged();
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} 
				
			}
			
			@Override
			public void onFinish() {
				// Both indicators are stopped because either pull may have started this request,
				// and the total is recomputed for the new rows.
				p2rv.onFooterRefreshComplete();
				p2rv.onHeaderRefreshComplete();
				getprice();
			}

			@Override
			public void failed(int statusCode, Header[] headers, Exception error) {
				super.failed(statusCode, headers, error);
				// A failed later page is asked for again by the next pull.
				if(pageNum>1&&pageNum==page){
					page--;
				}
			}
		});
	}
	
	/**
	 * Multiplies price by quantity for each selected row and adds the results through
	 * BigDecimalUtils; for example, 2.5 × 3 plus 1.2 × 1 gives 8.7, shown after ¥ in StringUtil's
	 * format.
	 */
	private void getprice(){
		price=0;
		for (ShopCarBean bean : list) {
			if(bean.isSelect()){
				double itemprice = BigDecimalUtils.mul(bean.getGoodsPrice(), bean.getGoodsNumber());
				price = BigDecimalUtils.add(price, itemprice);
			}
		}
		tv_totalpay.setText("¥"+StringUtil.FormatDouble(price));
	}
	
	/**
	 * The goods id is captured when the delete is requested, and the reply removes the row that
	 * holds it now, even if the list reloaded in between.
	 */
	private void deleteGoods(final int position){
		final String goodsId = list.get(position).getGoodsId();
		RestClient.get(UrlUtils.getDeleteShopCar(context,goodsId), context, new ResponseListener(context,pb) {
			@Override
			public void success(int statusCode, Header[] headers, JSONObject result) {
				ShopCarBean bean = null;
				// The loop has no break, so if two rows share the goods id, the last one is
				// removed.
				for (ShopCarBean item : list) {
					if (goodsId.equals(item.getGoodsId())) {
						bean = item;
					}
				}
				// Read before the removal; only a selected row changes the adapter's selected
				// count and the total.
				boolean isSelect = bean != null && bean.isSelect();
				list.remove(bean);
				adapter.notifyDataSetChanged();
				if(isSelect){
					adapter.onDeleteSuccess();
					getprice();
				}
			}
		});
	}
	
	/**
	 * Joins the cart ids of the selected rows with "|", so ids 7 and 9 give "7|9". With nothing
	 * selected it returns an empty string, which onClick treats as no choice.
	 */
	public String getCar_id(){
		String id = "";
		StringBuilder builder = new StringBuilder();
		for (ShopCarBean bean : list) {
			if(bean.isSelect()){
				builder.append(bean.getCartId()+"|");
			}
		}
		// Cuts the trailing separator the loop leaves after the last id.
		if(!TextUtils.isEmpty(builder)&&builder.toString().endsWith("|")){
			id=builder.substring(0, builder.length()-1);
		}
		return id;
	}
	
	/**
	 * Builds the checkout-choice dialog from checkoutOptions, so getShopData must fill it first. The
	 * chosen label is compared by text, so the labels must match those added in getShopData.
	 */
	private void showdialog(final String goodid,final ShopDeliveryBean bean){
		final ListDialog actionListDialog = new ListDialog(this).builder()
			.setTitle("");	
		actionListDialog.setCancelable(true)
			.setCanceledOnTouchOutside(true)
			.setNegativeButton(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		actionListDialog.show();
		pop_lv = actionListDialog.getListview();
		mDialoglistAdapter = new DialoglistAdapter(this, checkoutOptions);
		pop_lv.setAdapter(mDialoglistAdapter);
		pop_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(
					AdapterView<?> parent, View view,
					int position, long id) {
				String str = checkoutOptions.get(position);
				if("店家配送".equals(str)){
					// Passes the shop id, the joined cart ids and the delivery settings, which
					// DeliveyOrderAct reads under these same keys.
					Intent i = new Intent(BuyCarAct.this,DeliveyOrderAct.class);
					i.putExtra("id", adapter.getShopid());//店铺id
					i.putExtra("goods", goodid); //购物车id
					i.putExtra("bean",bean);
					startActivityForResult(i, 100);
				}else if("到店消费".equals(str)){
					RequestParams params = new RequestParams();
					params.put("cartIds", goodid);
					// Self pickup posts the order directly with the joined cart ids and opens no
					// further screen.
					params.put("isPickUpSelf", true);
					postData(params);
				}else if("发赏金任务代买".equals(str)){
					Intent intentTask = new Intent(BuyCarAct.this,SendRoundAct.class);
					intentTask.putExtra("id", adapter.getShopid());//店铺id
					intentTask.putExtra("price", price); //商品的总价
					startActivityForResult(intentTask, 100);
				}
				// The dialog closes after any choice, including a label that matches none of the
				// branches.
				actionListDialog.dismiss();
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Returning to this screen always reloads from page 1, which drops any appended pages.
		page=1;
		getData();
	}

	private void postData(final RequestParams params) {
		RestClient.post(UrlUtils.postOrder(context), params , context, new ResponseListener(context,pb) {
			
			@Override
			public void success(int statusCode, Header[] headers, JSONObject result) {
				// After the order is placed, the cart is reloaded from page 1 with the progress
				// view.
				page =1;
				ToastUtils.show(context, "到店消费");
				getData();
			}
		});	
	}
	
	private void getShopData(String id,final String goodsid){
		RestClient.get(UrlUtils.getShopDelivery(context, id), context, new ResponseListener(context,pb) {
			@Override
			public void success(int statusCode, Header[] headers, JSONObject result) {
				try {
					ShopDeliveryBean bean = JSON.parseObject(result.getString("body"), ShopDeliveryBean.class);
					// A null body shows no dialog, so the click has no further effect.
					if (bean != null) {
						checkoutOptions = new ArrayList<String>();
						checkoutOptions.add("到店消费");
						// Delivery by the shop is offered only when the shop allows free delivery,
						// so the dialog holds two or three entries and their positions differ
						// between shops.
						if(bean.isAllowFreeDelivery()){//店家配送
							checkoutOptions.add("店家配送");
						}
						checkoutOptions.add("发赏金任务代买");
						showdialog(goodsid,bean);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		});
	}

}
