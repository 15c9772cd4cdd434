/*
 * Shows the user's orders one page at a time for the status that status() returns. The orders come
 * from the order-list endpoint and are held in mBeans behind an AllShopOrderAdapter. processLogic
 * loads page 1, pull-down resets page to 1 and reloads, and pull-up increments page and appends.
 * initDatas reads the shared page field when its response arrives, not when the request is sent.
 * An EventBus event of type 9009 also reloads page 1. Tapping a row opens OrderDetailAct, and a
 * long press asks for confirmation, posts a cancel request and drops the row on success.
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
import com.eltalin.adapter.AllShopOrderAdapter;
import com.eltalin.bean.EventFilter;
import com.eltalin.bean.ShopOrderBean;
import com.eltalin.libs.dialog.OarageAlertDialog;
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

public class WaitOrdersAct extends BaseAct {
    private Context context = this;
    @Bind(R.id.firends_list_view)
    ListView mListView;
    public ArrayList<ShopOrderBean> mBeans=new ArrayList<>();
    AllShopOrderAdapter mAdapter;
    private PullToRefreshView p2rv;
    /**
     * One-based page number sent as pageNum; the refresh handlers and the response handler all
     * change it, so it must hold the wanted page before initDatas runs.
     */
    private int page=1;
    private  String id;
    private MyLinearLayout pb;
    @Override
    protected BaseAct getAct() {
        return this;
    }
    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.firends_act);
        ButterKnife.bind(this);
        // Registration lets onEvent receive posted EventFilter events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        p2rv=(PullToRefreshView) findViewById(R.id.p2rv);
        pb=(MyLinearLayout)findViewById(R.id.pb);
    }

    @Override
    protected TopView getTopViews() {
        return null;
    }

    @Override
    protected void processLogic() {
        id= getIntent().getStringExtra("id");
        // The first load hands pb to the ResponseListener; the refresh paths pass null instead.
        initDatas(pb);
        p2rv.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                // The header reload starts after a 1000 ms delay, and onHeaderRefreshComplete is
                // called as soon as initDatas returns.
                p2rv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page=1;
                        initDatas(null);
                        p2rv.onHeaderRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                // Incremented before the request; if that page comes back empty, success steps it
                // back, so page 3 empty returns it to 2 and the next pull asks for 3 again.
                page++;
                initDatas(null);
                p2rv.onFooterRefreshComplete();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                System.out.println("------");
                Intent aIntent=new Intent(context, OrderDetailAct.class);
                // The detail screen gets the same status code used to fetch this list, so a
                // subclass that overrides status() changes both.
                aIntent.putExtra("status",status());
                // position indexes mBeans directly, which matches the rows because the adapter is
                // built on this same list.
                aIntent.putExtra("id",mBeans.get(position).getOrder().getOrderId());
                startActivity(aIntent);
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,final int position, long id) {
                // The pressed order itself, as a reload before the answer may move or drop its row.
                final ShopOrderBean bean=mBeans.get(position);
                OarageAlertDialog dialog= new OarageAlertDialog(context).builder()
                        .setTitle("提示")
                        .setMsg("你确定要取消此订单吗？");
                dialog.setCancelable(true)
                        .setNegativeButton("取消",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                })
                        .setPositiveButton("确定",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        RequestParams aParams=new RequestParams();
                                        aParams.put("orderId",bean.getOrder().getOrderId());
                                        RestClient.post(UrlUtils.cancelMyOrder(context), aParams, context, new ResponseListener(context, pb) {
                                            @Override
                                            public void success(int statusCode, Header[] headers, JSONObject result) {
                                                ToastUtils.show(context,"取消订单成功");
                                                mBeans.remove(bean);
                                                mAdapter.notifyDataSetChanged();
                                            }
                                        });
                                    }
                                }).show();
                // Returning true consumes the long press, so the item click listener does not also
                // fire for it.
                return true;
            }
        });
    }
    public void onEvent(EventFilter action){
        // Type 9009 resets to page 1 and reloads with the progress view, so success clears mBeans
        // and rebuilds the list.
        if(action.type==9009){
            page=1;
            initDatas(pb);
        }
    }
    /**
     * The order status this list asks for and passes to the detail: 0, unpaid. WaitSendAct and
     * FinishOrdersAct override it.
     */
    protected int status() {
        return 0;
    }
    private void initDatas(MyLinearLayout pro){

        RequestParams aParams=new RequestParams();
        // pageNum is read from page at call time, so each caller sets page first.
        aParams.put("orderStatus",status());
        aParams.put("pageNum",page);

        RestClient.post(UrlUtils.myOrderList(context), aParams, context, new ResponseListener(context, pro) {
            @Override
            public void success(int statusCode, Header[] headers, JSONObject result) {
                try {
                    String body=result.getString("body");
                    // The body field holds a JSON array string that fastjson parses into
                    // ShopOrderBean objects.
                    ArrayList<ShopOrderBean> temp= (ArrayList<ShopOrderBean>)com.alibaba.fastjson.JSONObject.parseArray(body, ShopOrderBean.class);
                    // Page 1 replaces the list; later pages append, and an empty later page steps
                    // back, as its siblings do, and shows the all-loaded toast.
                    if(page==1){
                        mBeans.clear();
                    }else if(temp==null||temp.size()==0){
                        page--;
                        ToastUtils.show(context,"已获取全部订单");
                    }
                    if(temp!=null){
                        mBeans.addAll(temp);
                    }
                    // The adapter is created on the first successful load around mBeans itself, so
                    // later loads only change mBeans and notify.
                    if(mAdapter==null){
                        mAdapter=new AllShopOrderAdapter(context,mBeans);
                        mListView.setAdapter(mAdapter);
                    }else{
                        mAdapter.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    // A missing body field is only logged, and the list and page are left as they
                    // were.
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so onEvent is no longer called on a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
