/*
 * Fetches pages of find entries by posting a pageNum parameter to the dynamic URL and shows them
 * in a list, with page as the shared cursor: onResume and pull-down reset it to 1, pull-up
 * advances it, and the response handlers step it back. A page-1 response replaces the list
 * contents, and later pages are appended. Tapping an item opens FindDetailAct for type "dynamic"
 * and PublishdTaskDetailAct for any other type. mBeans and the adapter are created by the first
 * successful response, and later responses refresh that same adapter.
 */
package com.eltalin.act.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.eltalin.act.find.FaBuAct;
import com.eltalin.act.find.FindDetailAct;
import com.eltalin.act.round.PublishdTaskDetailAct;
import com.eltalin.adapter.FindsListAdapter;
import com.eltalin.bean.FindBean;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.PullToRefreshView;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Shows a paged list of finds, reloading from page 1 on every resume and supporting
 * pull-to-refresh and loading more.
 */
public class TabFindAct extends BaseAct {

    /**
     * The field initializer runs during construction, so context is the activity itself.
     */
    private Context context = this;
    @Bind(R.id.finds_list_view)
    ListView mListView;
    /**
     * Page number sent as pageNum; the handlers only step it down from pages above 1.
     */
    private int page = 1;
    /**
     * Stays null until the first successful response, which also sets the adapter, so item clicks
     * only happen once it exists.
     */
    private ArrayList<FindBean> mBeans;
    private PullToRefreshView p2rv;
    private FindsListAdapter adapter;
    //请求启动加载提示
    private MyLinearLayout pd;

    @Override protected BaseAct getAct() {
        return this;
    }

    @Override protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.finds_act);
        ButterKnife.bind(this);

        p2rv = (PullToRefreshView) findViewById(R.id.p2rv);
        pd = (MyLinearLayout) findViewById(R.id.pd);
    }

    @Override protected TopView getTopViews() {
        return new TopView(mTvTopTitle, mRlTopRight, mTvTopRight);
    }

    @Override protected void onResume() {
        super.onResume();

        page = 1;
        // Only this resume-triggered load passes pd to ResponseListener; both pull-to-refresh
        // loads pass null.
        getData(pd);
    }

    @Override protected void processLogic() {

        mTvTopRight.setText("发布");

        setTopTitle("发现");
        mRlTopRight.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                startActivity(new Intent(context, FaBuAct.class));
            }
        });

        p2rv.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override public void onHeaderRefresh(PullToRefreshView view) {
                // The reload starts after 1000ms, and onHeaderRefreshComplete is called as soon as
                // the request is sent, not when its response arrives.
                p2rv.postDelayed(new Runnable() {
                    @Override public void run() {
                        // 在此下拉刷新内容
                        page = 1;
                        getData(null);
                        p2rv.onHeaderRefreshComplete();

                    }
                }, 1000);
            }

            @Override public void onFooterRefresh(PullToRefreshView view) {
                // Moves to the next page before the request; if that page comes back empty or
                // fails, page steps back so the next load asks for it again.
                page += 1;
                getData(null);

                // Completion is signalled as soon as the request is sent; the list changes later,
                // when success runs.
                p2rv.onFooterRefreshComplete();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent();
                // Calling equalsIgnoreCase on the literal accepts any case of "dynamic" and sends
                // a null type to the task branch.
                if ("dynamic".equalsIgnoreCase(mBeans.get(position).getType())) {
                    i.setClass(context, FindDetailAct.class);
                    i.putExtra("id", mBeans.get(position).getId());
                    startActivity(i);
                } else {
                    i.setClass(context, PublishdTaskDetailAct.class);
                    i.putExtra("isown", mBeans.get(position).getTaskOwnerIsCurrUser());
                    i.putExtra("id", mBeans.get(position).getId());
                    context.startActivity(i);
                }
            }
        });
    }


    /**
     * Posts the current page number and applies the response to mBeans; pro is handed to
     * ResponseListener unchanged.
     */
    private void getData(MyLinearLayout pro) {
        RequestParams params = new RequestParams();
        params.put("pageNum", page);
        RestClient.post(UrlUtils.dynamic(context), params, context, new ResponseListener(context, pro) {
            @Override
            public void failed(int statusCode, Header[] headers, Exception e) {
                // A later page that failed is asked for again by the next pull.
                if (page > 1) {
                    page -= 1;
                }
            }

            @Override
            public void success(int statusCode, Header[] headers, JSONObject result) {
                try {
                    // Reads the response's body string as a JSON array of FindBean; if body is
                    // missing or unparsable, the exception ends handling of this response with the
                    // list and page unchanged.
                    ArrayList<FindBean> findBeans = (ArrayList<FindBean>) com.alibaba.fastjson.JSONObject.parseArray(result.getString("body"), FindBean.class);
                    if (mBeans == null) {
                        mBeans = new ArrayList<>();

                    }
                    // A page-1 response replaces everything, even with an empty array, which
                    // empties the list.
                    if (page == 1) {
                        mBeans.clear();
                        mBeans.addAll(findBeans);
                    } else if (null == findBeans || findBeans.size() == 0) {
                        page -= 1;
                    } else {
                        mBeans.addAll(findBeans);
                    }
                    // The first success creates the adapter over mBeans; later ones change that
                    // same list in place and only notify the adapter.
                    if (adapter == null) {
                        adapter = new FindsListAdapter(context, mBeans);
                        mListView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception ignored) {

                }

            }
        });
    }
}
