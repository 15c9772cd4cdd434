/*
 * Shows a paged list of tasks for the current location and lets the user change the location or
 * filter the list. loadViewLayout binds views and registers for EventBus events, and setlistener
 * installs the pull handlers. onResume, those handlers and onEvent all go through getData, which
 * reads the shared page, sortKey, taskClassifyId and ismul fields. On success it either replaces
 * list (page 1) or appends to it, and adapter reads list directly. Type 2800 events bring new
 * filter choices back, while type 1234 opens BountySelectionsAct with the current ones.
 */
package com.eltalin.act.round;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.eltalin.act.base.BaseAct;
import com.eltalin.act.base.MyApp;
import com.eltalin.act.me.Addressmanager;
import com.eltalin.adapter.RoundTaskAdapter;
import com.eltalin.bean.EventFilter;
import com.eltalin.bean.MyTaskBean;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.StringUtil;
import com.eltalin.util.ToastUtils;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.PullToRefreshLayout;
import com.eltalin.view.PullableListView;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class BountyAct extends BaseAct
{

	@Bind(R.id.p2rl)
	PullToRefreshLayout p2rl;

	@Bind(R.id.pb)
	MyLinearLayout pb;

	@Bind(R.id.listview)
	PullableListView listView;

	@Bind(R.id.bounty_ll_address)
	LinearLayout ll_address;

	@Bind(R.id.mylocation)
	TextView mylocation;

	/**
	 * Owned by this activity and handed to RoundTaskAdapter by reference, so getData changes it in
	 * place and then notifies the adapter instead of building a new list.
	 */
	private List<MyTaskBean> list = new ArrayList<>();

	private RoundTaskAdapter adapter;

	/**
	 * Page to request next: refresh and filter changes reset it to 1, load-more raises it, and it
	 * is lowered again when a later page fails or comes back empty.
	 */
	private int page = 1;

	private Context context;
	
	/**
	 * Current filters, sent by getData and passed to BountySelectionsAct as its starting choices.
	 */
	private String sortKey = "closest";
	
	private int ismul;

	private String taskClassifyId = "";

	@Override
	protected BaseAct getAct()
	{
		return this;
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState)
	{
		setContentView(R.layout.bounty_act);
		ButterKnife.bind(this);
		// Registration lets onEvent receive EventFilter posts; onDestroy unregisters it.
		EventBus.getDefault().register(this);
		context = this;
		mylocation.setText(StringUtil.getLocation());

	}

	@Override
	protected TopView getTopViews()
	{
	    return null;
	}

	@Override
	protected void processLogic()
	{
		setlistener();
		// When MyApp.latitude is 0, no request is made here; onResume still calls getData.
		if (MyApp.latitude != 0)
		{
			mylocation.setText(StringUtil.getLocation());
			getData(pb);
		}

	}

	@Override
	protected void onResume()
	{
		mylocation.setText(StringUtil.getLocation());
		// Reloads from page 1, so returning to the screen after a load-more replaces the list
		// instead of appending the same page again.
		page = 1;
		getData(null);
		super.onResume();
	}

	private void setlistener()
	{
		p2rl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout)
			{
				page = 1;
				mylocation.setText(StringUtil.getLocation());
				getData(null);
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout)
			{
				// Raised before the request so getData sends the new page; failed or an empty
				// reply lowers it again.
				page++;
				getData(null);
			}
		});
	}

	public void onEvent(EventFilter filter)
	{
		// 1234 opens the filter screen seeded with the current choices, which BountySelectionsAct
		// reads from the extras classify, isMul and order.
		if (filter.type == 1234)
		{
			Intent intent = new Intent(this, BountySelectionsAct.class);
			intent.putExtra("classify", taskClassifyId);
			intent.putExtra("isMul", ismul);
			intent.putExtra("order", sortKey);
			startActivity(intent);
		}

		else if (filter.type == 2000)
		{
			// Refreshes the location label as well before reloading from page 1.
			page = 1;
			mylocation.setText(StringUtil.getLocation());
			getData(pb);
		} else if (filter.type == 2800)
		{
			// New filter choices are read from the event's action, sex and clickIndex fields, and
			// the list restarts from page 1.
			page = 1;
			sortKey = filter.action;
			taskClassifyId =filter.sex;
			ismul = filter.clickIndex;
			getData(pb);

		}else if(filter.type == 2900){
			// Reloads from page 1 without touching the filters or the location label.
			page = 1;
			getData(pb);
		}
	}

	/** 更改地址 */
	@OnClick(R.id.bounty_ll_address)
	public void changeAddress(View view)
	{
		Intent intent = new Intent(this, Addressmanager.class);
		intent.putExtra("fromRound", true);
		startActivity(intent);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);

	}


	private void getData(MyLinearLayout pb)
	{
		// The page this request asks for; a filter or a reload may reset page before the reply
		// arrives.
		final int pageNum = page;
		RequestParams params = new RequestParams();
		params.put("lng", StringUtil.getLocationLng());
		params.put("lat", StringUtil.getLocationlat());
		if(!TextUtils.isEmpty(taskClassifyId))
		{
			params.put("taskClassifyId", taskClassifyId);
		}
		// Any other ismul, such as the default 0, leaves the multiple parameter out.
		if(1==ismul)
		{
			params.put("multiple", false);
		}else if(2==ismul)
		{
			params.put("multiple", true);
		}
		params.put("sortKey", sortKey);
		params.put("pageNum", page);
		// pb is handed to ResponseListener only for the initial and event-driven loads; refresh
		// and load-more pass null.
		RestClient.post(UrlUtils.getRoundTask(context), params, context, new ResponseListener(context, pb)
		{

			@Override
			public void onFinish()
			{
				// Both finish calls are made because the same request serves either gesture; the
				// null check covers a reply that arrives after unbind has cleared p2rl.
				if (p2rl != null)
				{
					p2rl.refreshFinish(0);
					p2rl.loadmoreFinish(0);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
			{

				super.onFailure(statusCode, headers, responseBody, error);
				if (p2rl != null)
				{
					p2rl.refreshFinish(0);
					p2rl.loadmoreFinish(0);
				}
			}

			@Override
			public void failed(int statusCode, Header[] headers, Exception error)
			{
				super.failed(statusCode, headers, error);
				// A failed later page is asked for again by the next pull.
				if (pageNum > 1 && pageNum == page)
				{
					// Example: a pull requests page 3 and it fails, so page drops to 2 and the
					// next pull sends 3 again. If a reset to 1 happened meanwhile, page no longer
					// equals 3 and is left alone.
					page--;
				}
			}

			@Override
			public void success(int statusCode, Header[] headers, JSONObject result)
			{
				// A later page asked for before a filter or a reload is stale: its rows would
				// follow the new first page.
				if (pageNum > page)
				{
					// Example: load-more sends pageNum 3, then a filter resets page to 1 and sends
					// pageNum 1; when the reply for 3 arrives, 3 > 1 and it is dropped.
					return;
				}
				try
				{
					
					// The task array sits under the body key; getString throws JSONException when
					// that key is missing, and the exception is only logged.
					List<MyTaskBean> resultList = JSON.parseArray(result.getString("body"), MyTaskBean.class);
					// Page 1 replaces the list even when the reply is empty, so rows from an
					// earlier filter disappear. The adapter is created on first use and reused
					// afterwards.
					if (pageNum == 1)
					{
						list.clear();
						if (resultList != null && !resultList.isEmpty())
						{
							list.addAll(resultList);
							if (adapter == null)
							{
								adapter = new RoundTaskAdapter(context, list);
								listView.setAdapter(adapter);
							} else
							{
								adapter.notifyDataSetChanged();
							}
						} else
						{
							ToastUtils.show(context, "附近没有任务");
							if (adapter != null)
							{
								adapter.notifyDataSetChanged();
							}else {
								adapter = new RoundTaskAdapter(context, list);
								listView.setAdapter(adapter);
							}
						}
					} else
					{
						if (resultList != null && !resultList.isEmpty())
						{
							list.addAll(resultList);
							// The adapter is still null when the first page failed.
							if (adapter == null)
							{
								adapter = new RoundTaskAdapter(context, list);
								listView.setAdapter(adapter);
							} else
							{
								adapter.notifyDataSetChanged();
							}
						} else
						{
							// An empty later page means nothing follows. Example: page 2 comes
							// back empty, page returns to 1, and the next load-more asks for 2
							// again.
							page--;
							ToastUtils.show(context, "无更多数据");
						}
					}
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		});
	}

}
