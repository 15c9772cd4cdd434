/*
 * Shows the user's published tasks as a paged list with pull-to-refresh. A tap opens a task's
 * detail, and a long press deletes the task after a confirm dialog. Each load posts the current
 * page and page size, and parses the response body into task beans. Page one replaces the list,
 * and later pages append to it. A header pull resets the page after a one-second delay, a footer
 * pull advances it, and an empty later page steps it back. The adapter is built on the first
 * successful load over the shared mBeans list, so later changes only notify it.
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

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

public class PublishedAct extends BaseAct {
    @Bind(R.id.firends_list_view)
    ListView mListView;
    /**
     * The adapter is handed this list by reference, so every load and delete changes it in place
     * and then notifies the adapter.
     */
    public ArrayList<MyTaskBean> mBeans = new ArrayList<>();


    /**
     * Null until the first successful load creates it. Rows exist only after that, so the delete
     * callback can use it directly.
     */
    TaskAdapter mAdapter;


    private Context context;

    private PullToRefreshView p2rv;
    private MyLinearLayout pb;

    /**
     * 1-based page index; only page 1 clears the list before adding.
     */
    private int page = 1;

    public PublishedAct() {
        context = this;
    }

    @Override
    protected BaseAct getAct() {
        return this;
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks up mListView in it. The pull
        // view and progress layout are then found by hand.
        setContentView(R.layout.firends_act);
        ButterKnife.bind(this);

        p2rv = (PullToRefreshView) findViewById(R.id.p2rv);
        pb = (MyLinearLayout) findViewById(R.id.pb);
    }

    @Override
    protected TopView getTopViews() {
        return null;
    }

    @Override
    protected void processLogic() {
        // The first load passes the progress layout to the response listener. Pull refreshes pass
        // null instead.
        initDatas(pb);
        p2rv.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                p2rv.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Resetting page to 1 makes the next response replace the list rather than
                        // append to it.
                        page = 1;
                        initDatas(null);
                        p2rv.onHeaderRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                // The page is advanced before the request, and the success handler steps it back
                // if that page comes back empty. The footer is marked complete at once, not when
                // the response arrives.
                page++;
                initDatas(null);
                p2rv.onFooterRefreshComplete();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mBeans directly, because the adapter was built over that same
                // list.
                MyTaskBean bean = mBeans.get(position);
                Intent intent = new Intent(context, PublishdTaskDetailAct.class);
                intent.putExtra("isown", true);
                intent.putExtra("id", bean.getTaskId());
                startActivity(intent);
            }
        });

        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // The pressed task is taken now, as a reload before the confirm may move or drop
                // its row.
                final MyTaskBean bean = mBeans.get(position);
                OarageAlertDialog oarageAlertDialog = new OarageAlertDialog(context).builder()
                        .setTitle("提示")
                        .setMsg("你确定要删除此任务吗？");
                oarageAlertDialog.setCancelable(true).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request carries only the task id. On success the captured bean
                        // itself is removed, not whatever row now sits at position.
                        RequestParams params = new RequestParams();
                        params.put("taskId", bean.getTaskId());
                        RestClient.post(UrlUtils.deleteTask(context), params, context, new ResponseListener(context, pb) {
                            @Override
                            public void success(int statusCode, Header[] headers, JSONObject result) {
                                ToastUtils.show(context, "删除成功");
                                mBeans.remove(bean);
                                mAdapter.notifyDataSetChanged();
                            }

                        });
                    }
                }).show();
                // Returning true consumes the long press, so the ordinary item click does not also
                // fire.
                return true;
            }

        });
    }

    /**
     * pro is the view given to the response listener, or null for pull refreshes. The handler
     * chooses between replacing, appending or rolling back from page as it stands when the
     * response arrives.
     */
    private void initDatas(final MyLinearLayout pro) {
        RequestParams params = new RequestParams();
        params.put("pageNum", page);
        params.put("pageSize", Constant.LIST_PAGESIZE);
        RestClient.post(UrlUtils.myPublishedTask(context), params, context, new ResponseListener(context, pro) {
            @SuppressWarnings("unchecked")
            @Override
            public void success(int statusCode, Header[] headers, JSONObject result) {
                try {
                    // fastjson parses the body string into beans. Any exception here goes to the
                    // empty catch, which leaves both the list and page as they were.
                    ArrayList<MyTaskBean> myTaskBeans = (ArrayList<MyTaskBean>) com.alibaba.fastjson.JSONObject.parseArray(
                            result.getString("body"), MyTaskBean.class);
                    if (mBeans == null)
                        mBeans = new ArrayList<MyTaskBean>();
                    // With page 1, a null body leaves the list empty.
                    if (page == 1) {
                        mBeans.clear();
                        if (myTaskBeans != null)
                            mBeans.addAll(myTaskBeans);
                    } else if (myTaskBeans == null || myTaskBeans.size() == 0) {
                        // 没有更多数据，页码回退
                        page--;
                    } else {
                        // Example: page 2 with ten beans grows a ten-row list to twenty. An empty
                        // page 3 then sets page back to 2, so the next footer pull asks for 3
                        // again.
                        mBeans.addAll(myTaskBeans);
                    }
                    if (mAdapter == null) {
                        mAdapter = new TaskAdapter(context, mBeans, true);
                        mListView.setAdapter(mAdapter);
                    } else
                        mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            }
        });
    }
}
