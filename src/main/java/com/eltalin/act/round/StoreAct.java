/*
 * Shows the stores near the current location, the user's own shop and two pages of shop
 * categories. Loading, pull-to-refresh, onResume and EventBus events all call getData, which
 * fetches the shop index and fills every view from the "body" object of the reply. The reply's
 * category list is split across two StoreFragment pages in a pager. Taps on the list or on the
 * own-shop row open StoreDetailAct with the shop's name and id.
 */
package com.eltalin.act.round;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.eltalin.act.base.BaseAct;
import com.eltalin.act.base.MyApp;
import com.eltalin.act.me.Addressmanager;
import com.eltalin.adapter.StoreListAdapter;
import com.eltalin.bean.ClassifyBean;
import com.eltalin.bean.EventFilter;
import com.eltalin.bean.ShopBean;
import com.eltalin.bean.ShopItemBean;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.PreferenceUtil;
import com.eltalin.util.StringUtil;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.ListViewForScrollView;
import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.MyViewPager;
import com.eltalin.view.PullToRefreshViewNoMore;
import com.eltalin.view.TopView;
import com.eltalin.view.circleIndcator.CircleIndicator;
import com.zswk.miaoxin.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商店首页
 */
public class StoreAct extends BaseAct {

	@Bind(R.id.shop_name)
	TextView shop_name;// 商店名称
	@Bind(R.id.shop_icon)
	ImageView shop_icon;
	@Bind(R.id.p2rv)
	PullToRefreshViewNoMore p2rv;// 下拉刷新空间
	@Bind(R.id.shop_type)
	TextView shop_type;// 商店类型
	@Bind(R.id.viewpager)
	MyViewPager mViewPager;// 商店分类
	@Bind(R.id.myshop_ll)
	LinearLayout myshop_ll;// 我的商店
	@Bind(R.id.scroll_view)
	ScrollView scroll_view;// 滚动试图
	@Bind(R.id.shop_distance)
	TextView shop_distance;// 商店货商品距离
	@Bind(R.id.mylocation)
	TextView mylocation;// 当前地址
	@Bind(R.id.store_ll_address)
	LinearLayout ll_address;
	@Bind(R.id.indicator)
	CircleIndicator mCircleIndicator;
	@Bind(R.id.shop_des)
	TextView shop_des;

	@Bind(R.id.listview)
	ListViewForScrollView listview;
	@Bind(R.id.store_act_ll_1)
	LinearLayout ll_1;
	/**
	 * Rebuilt with a new list on every successful response, not updated in place.
	 */
	private StoreListAdapter mAdapter;

	private Context context;
	/**
	 * Set only when a response carries a non-null "myshop"; a later response without it leaves the
	 * earlier value in place.
	 */
	private ShopItemBean myShopBean;
	private List<ShopItemBean> shoplist;

	ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
	StoreFragment oneFragment;// 第一页面
	StoreFragment twoFragment;// 第二页面
	/**
	 * Holds -1 until the pager adapter's first finishUpdate records the current page.
	 */
	private int currenttab = -1;
	private List<ClassifyBean> classifyList1 = new ArrayList<ClassifyBean>();
	private List<ClassifyBean> classifyList2 = new ArrayList<ClassifyBean>();
	/**
	 * Lets onFinish scroll to the top only after the first request, whether it succeeds or fails.
	 */
	private boolean isfirst = true;

	@Override
	protected BaseAct getAct() {
		return this;
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		setContentView(R.layout.store_act);
		// Views must be bound before any of them is used below, and registration is undone in
		// onDestroy.
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);

		this.context = this;
		fragmentList = new ArrayList<Fragment>();
		oneFragment = new StoreFragment();
		twoFragment = new StoreFragment();
		p2rv.setOnRefreshListener(new PullToRefreshViewNoMore.OnRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshViewNoMore p2v) {
				mylocation.setText(StringUtil.getLocation());
				// Passes no progress view, since the pull header already shows that a load is
				// running.
				getData(null);

			}

			@Override
			public void onFooterRefresh(PullToRefreshViewNoMore p2v) {

			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(StoreAct.this, StoreDetailAct.class);
				intent.putExtra("title", shoplist.get(position).getShopName());
				intent.putExtra("id", shoplist.get(position).getShopId());
				// isuser is true only when the stored user id equals the tapped shop's owner id.
				intent.putExtra("isuser", PreferenceUtil.getString("userid").equals(shoplist.get(position).getShopOwnerUserId()));
				startActivity(intent);
			}
		});
		// Loads at once only when a latitude is known; onResume still requests data either way.
		if (MyApp.latitude != 0) {
			getData(pb);
			mylocation.setText(StringUtil.getLocation());
		}
		// Both fragments are added before the adapter is set, so the pager always has exactly two
		// pages.
		fragmentList.add(oneFragment);
		fragmentList.add(twoFragment);
		mViewPager.setAdapter(new MyFrageStatePagerAdapter(getSupportFragmentManager()));
		mCircleIndicator.setViewPager(mViewPager);
	}

	@Override
	protected TopView getTopViews() {
		return null;
	}

	@Override
	protected void processLogic() {
		// Clicks on this row open the user's own shop, reading myShopBean at tap time.
		ll_1.setOnClickListener(mListener);
		p2rv.setEnablePullLoadMoreDataStatus(false);
	}

	@Override
	protected void onResume() {
		mylocation.setText(StringUtil.getLocation());
		// Refreshes the location text and the data each time the screen comes back, for example
		// after returning from address management.
		getData(null);
		super.onResume();
	}

	@OnClick(R.id.store_ll_address)
	public void changeAddress(View v) {
		Intent intent = new Intent(this, Addressmanager.class);
		intent.putExtra("fromRound", true);
		startActivity(intent);
	}

	/**
	 * Type 2000 updates the location text and reloads, type 1999 only reloads, and both show the
	 * inherited pb while loading; type 0 just shows a toast.
	 */
	public void onEvent(EventFilter e) {
		if (e.type == 0) {
			toast("商店");
		} else if (e.type == 2000) {
			// 重新获取数据
			mylocation.setText(StringUtil.getLocation());
			getData(pb);
		} else if (e.type == 1999) {
			getData(pb);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	View.OnClickListener mListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(StoreAct.this, StoreDetailAct.class);
			// isuser is forced to true here because this row always stands for the user's own
			// shop.
			intent.putExtra("title", myShopBean.getShopName());
			intent.putExtra("id", myShopBean.getShopId());
			intent.putExtra("isuser", true);
			startActivity(intent);
		}
	};

	/**
	 * Sends a GET to the shop index; pb is handed to ResponseListener, and null is passed when no
	 * progress view is wanted.
	 */
	private void getData(final MyLinearLayout pb) {
		RestClient.get(UrlUtils.getShopIndex(context), context, new ResponseListener(context, pb) {

			@Override
			public void onFinish() {
				// Runs after success or failure, so the pull-to-refresh header is always closed.
				p2rv.onHeaderRefreshComplete();
				if (isfirst) {
					scroll_view.smoothScrollTo(0, 20);
				}

				isfirst = false;
				super.onFinish();
			}

			@Override
			public void success(int statusCode, Header[] headers, JSONObject result) {
				try {
					// Reads "body" twice: as a JSONObject for "myshop" and as a string that
					// fastjson maps into ShopBean.
					JSONObject objcet = result.getJSONObject("body");
					if (objcet.has("myshop") && !objcet.isNull("myshop"))
						myShopBean = JSON.parseObject(objcet.getString("myshop"), ShopItemBean.class);
					if (myShopBean == null)
						myshop_ll.setVisibility(View.GONE);// 隐藏我的商店
					else {
						myshop_ll.setVisibility(View.VISIBLE);
						shop_des.setText(myShopBean.getShopNotice());
						shop_type.setText(myShopBean.getShopClassifyStr());
						imageLoader.displayImage(UrlUtils.SERVER + "eltalin-api/rest/fs/download?url=" + myShopBean.getShopLogoUrl(), shop_icon, options);
						// A null distance is passed on as 0 to StringUtil.getNum with 2, and "km"
						// is appended.
						shop_distance.setText(StringUtil.getNum(myShopBean.getDistance() == null ? 0 : myShopBean.getDistance(), 2) + "km");
						shop_name.setText(myShopBean.getShopName());
					}
					String body = result.getString("body");
					ShopBean bean = JSON.parseObject(body, ShopBean.class);
					shoplist = bean.getShopsNearby();
					mAdapter = new StoreListAdapter(context, shoplist);
					listview.setAdapter(mAdapter);

					// A null category list leaves both pages with what they held before.
					if (bean.getClassifys() != null) {
						classifyList1.clear();
						classifyList2.clear();
						// 前8个对应上面一页、后8个对应下面一页、
						List<ClassifyBean> list = bean.getClassifys();
						int size = list.size();
						// Items 0–7 go to the first page and 8–15 to the second; with 20
						// categories, pages get 8 and 8 and the last 4 are dropped.
						for (int i = 0; i < size; i++) {
							if (i < 8)
								classifyList1.add(list.get(i));
							else if (i < 16)
								classifyList2.add(list.get(i));
						}

						if (oneFragment == null) {
							oneFragment = new StoreFragment();
						}
						if (twoFragment == null) {
							twoFragment = new StoreFragment();
						}
						oneFragment.setAdapter(classifyList1);
						twoFragment.setAdapter(classifyList2);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * Serves the two fragments from fragmentList by position.
	 */
	class MyFrageStatePagerAdapter extends FragmentStatePagerAdapter {

		public MyFrageStatePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int i) {
			return fragmentList.get(i);
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}

		@Override
		public void finishUpdate(ViewGroup container) {
			super.finishUpdate(container);
			int currentItem = mViewPager.getCurrentItem();
			// Copies the pager's page into currenttab after each pager update.
			if (currentItem != currenttab) {
				currenttab = mViewPager.getCurrentItem();
			}
		}

	}

}
