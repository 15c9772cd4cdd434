package com.eltalin.act.round;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.eltalin.act.base.BaseAct;
import com.eltalin.adapter.HunterAdapter;
import com.eltalin.bean.EveluationBean;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.Constant;
import com.eltalin.util.ToastUtils;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.PullToRefreshView;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Paged list of user comments; the page counter is shared by the initial load, pull-down refresh
 * and pull-up load-more.
 */
public class HunterEvalutionAct extends BaseAct {
    @Bind(R.id.user_comments_list_view)
    ListView mListView;

    HunterAdapter mAdapter;
    public ArrayList<EveluationBean> mBeans = new ArrayList<>();
    private Context context = this;
    /**
     * 1-based page number sent as pageNum; reset to 1 on refresh, bumped on load-more and stepped
     * back when a later page comes back empty or fails.
     */
    private int page = 1;
    private String url,name,id;
    private MyLinearLayout pd;
    private PullToRefreshView p2rv;

    @Override
    protected BaseAct getAct() {
        return this;
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.user_comments_act);
        ButterKnife.bind(this);
        pd=(MyLinearLayout)findViewById(R.id.pd);
        p2rv=(PullToRefreshView)findViewById(R.id.p2rv);
    }

    @Override
    protected TopView getTopViews() {
        return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
    }

    @Override
    protected void processLogic() {
        setTopTitle("用户评论");
        url=getIntent().getStringExtra("url");
        name=getIntent().getStringExtra("name");
        id=getIntent().getStringExtra("id");
        // First load passes the layout's pb so the request shows its loading view; the refresh
        // callbacks pass null.
        initDatas(pb);
        p2rv.setOnRefreshListener(new PullToRefreshView.OnRefreshListener(){

            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                p2rv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Page 1 makes the response handler clear the list instead of appending,
                        // so a refresh replaces the old rows.
                        page = 1;
                        initDatas(null);
                        p2rv.onHeaderRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                            // Incremented before the request so initDatas sends the next page
                            // number; the empty-page branch in success or failed undoes it.
                            page++;
                            initDatas(null);
                            // The footer spinner is closed right away, before the response
                            // arrives, unlike the header path which waits one second first.
                            p2rv.onFooterRefreshComplete();

            }
        });
    }




    /**
     * The list's URL and the name its id extra is sent under: a user's hunter evaluations here,
     * a product's comments in UserCommentsAct.
     */
    protected String listUrl() {
        return UrlUtils.getHunterevList(context);
    }

    protected String idParam() {
        return "userId";
    }

    private void initDatas(final MyLinearLayout pb) {
        // The page this request asks for; a refresh may reset page before the reply arrives.
        final int pageNum = page;
        RequestParams params = new RequestParams();
        params.put(idParam(), id);
        params.put("pageNum", page);
        // Page size is fixed at 16, so page 3 covers items 33 to 48.
        params.put("pageSize", Constant.LIST_PAGESIZE);
        RestClient.post(listUrl(), params, context, new
                ResponseListener(context,pb) {

                    @Override
                    public void failed(int statusCode, Header[] headers, Exception error) {
                        super.failed(statusCode, headers, error);
                        // A failed later page is asked for again by the next pull.
                        if (pageNum > 1 && pageNum == page) {
                            page--;
                        }
                    }

                    @Override
                    public void success(int statusCode, Header[] headers,
                                        JSONObject jobj) {
                        // A later page asked for before a refresh is stale: its rows would
                        // follow the new first page.
                        if (pageNum > page) {
                            return;
                        }
                        try {
                            ArrayList<EveluationBean> commentBeans = (ArrayList<EveluationBean>) com.alibaba.fastjson.JSONObject.parseArray(jobj.getString("body"),EveluationBean.class);
                            if (mBeans == null) {
                                mBeans = new ArrayList<>();
                            }
                            // Page 1 is placed in the list even when empty or null, so a refresh
                            // with no comments leaves the list empty.
                            if (pageNum == 1) {
                                mBeans.clear();
                                if (commentBeans != null) {
                                    mBeans.addAll(commentBeans);
                                }
                            } else if(commentBeans==null||commentBeans.size()==0){
                                ToastUtils.show(context, "已获取所有数据");
                                // no more pages, stay on the last loaded one
                                page--;
                            }
                            else{
                                mBeans.addAll(commentBeans);
                            }
                            // The adapter is built once over mBeans and later only notified, so
                            // mBeans must stay the same list instance.
                            if (mAdapter == null) {
                                mAdapter = new HunterAdapter(context, mBeans,name,url);
                                mListView.setAdapter(mAdapter);
                            } else {
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                        }

                    }
                });
    }


}
