package com.eltalin.act.round;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.eltalin.adapter.ShopGoodsDetailAdapter;
import com.eltalin.bean.GoodsBean;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.ToastUtils;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.PullToRefreshView;
import com.zswk.miaoxin.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Search results for one shop's goods, loaded a page at a time. title and shopid are kept from the
 * arguments or the last public getData call so that pull-to-refresh can reuse them.
 */
public final class StoreSearchFmt extends Fragment{
	private ListView listview;
	private List<GoodsBean>list=new ArrayList<GoodsBean>();
	private ShopGoodsDetailAdapter adapter;
	private Context context;
	private PullToRefreshView p2rv;
	private int page=1;
	private boolean isuser;
	private String title;
	private String shopid;
	private MyLinearLayout pb;
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=getActivity();
	}
	public static StoreSearchFmt newInstance( String title,String shopid) {
		StoreSearchFmt fySearchFmt = new StoreSearchFmt();
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("shopid", shopid);
		fySearchFmt.setArguments(args);
		return fySearchFmt;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated with a null parent, so its root layout params are not taken from
		// the container.
		View view = inflater.inflate(R.layout.fragmnet_shop_detail_goods, null);
		listview = (ListView)view. findViewById(R.id.listview);
		 p2rv=(PullToRefreshView)view. findViewById(R.id.p2rv);
		pb=(MyLinearLayout)view.findViewById( R.id.pb);
		 // Arguments exist only when made by newInstance; getData replaces title and shopid.
		 if (getArguments() != null) {
			 title = getArguments().getString("title");
			 shopid = getArguments().getString("shopid");
		 }
		 p2rv.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
				@Override
				public void onHeaderRefresh(PullToRefreshView view) {
					page=1;
					// Refreshes pass a null loading view, so only the public search shows pb.
					getData(title,shopid,null);
				}
				@Override
				public void onFooterRefresh(PullToRefreshView view) {
					// The page is moved forward before the request; success moves it back when the
					// next page comes back empty, failed when it fails.
					page++;
					getData(title,shopid,null);
						}
			});  
		 listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent=new Intent(context,ProductDetailAct.class);
				// position indexes list directly, which holds only while the list view has no
				// header rows.
				intent.putExtra("id", list.get(position).getGoodsId());
				intent.putExtra("isuser", isuser);
				startActivity(intent);
			}
		});
		 return view;
}
/**
 * Public entry for a new search: it stores isuser and then runs the private overload with the pb
 * loading view, from page 1.
 */
public void getData(String title,String shopid,boolean isuser){
	this.isuser=isuser;
	page=1;
	getData(title,shopid,pb);
	}
	/**
	 * 得到数据
	 *@param title 关键字
	 * @param shopid 拿到数据用的shopid
	 */
private void getData(String title,String shopid,MyLinearLayout pb) {
	this.title=title;
	this.shopid=shopid;
	RequestParams params = new RequestParams();//pageNum 分页 shopId 店铺id goodsName 关键字
	params.put("shopId", shopid);
	params.put("goodsName", title);
	params.put("pageNum", page);
	RestClient.post(UrlUtils.getShopGoodsList(context), params, context,
			new ResponseListener(context,pb) {
				@Override
				public void onFinish() {
					// Both refresh states are cleared whichever gesture started the request, so a
					// finished request always stops both spinners.
					p2rv.onFooterRefreshComplete();
					p2rv.onHeaderRefreshComplete(); }

				@Override
				public void failed(int statusCode, Header[] headers, Exception error) {
					super.failed(statusCode, headers, error);
					// A failed later page is asked for again by the next pull.
					if (page>1) {
						page--;
					}
				}
			
				@Override
				public void success(int statusCode, Header[] headers,
						JSONObject result) {
					try {
						List<GoodsBean>resultList= JSON.parseArray(result.getString("body"),GoodsBean.class);
						// Page 1 replaces the list and later pages append to it. The adapter is
						// built on the first non-empty page, and it holds the same list instance,
						// so a notify is enough afterwards.
						if (page==1) {
							list.clear();
							if (resultList!=null&&!resultList.isEmpty()) {
								list.addAll(resultList);
								if (adapter==null) {
									// isuser is captured once, when the adapter is first created;
									// later setUser calls do not reach the adapter.
									adapter=new ShopGoodsDetailAdapter(context, list,isuser);
									listview.setAdapter(adapter);
								}else {
									adapter.notifyDataSetChanged();
								}
							}else{
							ToastUtils.show(context, "暂无相关商品");	
						if	 (adapter!=null) {
							adapter.notifyDataSetChanged();}
							}
						} else {
							if (resultList!=null&&!resultList.isEmpty()) {
								list.addAll(resultList);
								// The adapter is still null when the first page was empty or
								// failed.
								if (adapter==null) {
									adapter=new ShopGoodsDetailAdapter(context, list,isuser);
									listview.setAdapter(adapter);
								}else {
									adapter.notifyDataSetChanged();
								}
							}else{
								// An empty later page puts page back, so the next pull asks for
								// the same page number again.
								page--;
								ToastUtils.show(context, "无更多数据");	
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				  
				}
			});
}public void setUser(boolean isuser){
		this.isuser=isuser;
}	
}
