/*
 * Lists the tasks the user has accepted, paged from the server, with pull-to-refresh, opening on
 * tap and deletion on long press. initDatas is the single fetch path, driven by the shared page
 * cursor; the first load, each refresh, each deletion and each bus event all go through it. The
 * activity registers on the EventBus in loadViewLayout and unregisters in onDestroy, so events
 * reach it only between those two points. The list adapter wraps mBeans itself, so each update
 * clears or appends in place and then notifies.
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
import com.eltalin.adapter.TaskAdapter;
import com.eltalin.bean.EventFilter;
import com.eltalin.bean.MyTaskBean;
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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

public class JoinedAct extends BaseAct {
    /**
     * Backing list for the adapter; this class replaces it only when it is null and otherwise
     * changes it in place.
     */
    public ArrayList<MyTaskBean> mBeans = new ArrayList<MyTaskBean>();
    @Bind(R.id.firends_list_view)
    ListView mListView;
    TaskAdapter mAdapter;
    private PullToRefreshView p2rv;
    private int page = 1;
    private MyLinearLayout pb;
    private Context context = JoinedAct.this;

    @Override
    protected BaseAct getAct() {
        return this;
    }

    /**
     * EventBus calls this onEvent method by its name and parameter type. Only type 7070 is
     * handled: it reloads from page 1 and passes pb to the listener, while other types are
     * ignored.
     */
    public void onEvent(EventFilter filter) {
        switch (filter.type) {
            case 7070:
                page = 1;
                initDatas(pb);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops the bus from calling onEvent on a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.firends_act);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        p2rv = (PullToRefreshView) findViewById(R.id.p2rv);
        pb = (MyLinearLayout) findViewById(R.id.pb);
    }

    @Override
    protected TopView getTopViews() {
        return null;
    }

    @Override
    protected void processLogic() {
        initDatas(pb);
        p2rv.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {

            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                // Unlike the footer path, the page reset happens inside the delayed task, 1000 ms
                // after the pull.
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
                // Footer refresh fetches at once without a delay and reports completion as soon as
                // the request is sent, not when the data arrives.
                page++;
                initDatas(null);
                p2rv.onFooterRefreshComplete();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyTaskBean bean = mBeans.get(position);
                Intent intent = new Intent(context, PublishdTaskDetailAct.class);
                // The detail screen gets isown false and the task id of the tapped row.
                intent.putExtra("isown", false);
                intent.putExtra("id", bean.getTaskId());
                startActivity(intent);
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // The pressed task is taken when the long press happens, as a reload before the
                // confirm may move or drop its row.
                final MyTaskBean bean = mBeans.get(position);
                OarageAlertDialog dialog = new OarageAlertDialog(context).builder().setTitle("提示").setMsg("你确定要删除此任务吗？");
                dialog.setCancelable(true).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RequestParams params = new RequestParams();
                        params.put("taskId", bean.getTaskId());
                        RestClient.post(UrlUtils.deleteTask(context), params, context, new ResponseListener(context, pb) {
                            @Override
                            public void success(int statusCode, Header[] headers, JSONObject result) {
                                ToastUtils.show(context, "删除成功");
                                // After a deletion the list is fetched again from the first page
                                // instead of removing the row locally.
                                page = 1;
                                initDatas(pb);
                            }
                        });
                    }
                }).show();

                return true;
            }
        });
    }

    private void initDatas(MyLinearLayout pro) {
        RequestParams params = new RequestParams();
        params.put("pageNum", page);
        // Only the page number and Constant.LIST_PAGESIZE are sent.
        params.put("pageSize", Constant.LIST_PAGESIZE);
        RestClient.post(UrlUtils.myAcceptedTask(context), params, context, new ResponseListener(context, pro) {
            @Override
            public void success(int statusCode, Header[] headers, JSONObject result) {
                try {
                    // Any failure here, such as a missing body key or a parse or cast error, falls
                    // into the empty catch below and skips the list update.
                    ArrayList<MyTaskBean> myTaskBeans = (ArrayList<MyTaskBean>) com.alibaba.fastjson.JSONObject.parseArray(result.getString("body"), MyTaskBean.class);
                    if (mBeans == null) {
                        mBeans = new ArrayList<>();
                    }
                    // A null body on page 1 leaves the list empty. On later pages, an empty result
                    // steps the page back so the next pull retries the same page.
                    if (page == 1) {
                        mBeans.clear();
                        if (myTaskBeans != null) {
                            mBeans.addAll(myTaskBeans);
                        }
                    } else if (myTaskBeans != null && myTaskBeans.size() != 0) {
                        mBeans.addAll(myTaskBeans);
                    } else {
                        // Example: on page 4 with an empty reply, page drops to 3, and the next
                        // footer pull moves it back to 4 and asks again.
                        page--;
                    }
                    // The adapter is built on the first response that gets this far, with false as
                    // its third argument. After that it is only notified, since it shares mBeans.
                    if (mAdapter == null) {
                        mAdapter = new TaskAdapter(context, mBeans, false);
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
