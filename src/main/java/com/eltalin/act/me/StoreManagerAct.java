/*
 * Shows the management screen for one shop, whose details arrive as a serialized ShopDetailsBean
 * in the launching intent's "bean" extra and are held in shopDetailsBean. loadViewLayout inflates
 * the layout and binds the seven views, and processLogic reads the bean, sets the title and makes
 * this activity the click listener for all of them. Each row click opens a sub-screen with values
 * copied from the bean. Four of those are started for a result, and onActivityResult writes their
 * returned values back into the bean so later clicks pass the edited values. The button asks for
 * confirmation and then posts a request to close the shop.
 */
package com.eltalin.act.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.eltalin.act.base.BaseAct;
import com.eltalin.act.base.MyApp;
import com.eltalin.bean.ShopDetailsBean;
import com.eltalin.libs.dialog.OarageAlertDialog;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.ToastUtils;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreManagerAct extends BaseAct {
    @Bind(R.id.shangpin_manager_rl)
    RelativeLayout shangpin_manager_rl;
    @Bind(R.id.gonggao_manager_rl)
    RelativeLayout gonggao_manager_rl;
    @Bind(R.id.address_manager_rl)
    RelativeLayout address_manager_rl;
    @Bind(R.id.dianzhao_manager_rl)
    RelativeLayout dianzhao_manager_rl;
    @Bind(R.id.btn)
    Button btn;
    @Bind(R.id.time_manager_rl)
    RelativeLayout time_manager_rl;
    @Bind(R.id.send_manager_rl)
    RelativeLayout send_manager_rl;
    /**
     * Read once in processLogic and then updated in place by onActivityResult; every click handler
     * dereferences it, so it must be set before any row is tapped.
     */
    private ShopDetailsBean shopDetailsBean;
    /**
     * Same object as this activity, kept so the anonymous listeners and the intents can pass it as
     * a Context.
     */
    private Context context;


    @Override
    protected BaseAct getAct() {
        return this;
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        // The content view must be set before ButterKnife.bind, because binding looks up the
        // annotated views in this layout.
        setContentView(R.layout.storemanager_act);
        context = this;
        ButterKnife.bind(this);
    }

    @Override
    protected TopView getTopViews() {
        return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
    }

    @Override
    protected void processLogic() {
        // Yields null when the launching intent has no "bean" extra, while the click handlers
        // require a non-null bean.
        shopDetailsBean=(ShopDetailsBean)getIntent().getSerializableExtra("bean");
        setTopTitle("店铺管理");
        setlistener();
    }

    /**
     * Relies on ButterKnife.bind having run in loadViewLayout, since all seven fields are null
     * before binding.
     */
    private void setlistener() {
        time_manager_rl.setOnClickListener(this);
        send_manager_rl.setOnClickListener(this);
        address_manager_rl.setOnClickListener(this);
        dianzhao_manager_rl.setOnClickListener(this);
        shangpin_manager_rl.setOnClickListener(this);
        gonggao_manager_rl.setOnClickListener(this);
        btn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The base class sees the click before the switch dispatches on the view id; ids not
        // listed below get no further action here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn:
                showcancledia();
                break;
            case R.id.time_manager_rl:
                intent.setClass(context, TimeManagerAct.class);
                intent.putExtra("id",shopDetailsBean.getShopId());
                intent.putExtra("shopHoursBegin",shopDetailsBean.getShopHoursBegin());
                intent.putExtra("shopHoursEnd",shopDetailsBean.getShopHoursEnd());
                // Request code 100 pairs with result code 101 in onActivityResult, where the
                // returned begin and end replace the bean's opening hours, so the next click sends
                // the edited hours.
                startActivityForResult(intent,100);
                break;
            case R.id.send_manager_rl:
                intent.setClass(context,SendManagerAct.class);
                intent.putExtra("isFreeDelivery",shopDetailsBean.getIsFreeDelivery());
                intent.putExtra("isAllowPickupSelf",shopDetailsBean.getIsAllowPickupSelf());
                intent.putExtra("amountForFreeDelivery",shopDetailsBean.getFreeDeliveryAmount());
                intent.putExtra("kmCountForFreeDelivery",shopDetailsBean.getFreeDeliveryKmCount());
                intent.putExtra("amountForOutFree",shopDetailsBean.getOutFreeDeliveryAmout());
                intent.putExtra("id",shopDetailsBean.getShopId());
                // Request code 400 pairs with result code 401 in onActivityResult.
                startActivityForResult(intent,400);
                break;
            case R.id.address_manager_rl:
                intent.setClass(context,MyAddressmanager.class);
                intent.putExtra("id",shopDetailsBean.getShopId());
                // The getter's value is turned into text and parsed back, so it must print as a
                // number; a stored 30.5 reaches the next screen as the double 30.5.
                intent.putExtra("lat",Double.parseDouble(shopDetailsBean.getShopAddressLat()+""));
                intent.putExtra("lng",Double.parseDouble(shopDetailsBean.getShopAddressLng()+""));
                intent.putExtra("address",shopDetailsBean.getShopAddress());
                // Request code 300 pairs with 301, whose returned coordinates are stored back into
                // the bean as floats.
                startActivityForResult(intent,300);
                break;
            case R.id.dianzhao_manager_rl:
                intent.setClass(context,DianzhaoAct.class);
                intent.putExtra("id",shopDetailsBean.getShopId());
                // Started without a result, so nothing from this screen changes the bean; the same
                // holds for the next case.
                startActivity(intent);
                break;
            case R.id.shangpin_manager_rl:
                intent.setClass(context,SPManagerAct.class);
                intent.putExtra("id",shopDetailsBean.getShopId());
                startActivity(intent);
                break;
            case R.id.gonggao_manager_rl:
                intent.setClass(context,GonggaomanagerAct.class);
                intent.putExtra("id",shopDetailsBean.getShopId());
                intent.putExtra("notice",shopDetailsBean.getShopNotice());
                // Request code 200 pairs with 201, which replaces the bean's notice text.
                startActivityForResult(intent,200);
                break;
        }
    }

    private void showcancledia() {
        // Of the two buttons, the one with the empty listener runs no code of its own; only the
        // other posts the close request.
        OarageAlertDialog oarageAlertDialog = new OarageAlertDialog(context)
                .builder()
                .setCancelable(false)
                .setMsg("是否要注销店铺吗?注销后要想开店，需要重新申请店铺")
                .setPositiveButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setNegativeButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RequestParams params = new RequestParams();
                        params.put("shopId", shopDetailsBean.getShopId());
                        // Posts the shop id to the stopShop URL; this class reacts only to
                        // success, and all other outcomes are left to ResponseListener.
                        RestClient.post(UrlUtils.stopShop(context), params, context, new ResponseListener(context) {
                            @Override
                            public void success(int statusCode, Header[] headers, JSONObject result) {
                                ToastUtils.show(context,"注销店铺成功");
                                // Because finish is called only here, a failed request leaves this
                                // screen open.
                                finish();
                            }

                        });

                    }
                });
        oarageAlertDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch needs both the request code used here and its matching result code, and
        // skips a null intent, so a sub-screen that returns any other code leaves the bean
        // unchanged.
        if(requestCode==100&&resultCode==101){
            if(data!=null){
                shopDetailsBean.setShopHoursBegin(data.getStringExtra("begin"));
                shopDetailsBean.setShopHoursEnd(data.getStringExtra("end"));
            }
        }
        if(requestCode==200&&resultCode==201){
            if(data!=null){
                shopDetailsBean.setShopNotice(data.getStringExtra("notice"));
            }
        }
        if(requestCode==300&&resultCode==301){
            if(data!=null){
                // The double goes through text into a Float, so precision drops to float; when the
                // extra is missing, MyApp.latitude or MyApp.longitude is stored instead.
                shopDetailsBean.setShopAddressLat(Float.valueOf((data.getDoubleExtra("lat", MyApp.latitude))+""));
                shopDetailsBean.setShopAddressLng(Float.valueOf((data.getDoubleExtra("lng",MyApp.longitude))+""));
            }
        }
        if(requestCode==400&&resultCode==401){
            if(data!=null){
                System.out.println(data.getStringExtra("isAllowPickupSelf"));
                shopDetailsBean.setIsFreeDelivery(data.getStringExtra("isAllowPickupSelf"));
                // The three delivery amounts are copied only when the returned flag is Y in either
                // letter case; otherwise the bean keeps its previous amounts.
                if ("Y".equalsIgnoreCase(data.getStringExtra("isAllowPickupSelf"))) {
                    shopDetailsBean.setFreeDeliveryAmount(data.getStringExtra("amountForFreeDelivery"));
                    shopDetailsBean.setFreeDeliveryKmCount(data.getStringExtra("kmCountForFreeDelivery"));
                    shopDetailsBean.setOutFreeDeliveryAmout(data.getStringExtra("amountForOutFree"));
                }
            }
        }
        // The base class receives every result after the branches above have run.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getData() {
        RestClient.get(UrlUtils.shopDetail(context), context, new ResponseListener(context,pb) {

            @Override
            public void success(int statusCode, Header[] headers, JSONObject result) {
                try {
                    shopDetailsBean = com.alibaba.fastjson.JSONObject.parseObject(result.getString("body"), ShopDetailsBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        });
    }

}
