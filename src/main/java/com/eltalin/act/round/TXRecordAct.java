/*
 * Paged list of the user's friends for choosing who gets a task. Friends are fetched a page at a
 * time by getData, which replaces or extends list; a pull down reloads page 1 and a pull up asks
 * for the next page. The selection is kept outside the activity in the static
 * MyApp.selectTaskFriend map, which processLogic resets from the incoming ids before the first
 * load and onClick reads back when 确定 is tapped.
 */
package com.eltalin.act.round;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.eltalin.act.base.BaseAct;
import com.eltalin.act.base.MyApp;
import com.eltalin.adapter.TxRecordsAdapter;
import com.eltalin.bean.UserBean;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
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

/**
 * Picks the friends a task is meant for (SendRoundAct "指定人"). The ticks live in
 * MyApp.selectTaskFriend, which is seeded from the ids passed in; "确定" returns 200 with the
 * chosen ids.
 */
public class TXRecordAct extends BaseAct {
	private Context context = this;
	private PullToRefreshView p2rv;
	private List<UserBean> list = new ArrayList<UserBean>();
	private TxRecordsAdapter mAdapter;
	private int page = 1;

	@Override
	protected BaseAct getAct() {
		return this;
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		setContentView(R.layout.txrecord_act);
		p2rv = (PullToRefreshView) findViewById(R.id.p2rv);
		mAdapter = new TxRecordsAdapter(context, list);
		((ListView) findViewById(R.id.firends_list_view)).setAdapter(mAdapter);
	}

	@Override
	protected TopView getTopViews() {
		return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle, mRlTopRight, mTvTopRight);
	}

	@Override
	protected void processLogic() {
		setTopTitle("选择好友");
		mTvTopRight.setText("确定");
		// Cleared first so picks from an earlier visit do not carry over; each id maps to itself,
		// so a repeated id is held once.
		MyApp.selectTaskFriend.clear();
		for (String id : getIntent().getStringArrayListExtra("id")) {
			MyApp.selectTaskFriend.put(id, id);
		}
		p2rv.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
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
		// The first load shows the pb progress view; later pulls pass null.
		getData(pb);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == mRlTopRight) {
			Intent intent = new Intent();
			// Keys come out in the map's own iteration order, not the order in which they were
			// picked.
			intent.putStringArrayListExtra("id", new ArrayList<String>(MyApp.selectTaskFriend.keySet()));
			setResult(200, intent);
			finish();
		}
	}

	private void getData(MyLinearLayout pro) {
		RestClient.get(UrlUtils.getFriendsList(context, page), context, new ResponseListener(context, pro) {
			@Override
			public void onFinish() {
				p2rv.onHeaderRefreshComplete();
				p2rv.onFooterRefreshComplete();
			}

			@Override
			public void success(int statusCode, Header[] headers, JSONObject result) {
				try {
					List<UserBean> resultList = JSON.parseArray(result.getString("body"), UserBean.class);
					// Page 1 replaces the list; if page 2 comes back empty, page returns to 1, a
					// toast shows and nothing is appended, so the next pull retries page 2.
					if (page == 1) {
						list.clear();
					} else if (resultList == null || resultList.isEmpty()) {
						page--;
						ToastUtils.show(context, "无更多数据");
					}
					if (resultList != null) {
						list.addAll(resultList);
					}
					mAdapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
