/*
 * Shows one shop order. processLogic reads the order id, shop id and status from the intent, shows
 * or hides the action row by status, and posts the order id to fetch the detail. The response
 * fills the header texts and a grid of goods. It is kept in bean, which the grid's item taps and
 * the call button read. The action row can mark the order finished, phone the buyer, or open
 * SendRoundAct with the shop id and close this screen.
 */
package com.eltalin.act.me;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.eltalin.act.base.BaseAct;
import com.eltalin.act.round.ProductDetailAct;
import com.eltalin.act.round.SendRoundAct;
import com.eltalin.adapter.GridAdapter;
import com.eltalin.bean.ShopOrderBean;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.ToastUtils;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import org.apache.http.Header;
import org.json.JSONObject;

public class ShopOrderDetailAct extends BaseAct {
    @Bind(R.id.gridview)
    GridView                                 gridView;
    private Context                          context = this;
    private MyLinearLayout pd;

    GridAdapter                              mAdapter;
    private TextView                         tel, address, name, renxin_id,
                                             number, finish;
    private String                           id,shopId;
    @Bind(R.id.action)
    LinearLayout                             action;
    /**
     * 0 means unfinished and keeps the action row visible; any other value hides it.
     */
    private int                              status  = 0;
    /**
     * Stays null until the detail request succeeds and parses; the item-click and call handlers
     * read it.
     */
    private ShopOrderBean                    bean;
    @Bind(R.id.shoporders_detail_tv_fa_bu)
    TextView   tv_fa_bu;
    @Bind(R.id.shoporders_detail_setfinish)
    TextView   tv_setfinish;
    @Bind(R.id.shoporders_tv_lian_xi)
    TextView   tv_lian_xi;

    @Override
    protected BaseAct getAct() {
        return this;
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.shoporders_detail);
        ButterKnife.bind(this);
        // Looked up by hand rather than bound; processLogic and the detail callback write to these
        // views.
        number = (TextView) findViewById(R.id.number);
        finish = (TextView) findViewById(R.id.finish);
        renxin_id = (TextView) findViewById(R.id.renxin_id);
        address = (TextView) findViewById(R.id.address);
        tel = (TextView) findViewById(R.id.tel);
        name = (TextView) findViewById(R.id.name);
        pd = (MyLinearLayout) findViewById(R.id.pd);
    }

    @Override
    protected TopView getTopViews() {
        return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
    }

    @Override
    protected void processLogic() {
        setTopTitle("订单详情");
        id = getIntent().getStringExtra("id");
        shopId = getIntent().getStringExtra("shopId");
        // Defaults to 0 when the extra is absent, so a screen opened without status is treated as
        // unfinished.
        status = getIntent().getIntExtra("status", 0);
        if (status == 0) {
            action.setVisibility(View.VISIBLE);
            finish.setText("未完成");
        } else {
            action.setVisibility(View.GONE);
            finish.setText("已完成");
        }
        // The request is asynchronous, so the item listener below is set before the data arrives.
        getData();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long rowId) {
                // position indexes bean's goods list, the same list the adapter was built from;
                // e.g. tapping the third cell opens the goods at index 2.
                Intent intent = new Intent(context, ProductDetailAct.class);
                intent.putExtra("id", bean.getOrderGoods().get(position).getGoodsId());
                startActivity(intent);
            }
        });
    }
    
    @OnClick(R.id.shoporders_tv_lian_xi)
    public void lianXi(){
        // The buyer's phone comes with the detail; until it has loaded there is no one to call.
        if (bean == null) {
            return;
        }
        // ACTION_CALL dials at once with the tel: URI built from the buyer's phone.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + bean.getBuyer().getUserPhone()));
        startActivity(intent);
    }
    
    @OnClick(R.id.shoporders_detail_tv_fa_bu)
    public void faBu(){
        // SendRoundAct receives the shop id and type 3, and this screen closes after launching it.
        Intent intent = new Intent(context, SendRoundAct.class);
        intent.putExtra("id", shopId);
        intent.putExtra("type", 3);
        startActivity(intent);
        finish();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("orderId", id);
        RestClient.post(UrlUtils.myOrderDetail(context), params, context, new ResponseListener(
                context, pd) {
            @Override
            public void success(int statusCode, Header[] headers, JSONObject result) {
                // Any exception while parsing or filling the views is swallowed, which leaves the
                // screen with whatever was set before the failure.
                try {
                    String body = result.getString("body");
                    bean = com.alibaba.fastjson.JSONObject.parseObject(body, ShopOrderBean.class);
                    number.setText("订单号:" + bean.getOrder().getOrderNo());
                    renxin_id
                            .setText("顾客喵信ID:" + bean.getBuyer().getUserEltalinNum());
                    address.setText("收货地址:" + bean.getBuyer().getOrderAddress());
                    tel.setText("联系电话：" + bean.getBuyer().getUserPhone());
                    name.setText("顾客姓名:" + bean.getBuyer().getUsername());
                    // The back arrow appears only once the detail has loaded.
                    mIvTopLeft.setVisibility(View.VISIBLE);
                    mIvTopLeft.setImageResource(R.drawable.top_bar_back);
                    mAdapter = new GridAdapter(context, bean.getOrderGoods(), true, false, "");
                    gridView.setAdapter(mAdapter);
                } catch (Exception e) {

                }
            }
        });
    }

    @OnClick(R.id.shoporders_detail_setfinish)
    public void setfinish() {
        RequestParams params = new RequestParams();
        // The order id from the intent, so the tap works before the detail has loaded.
        params.put("orderId", id);
        // On success a toast is shown and the screen closes.
        RestClient.post(UrlUtils.finishMyShopOrder(context), params, context, new ResponseListener(
                context, pb) {

            @Override
            public void success(int statusCode, Header[] headers, JSONObject result) {
                ToastUtils.show(context, "设置成功");
                finish();
            }
        });
    }
}
