/*
 * Lists the user's delivery addresses page by page with pull-to-refresh, and lets each row delete
 * an address, edit it or make it the default. All loads go through getData, which replaces the
 * list on page 1 and appends on later pages. Delete, set-default and a returned add or edit each
 * reset page to 1 and reload. The adapter holds the same list object, so changes reach the screen
 * by notifying the adapter rather than rebuilding it.
 */
package com.eltalin.act.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.eltalin.act.base.BaseAct;
import com.eltalin.adapter.AddressAdapter;
import com.eltalin.bean.AddressBean;
import com.eltalin.listener.OnitemEditListener;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.ToastUtils;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.PullToRefreshView;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressActivity extends BaseAct {

	private Context context;

	@Bind(R.id.pb)
	MyLinearLayout pb;
	@Bind(R.id.pull_to_re)
	PullToRefreshView pull_to_re;
	@Bind(R.id.address_lv)
	ListView address_lv;

	private AddressAdapter addressadapter;

	/** 对应收货地址列表->新增 */
	public static final int REQUEST_MODE_ADD = 0;
	/** 收货地址列表->新增收货地址 成功 */
	public static final int RESULT_MODE_ADD = 1;

	/**
	 * Page requested by getData. A header refresh resets it to 1, and a footer refresh increments
	 * it before loading.
	 */
	private int page = 1;

	/**
	 * Shared with the adapter, so it is cleared and filled in place and never reassigned.
	 */
	private List<AddressBean> list = new ArrayList<AddressBean>();

	private OnitemEditListener listener;

	@Override
	protected BaseAct getAct() {
		return this;
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		setContentView(R.layout.address_act);
		ButterKnife.bind(this);
		context = this;
		setlistener();
		// Row callbacks get a position into list, which therefore has to match what the adapter is
		// showing.
		listener = new OnitemEditListener() {

			@Override
			public void delectItem(int pos) {
				deleteAddress(list.get(pos).getId());
			}

			@Override
			public void EditItem(int pos) {
				Intent intent = new Intent(context, EditAddressAct.class);
				// 0添加，1编辑
				intent.putExtra("flag", 1);
				// Editing reuses REQUEST_MODE_ADD, so a RESULT_MODE_ADD reply reloads the list
				// after both adding and editing.
				intent.putExtra("bean", (Serializable) list.get(pos));
				startActivityForResult(intent, REQUEST_MODE_ADD);
			}

			@Override
			public void DefaultItem(int pos) {
				setDefaltAddress(list.get(pos).getId());
			}
		};
		// The first load passes pb as its progress view; refreshes and reloads pass null.
		getData(pb);
	}

	private void setlistener() {
		pull_to_re.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {

			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				page = 1;
				getData(null);
			}

			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				page++;
				getData(null);
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == mRlTopRight) {
			Intent intent = new Intent(context, EditAddressAct.class);
			// 0添加，1编辑
			intent.putExtra("flag", 0);
			startActivityForResult(intent, REQUEST_MODE_ADD);
		}
	}

	@Override
	protected TopView getTopViews() {
		return new TopView(this.mRlTopLeft, this.mIvTopLeft,
 this.mTvTopTitle,
				this.mRlTopRight, this.mTvTopRight);
	}

	@Override
	protected void processLogic() {
		setTopTitle("管理我的地址");
		mTvTopRight.setText("添加");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == REQUEST_MODE_ADD && resultCode == RESULT_MODE_ADD) {
			page = 1;
			getData(null);
		}
	}

	private void getData(MyLinearLayout pro) {

		RestClient.get(UrlUtils.getAddressList(context, page), context,new ResponseListener(context, pro) {
				@Override
				public void onFinish() {
					// Both refresh indicators are completed on every finish, whichever pull
					// started the load.
					pull_to_re.onFooterRefreshComplete();
					pull_to_re.onHeaderRefreshComplete();
				}
				@Override
				public void success(int i,Header[] headers,JSONObject result) {
					try {
						String body = result.getString("body");
						List<AddressBean> resultList = JSON.parseArray(body, AddressBean.class);
						// Page 1 replaces the contents: an empty result leaves the list cleared
						// and only notifies an adapter that already exists.
						if (page == 1) {
							list.clear();
							if (resultList == null || resultList.isEmpty()) {
								if (addressadapter != null) {
									addressadapter.notifyDataSetChanged();
								}
							} else {
								list.addAll(resultList);
								// The adapter is created on the first non-empty page-1 result and
								// only notified afterwards.
								if (addressadapter == null) {
									addressadapter = new AddressAdapter(
											context, list, listener);
									address_lv.setAdapter(addressadapter);
								} else {
									addressadapter.notifyDataSetChanged();
								}
							}
						} else {
							if (resultList == null || resultList.isEmpty()) {
								// An empty later page steps page back. For example, if page 3
								// returns nothing, page is 2 again and the next footer pull asks
								// for page 3 once more.
								page--;
								ToastUtils.show(context, "无更多数据");
							} else {
								list.addAll(resultList);
								addressadapter.notifyDataSetChanged();
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
	}

	private void deleteAddress(String addressID) {
		RestClient.get(UrlUtils.getDeleteAddress(context, addressID), context,new ResponseListener(context, pb) {
				@Override
				public void success(int i,Header[] headers,JSONObject result) {
					// After a deletion the list reloads from page 1, so row positions again match
					// the server's list.
					page = 1;
					getData(null);
					ToastUtils.show(context, "删除成功");
				}
			});
	}

	
	private void setDefaltAddress(String addressID) {
		RestClient.get(UrlUtils.getSetDefultAddress(context, addressID), context,new ResponseListener(context, pb) {
				@Override
				public void success(int i,Header[] headers,JSONObject result) {
					page = 1;
					getData(null);
					ToastUtils.show(context, "设置成功");
				}
			});
	}

}
