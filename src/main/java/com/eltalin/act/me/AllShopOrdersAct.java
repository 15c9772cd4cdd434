/*
 * Paged list of a shop's orders that a subclass switches to the finished ones by overriding
 * isFinish. Loads start from two places: the EventBus subscription made in loadViewLayout reloads
 * page 1 with the pb progress view, and the pull-to-refresh listener reloads page 1 or fetches the
 * next page without it. Both go through initDatas, whose response replaces or extends mBeans; taps
 * read mBeans by position and pass the order id, shop id and finished flag on.
 */
package com.eltalin.act.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.eltalin.act.base.BaseAct;
import com.eltalin.adapter.AllShopOrderAdapter;
import com.eltalin.bean.EventFilter;
import com.eltalin.bean.ShopOrderBean;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.ToastUtils;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.PullToRefreshView;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * First page of TabShoppsOrderAct: the shop's (extra id) paid orders not yet finished; a row opens
 * ShopOrderDetailAct. It loads on each EventFilter 8080, which TabShoppsOrderAct posts on every
 * resume, the first one included.
 */
public class AllShopOrdersAct extends BaseAct {
    private Context context = this;
    /**
     * Filled only by initDatas; the row tap handler indexes it by the clicked position.
     */
    private ArrayList<ShopOrderBean> mBeans = new ArrayList<>();
    private AllShopOrderAdapter mAdapter;
    private PullToRefreshView p2rv;
    /**
     * Page requested next: reset to 1 on a fresh load, raised by a footer pull, and lowered again
     * when that page comes back empty.
     */
    private int page = 1;
    private String id;

    @Override
    protected BaseAct getAct() {
        return this;
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.firends_act);
        // Registered here and unregistered in onDestroy, so onEvent receives the 8080 reload
        // events for the whole life of this screen.
        EventBus.getDefault().register(this);
        p2rv = (PullToRefreshView) findViewById(R.id.p2rv);
        mAdapter = new AllShopOrderAdapter(context, mBeans);
        ListView listView = (ListView) findViewById(R.id.firends_list_view);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                Intent intent = new Intent(context, ShopOrderDetailAct.class);
                intent.putExtra("id", mBeans.get(position).getOrder().getOrderId());
                intent.putExtra("shopId", id);
                // The detail screen gets 1 for finished and 0 for open, from the same override
                // that filters the list.
                intent.putExtra("status", isFinish() ? 1 : 0);
                startActivity(intent);
            }
        });
    }

    @Override
    protected TopView getTopViews() {
        return null;
    }

    @Override
    protected void processLogic() {
        // Shop id sent with every list request and handed to the detail screen.
        id = getIntent().getStringExtra("id");
        p2rv.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                page = 1;
                // Passes no progress view, unlike the event-driven load, which passes pb.
                initDatas(null);
            }

            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                page++;
                initDatas(null);
            }
        });
    }

    /** false: orders still to be finished; ShopFinishOrdersAct lists the finished ones. */
    protected boolean isFinish() {
        return false;
    }

    public void onEvent(EventFilter action) {
        // Other EventFilter types posted on the bus are ignored here.
        if (action.type == 8080) {
            page = 1;
            initDatas(pb);
        }
    }

    private void initDatas(MyLinearLayout pro) {
        RequestParams params = new RequestParams();
        params.put("shopId", id);
        params.put("isFinish", isFinish());
        params.put("pageNum", page);
        RestClient.post(UrlUtils.shopOrderList(context), params, context, new ResponseListener(context, pro) {
            @Override
            public void onFinish() {
                p2rv.onHeaderRefreshComplete();
                p2rv.onFooterRefreshComplete();
            }

            @Override
            public void success(int statusCode, Header[] headers, JSONObject result) {
                try {
                    ArrayList<ShopOrderBean> temp = (ArrayList<ShopOrderBean>) com.alibaba.fastjson.JSONObject.parseArray(result.getString("body"), ShopOrderBean.class);
                    // Page 1 clears before adding; if page 3 returns an empty list, page drops
                    // back to 2 and a toast shows, so the next footer pull asks for 3 again; a
                    // non-empty page 3 is appended after the earlier rows.
                    if (page == 1) {
                        mBeans.clear();
                    } else if (temp == null || temp.isEmpty()) {
                        page--;
                        ToastUtils.show(context, "已获取全部订单");
                    }
                    if (temp != null) {
                        mBeans.addAll(temp);
                    }
                    mAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
