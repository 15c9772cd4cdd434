/*
 * Lists the user's delivery addresses page by page and submits an order for the carts passed in by
 * the launching intent to the chosen address. processLogic wires the listeners and loads page one
 * with the pb progress view. Pulling down reloads page one and pulling up asks for the next page,
 * both without pb, while getData's callbacks keep page and list in step with what was actually
 * loaded. The top-right button opens the address editor, and a return with RESULT_MODE_ADD reloads
 * from page one. Committing posts the order, hands its id and total to the checkout screen, then
 * closes this one.
 */
package com.eltalin.act.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.eltalin.act.base.BaseAct;
import com.eltalin.adapter.SendAddressAdapter;
import com.eltalin.bean.AddressBean;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.BigDecimalUtils;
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

public class SendAddressAct extends BaseAct {
    /**
     * Result code the editor must return for the list to be reloaded; REQUEST_MODE_ADD serves both
     * as the request code and as the editor's "flag" extra.
     */
    public static final int RESULT_MODE_ADD = 1;
    public static final int REQUEST_MODE_ADD = 0;
    private Context context;
    /**
     * 1-based page last requested; getData reads it both to build the URL and to decide between
     * replacing and appending.
     */
    private int page = 1;
    private List<AddressBean> list = new ArrayList<AddressBean>();
    private SendAddressAdapter addressadapter;
    /**
     * Cart ids from the launching intent, sent unchanged as cartIds with the order.
     */
    private String goods;
    @Bind(R.id.address_lv)
    ListView address_lv;
    @Bind(R.id.pull_to_re)
    PullToRefreshView pull_to_re;
    @Bind(R.id.sendaddress_commit_btn)
    Button commit_btn;
    @Bind(R.id.pb)
    MyLinearLayout pb;
    @Override
    protected BaseAct getAct() {
        return this;
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.sendaddress_act);
        context = this;
        ButterKnife.bind(this);
    }

    @Override
    protected TopView getTopViews() {
        return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle, mRlTopRight, mTvTopRight);
    }

    @Override
    protected void processLogic() {
        setTopTitle("配送管理");
        goods = getIntent().getStringExtra("goods");
        mTvTopRight.setText("新建");
        setlistener();
        // The first load passes pb so a progress view is shown; pull refreshes pass null instead.
        getData(pb);
    }
    private void setlistener(){
        commit_btn.setOnClickListener(this);
        pull_to_re.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                // Resetting to page 1 makes success replace the list rather than append to it.
                page = 1;
                getData(null);
            }

            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                // The page is advanced before the request and stepped back if that page comes back
                // empty or fails to load.
                page++;
                getData(null);
            }
        });
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v==mRlTopRight){
            Intent intent = new Intent(context,EditAddressAct.class);
            intent.putExtra("flag",REQUEST_MODE_ADD);
            startActivityForResult(intent,REQUEST_MODE_ADD);
        }
        switch (v.getId()){
            case R.id.sendaddress_commit_btn:
                // A selection is accepted only when the adapter exists and getSelected returns an
                // index inside the list; with three addresses, a value of 3 or more is refused
                // with a prompt.
                if (addressadapter==null || list.isEmpty() || addressadapter.getSelected()>=list.size()){
                    ToastUtils.show(context,"请选择收货地址");
                }else{
                    RequestParams rp = new RequestParams();
                    rp.put("cartIds",goods);
                    // The order is placed as a delivery to the chosen address, not as a self
                    // pickup.
                    rp.put("isPickUpSelf",false);
                    rp.put("addressId",list.get(addressadapter.getSelected()).getId());
                    postData(rp);
                }
                break;
        }
    }

    /**
     * pro is handed to ResponseListener as the progress view for this request and may be null.
     */
    private void getData(MyLinearLayout pro){
        RestClient.get(UrlUtils.getAddressList(context,page),context,new ResponseListener(context,pro){
            @Override
            public void onFinish() {
                // Both completions are called on every finish, since the request does not record
                // whether a header pull or a footer pull started it.
                pull_to_re.onFooterRefreshComplete();
                pull_to_re.onHeaderRefreshComplete();
            }

            @Override
            public void failed(int statusCode, Header[] headers, Exception error) {
                // A further page that did not load is asked for again by the next pull.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void success(int code, Header[] arg1, JSONObject result) {
                try {
                    String res = result.getString("body");
                    List<AddressBean> reslist = JSON.parseArray(res, AddressBean.class);
                    // Page 1 replaces the whole list; an empty page still notifies an existing
                    // adapter so that previously shown addresses disappear.
                    if (page == 1){
                        list.clear();
                        if (reslist == null || reslist.isEmpty()){
                            if (addressadapter != null){
                                addressadapter.notifyDataSetChanged();
                            }
                        }else{
                            list.addAll(reslist);
                            if (addressadapter == null){
                                addressadapter = new SendAddressAdapter(context,list);
                                address_lv.setAdapter(addressadapter);
                            }else{
                                addressadapter.notifyDataSetChanged();
                            }
                        }
                    }else{
                        if (reslist == null || reslist.isEmpty()){
                            // nothing more to load, step back to the last filled page
                            page--;
                            ToastUtils.show(context,"无更多数据");
                        }else{
                            list.addAll(reslist);
                            // The adapter is still null when the first page failed.
                            if (addressadapter == null){
                                addressadapter = new SendAddressAdapter(context,list);
                                address_lv.setAdapter(addressadapter);
                            }else{
                                addressadapter.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a return from the editor with RESULT_MODE_ADD reloads; any other result leaves the
        // list and page unchanged.
        if (requestCode == REQUEST_MODE_ADD && resultCode == RESULT_MODE_ADD){
            page = 1;
            getData(pb);
        }
    }

    private void postData(RequestParams rp){
        RestClient.post(UrlUtils.postOrder(context),rp,context,new ResponseListener(context,pb){
            @Override
            public void success(int code, Header[] arg1, JSONObject result) {
                Intent intent = new Intent(SendAddressAct.this,CheckStandAct.class);
                try {
                    JSONObject objbody = result.getJSONObject("body");
                    intent.putExtra("id",objbody.getString("orderId"));
                    // The total is the goods price plus freight, with a missing or null freight
                    // counted as 0. For example, a price of 20 with no freightPrice passes 20 as
                    // "price", while 20 and 5 pass 25.
                    double price = objbody.getDouble("orderGoodsPrice");
                    double freightPrice = 0;
                    if (objbody.has("freightPrice") && !objbody.isNull("freightPrice")){
                        freightPrice = objbody.getDouble("freightPrice");
                    }
                    intent.putExtra("price", BigDecimalUtils.add(price, freightPrice));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startActivity(intent);
                // Finishing removes this screen, so going back from checkout does not return here.
                finish();
            }
        });
    }
}
