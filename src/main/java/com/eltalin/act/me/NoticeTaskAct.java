/*
 * Shows task notices (noticeType "10") as a paged list that can be reloaded, extended, opened and
 * deleted. initDatas posts the current page, then either replaces mBeans on page 1 or appends
 * later pages. The single adapter shares that list and is redrawn with notifyDataSetChanged.
 * Pull-down resets page to 1, and pull-up moves to the next page. A tap opens
 * PublishdTaskDetailAct with "isown" false and the related id, then marks the notice read. A
 * confirmed long press deletes the notice and reloads page 1. All these callbacks share page and
 * mBeans.
 */
package com.eltalin.act.me;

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
import com.eltalin.adapter.NoticeTaskAdapter;
import com.eltalin.bean.MyNoticeBean;
import com.eltalin.libs.dialog.OarageAlertDialog;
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

public class NoticeTaskAct extends BaseAct {

    @Bind(R.id.notice_task_list_view)
    ListView mListView;
    private Context context = this;
    NoticeTaskAdapter mAdapter;
    /**
     * The 1-based page last asked for. A pull-up raises it before the request, and an empty answer
     * lowers it again.
     */
    int page = 1;
    /**
     * The same list object the adapter shows, so it is changed in place while the adapter exists.
     */
    public ArrayList<MyNoticeBean> mBeans = new ArrayList<>();
    private PullToRefreshView p2rv;
    private MyLinearLayout pd;

    @Override
    protected BaseAct getAct() {
        return this;
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.notice_task_act);
        ButterKnife.bind(this);
        // These two views are not bound by ButterKnife, so they are looked up by hand after the
        // layout is set.
        p2rv = (PullToRefreshView) findViewById(R.id.p2rv);
        pd = (MyLinearLayout) findViewById(R.id.pd);
    }

    @Override
    protected TopView getTopViews() {
        return null;
    }

    @Override
    protected void processLogic() {
        // The first load hands pb to ResponseListener as its progress view; refreshes pass null
        // instead.
        initDatas(pb);
        p2rv.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onHeaderRefresh(final PullToRefreshView view) {
                // Waits 1000 ms before reloading page 1. The header is marked done once the
                // request is sent, not when the answer arrives.
                p2rv.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        page = 1;
                        initDatas(null);
                        p2rv.onHeaderRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                // Example: on page 2, a pull-up asks for page 3. If page 3 comes back empty,
                // success puts page back to 2, so the next pull-up asks for 3 again.
                page++;
                initDatas(null);
                p2rv.onFooterRefreshComplete();

            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, PublishdTaskDetailAct.class);
                intent.putExtra("isown", false);
                // position indexes mBeans directly, so rows and list entries must stay in step.
                intent.putExtra("id", mBeans.get(position).getRelatedId());
                startActivity(intent);
                stREAD(position);
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // The pressed notice is taken now, as a reload before the confirm may move or drop
                // its row.
                final MyNoticeBean bean = mBeans.get(position);
                OarageAlertDialog dialog = new OarageAlertDialog(context).builder().setTitle("提示").setMsg("你确定要删除此通知吗？");
                dialog.setCancelable(true).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RequestParams params = new RequestParams();
                        params.put("noticeId", bean.getNoticeId());
                        RestClient.post(UrlUtils.deleteNotice(context),
                                params, context,
                                new ResponseListener(context, pb) {

                                    @Override
                                    public void success(int statusCode, Header[] headers, JSONObject result) {
                                        ToastUtils.show(context, "删除成功");
                                        // Reloads from the first page, so no page is appended twice.
                                        page = 1;
                                        initDatas(pb);
                                    }

                                });
                    }
                }).show();
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });

    }

    /**
     * Requests one page of notices and merges it into mBeans. pro is the progress view handed to
     * ResponseListener: pb on the first load and after a delete, null on refresh.
     */
    private void initDatas(final MyLinearLayout pro) {
        RequestParams params = new RequestParams();
        // Type "10" picks task notices; NoticeShopAct sends "20" with the same request.
        params.put("noticeType", "10");
        params.put("pageNum", page);
        params.put("pageSize", Constant.LIST_PAGESIZE);
        RestClient.post(UrlUtils.getNoticeList(context),
                params, context,
                new ResponseListener(context, pro) {

                    @Override
                    public void success(int statusCode, Header[] headers, JSONObject result) {
                        try {
                            // The "body" field holds the JSON array of notices, which fastjson
                            // parses into MyNoticeBean objects; the code below allows for a null
                            // result.
                            ArrayList<MyNoticeBean> myNoticeBeans = (ArrayList<MyNoticeBean>) com.alibaba.fastjson.JSONObject.parseArray(result.getString("body"), MyNoticeBean.class);
                            if (mBeans == null) {
                                mBeans = new ArrayList<>();
                            }
                            // Page 1 replaces the whole list, dropping rows from every earlier
                            // page.
                            if (page == 1) {
                                mBeans.clear();
                                // A null array on page 1 leaves the list empty.
                                if (myNoticeBeans != null) {
                                    mBeans.addAll(myNoticeBeans);
                                }

                            } else {
                                // A later page with no rows means the end was reached. page goes
                                // back one so the next pull-up asks for that page again.
                                if (myNoticeBeans == null || myNoticeBeans.size() == 0) {
                                    ToastUtils.show(context, "已获取所有数据");
                                    page--;
                                } else {
                                    mBeans.addAll(myNoticeBeans);
                                }
                            }

                            // The adapter is built on the first answer and wraps mBeans; later
                            // answers only redraw it.
                            if (mAdapter == null) {
                                mAdapter = new NoticeTaskAdapter(context, mBeans);
                                mListView.setAdapter(mAdapter);
                            } else {
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {

                        }
                    }

                });
    }

    /**
     * 设置某通知为已读
     */
    private void stREAD(final int position) {
        // The notice itself, as a reload before the answer may move or drop its row.
        final MyNoticeBean bean = mBeans.get(position);
        // Only unread notices send a request. On success, the bean taken above is flagged read and
        // the list is redrawn.
        if (!mBeans.get(position).isNoticeIsRead()) {
            RestClient.get(UrlUtils.setUnReadMsg(context, mBeans.get(position).getNoticeId()), context,
                    new ResponseListener(context, pb) {
                        @Override
                        public void success(int statusCode, Header[] headers, JSONObject result) {
                            bean.setNoticeIsRead(true);
                            mAdapter.notifyDataSetChanged();
                        }
                    });
        }
    }
}
