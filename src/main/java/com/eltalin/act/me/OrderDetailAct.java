/*
 * Shows one of the buyer's orders and lets an unpaid one be paid. processLogic posts the order id
 * to the detail endpoint; the response fills price, derived from the goods price and freight, and
 * bean, the parsed order from which the grid's click handler later reads goods ids. The pay button
 * hands price and id to PayAct through startActivityForResult, and onActivityResult closes this
 * screen on the paid result.
 */
package com.eltalin.act.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.eltalin.act.base.BaseAct;
import com.eltalin.act.round.ProductDetailAct;
import com.eltalin.adapter.GridAdapter;
import com.eltalin.bean.ShopOrderBean;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.BigDecimalUtils;
import com.eltalin.util.StringUtil;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Buyer-side order detail (extras id = orderId, status): the order, its goods and its total. An
 * unpaid order (status 0) offers 付款, which opens PayAct; a paid one closes this screen.
 */
public class OrderDetailAct extends BaseAct {
    private Context context = this;
    private TextView number, address, price_tv;
    private GridView gridView;
    private View pay_btn;
    private String id;
    /**
     * Null until the detail response is parsed; the grid gets its adapter only after this is set,
     * so goods clicks always find it filled.
     */
    private ShopOrderBean bean;
    /**
     * Computed from the response and passed to PayAct as the amount to pay.
     */
    private double price;

    @Override
    protected BaseAct getAct() {
        return this;
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.order_detail_act);
        number = (TextView) findViewById(R.id.number);
        address = (TextView) findViewById(R.id.address);
        price_tv = (TextView) findViewById(R.id.price_tv);
        gridView = (GridView) findViewById(R.id.gridview);
        pay_btn = findViewById(R.id.pay_btn);
        pay_btn.setOnClickListener(this);
    }

    @Override
    protected TopView getTopViews() {
        return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
    }

    @Override
    protected void processLogic() {
        setTopTitle("订单详情");
        id = getIntent().getStringExtra("id");
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                Intent intent = new Intent(context, ProductDetailAct.class);
                intent.putExtra("id", bean.getOrderGoods().get(position).getGoodsId());
                startActivity(intent);
            }
        });
        RequestParams params = new RequestParams();
        params.put("orderId", id);
        RestClient.post(UrlUtils.myOrderDetail(context), params, context, new ResponseListener(context, pb) {
            @Override
            public void success(int statusCode, Header[] headers, JSONObject result) {
                try {
                    JSONObject order = result.getJSONObject("body").getJSONObject("order");
                    // optDouble yields 0 when freightPrice is missing, so then only the goods
                    // price goes into BigDecimalUtils.add with zero.
                    price = BigDecimalUtils.add(order.getDouble("orderGoodsPrice"), order.optDouble("freightPrice", 0));
                    // The same body is parsed a second time into ShopOrderBean for the number,
                    // address and goods list.
                    bean = com.alibaba.fastjson.JSONObject.parseObject(result.getString("body"), ShopOrderBean.class);
                    number.setText("订单号:" + bean.getOrder().getOrderNo());
                    address.setText("收货地址:" + bean.getBuyer().getOrderAddress());
                    price_tv.setText("合计:￥" + StringUtil.FormatDouble(price));
                    gridView.setAdapter(new GridAdapter(context, bean.getOrderGoods(), true, false, ""));
                    // The status extra defaults to 0, so a caller that passes none gets the pay
                    // button.
                    if (getIntent().getIntExtra("status", 0) == 0) {
                        pay_btn.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == pay_btn) {
            Intent intent = new Intent(context, PayAct.class);
            intent.putExtra("price", price);
            intent.putExtra("id", id);
            // Request code 100 is not checked on return; onActivityResult looks only at the result
            // code.
            startActivityForResult(intent, 100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // PayAct answers 200 once the order is paid.
        if (resultCode == 200) {
            // Any other result code leaves this screen open.
            finish();
        }
    }
}
