/*
 * Shows a paged list of posts for the user whose id and name come in the launching Intent.
 * loadViewLayout inflates finds_act and looks up the views. processLogic reads the extras, sets
 * the title and wires the top-right button, the pull-to-refresh handlers and item taps. onResume
 * loads page 1 each time the screen comes back. getData posts pageNum, userId and pageSize, then
 * merges the parsed body into mBeans, a list the adapter shares. The page field records which page
 * the list has reached.
 */
package com.eltalin.act.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.eltalin.act.base.BaseAct;
import com.eltalin.act.round.PublishdTaskDetailAct;
import com.eltalin.adapter.FindsListAdapter;
import com.eltalin.bean.FindBean;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.Constant;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.PullToRefreshView;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 发现
 * 
 */
public class DongTaiAct extends BaseAct {
	/**
	 * Kept so the anonymous listeners below can reach the activity, where `this` would mean the
	 * listener itself.
	 */
	private Context context = this;
	private PullToRefreshView p2rv;
	@Bind(R.id.finds_list_view)
	ListView mListView;
	private FindsListAdapter adapter;
	/**
	 * Created on the first successful load and handed to the adapter by reference. Later clear and
	 * addAll calls followed by notifyDataSetChanged update the list without a new adapter, and
	 * item clicks index into it by position.
	 */
	private ArrayList<FindBean> mBeans;
	/**
	 * One-based page number sent as pageNum; reset to 1 on pull-down, raised by 1 on pull-up, and
	 * lowered again when a later page comes back empty or fails.
	 */
	private int page = 1;
	private String id;
	private String name;
	private MyLinearLayout pd;

	@Override
	protected BaseAct getAct() {
		return this;
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		setContentView(R.layout.finds_act);
		ButterKnife.bind(this);
		p2rv = (PullToRefreshView) findViewById(R.id.p2rv);
		pd = (MyLinearLayout) findViewById(R.id.pd);
	}

	@Override
	protected TopView getTopViews() {
		return new TopView(mRlTopLeft, mTvTopTitle);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the list reloads from page 1 after returning from FaBuAct or a
		// detail screen.
		page = 1;
		// Passes the pd view to the response listener, whereas both pull handlers pass null.
		getData(pd);
	}

	@Override
	protected void processLogic() {
		id = getIntent().getStringExtra("id");
		name = getIntent().getStringExtra("name");
		// The name extra becomes the screen title.
		setTopTitle(name);
		mRlTopRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The top-right button opens FaBuAct. Because onResume reloads page 1, the list
				// refreshes when the user comes back.
				startActivity(new Intent(context, FaBuAct.class));

			}
		});
		p2rv.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				// Waits one second, then resets to page 1 and reloads.
				p2rv.postDelayed(new Runnable() {
					@Override
					public void run() {
						page = 1;
						getData(null);
						p2rv.onHeaderRefreshComplete();
					}
				}, 1000);

			}

			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				// Incremented before the request so getData asks for the next page; it is rolled
				// back if that page is empty or fails.
				page += 1;
				getData(null);
				p2rv.onFooterRefreshComplete();

			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long itemId) {
				Intent intent = new Intent();
				// A type equal to "dynamic", ignoring case, opens FindDetailAct. Any other type,
				// including null, opens PublishdTaskDetailAct with the isown flag as well as the
				// id.
				if ("dynamic".equalsIgnoreCase(mBeans.get(position).getType())) {
					intent.setClass(context, FindDetailAct.class);
					intent.putExtra("id", mBeans.get(position).getId());
					startActivity(intent);
				} else {
					intent.setClass(context, PublishdTaskDetailAct.class);
					intent.putExtra("isown", mBeans.get(position)
							.getTaskOwnerIsCurrUser());
					intent.putExtra("id", mBeans.get(position).getId());
					context.startActivity(intent);
				}

			}
		});

	}

	private void getData(final MyLinearLayout pro) {
		// pageNum and pageSize define the window. For example, page 3 asks the server for the
		// third block of Constant.LIST_PAGESIZE items for userId.
		RequestParams params = new RequestParams();
		params.put("pageNum", page);
		params.put("userId", id);
		params.put("pageSize", Constant.LIST_PAGESIZE);
		RestClient.post(UrlUtils.dynamicList(context), params, context,
				new ResponseListener(context, pro) {

					@Override
					public void failed(int statusCode, Header[] headers,
							Exception e) {
						// A later page that failed is asked for again by the next pull.
						if (page > 1) {
							page -= 1;
						}
					}

					@SuppressWarnings("unchecked")
					@Override
					public void success(int statusCode, Header[] headers,
							JSONObject result) {
						try {
							// The "body" field is parsed as a JSON array of FindBean and cast to
							// ArrayList.
							ArrayList<FindBean> findBeans = (ArrayList<FindBean>) com.alibaba.fastjson.JSONObject
									.parseArray(result.getString("body"),
											FindBean.class);
							if (mBeans == null)
								mBeans = new ArrayList<FindBean>();
							// Page 1 replaces the whole list. A later page is appended, or, if it
							// comes back null or empty, page steps back. For example, an empty
							// page 3 leaves page at 2, so the next pull asks for page 3 again.
							if (page == 1) {
								mBeans.clear();
								mBeans.addAll(findBeans);
							} else {
								if (findBeans == null
										|| findBeans.size() == 0) {
									page -= 1;
								} else {
									mBeans.addAll(findBeans);
								}
							}
							// The first success creates the adapter over mBeans. Later successes
							// only notify it, because it already holds the same list.
							if (adapter == null) {
								adapter = new FindsListAdapter(context, mBeans);
								mListView.setAdapter(adapter);
							} else {
								adapter.notifyDataSetChanged();
							}

						} catch (Exception e) {
						}
					}
				});
	}
}
