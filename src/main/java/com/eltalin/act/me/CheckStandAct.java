/*
 * Checkout screen that pays an order from the account balance. The order id and price come from
 * intent extras, while the balance is fetched from myMoney and kept as a string. The commit button
 * either offers a top-up when the balance is short or opens a pay-password screen. The password
 * comes back through onActivityResult and is sent with the order to payOrder, and a top-up result
 * refreshes the balance shown.
 */
package com.eltalin.act.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.eltalin.act.base.BaseAct;
import com.eltalin.libs.dialog.OarageAlertDialog;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.PreferenceUtil;
import com.eltalin.util.StringUtil;
import com.eltalin.util.ToastUtils;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckStandAct extends BaseAct {

    @Bind(R.id.hasmoney)
    TextView hasmoney;
    @Bind(R.id.paymoney)
    TextView paymoney;
    @Bind(R.id.commit_btn)
    Button commit_btn;
    private Context context;
    private String id;
    /**
     * Defaults to 0.0 when the price extra is absent, so any loaded balance, even 0, passes the
     * balance check.
     */
    private double buyprice;
    /**
     * Stays null until getData succeeds or a top-up result sets it.
     */
    private String money;

    @Override
    protected BaseAct getAct() {
        return this;
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.checkstand_act);
        context = this;
        ButterKnife.bind(this);
        commit_btn.setOnClickListener(this);

    }

    @Override
    protected TopView getTopViews() {
        return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
    }

    @Override
    protected void processLogic() {
        setTopTitle("收银台");
        id = getIntent().getStringExtra("id");
        buyprice = getIntent().getDoubleExtra("price", 0.0);
        paymoney.setText("￥" + StringUtil.FormatDouble(buyprice));
        getData();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.commit_btn:
                // A tap before the balance has loaded (or after its request failed) does nothing.
                if (money == null) {
                    break;
                }
                // For example, a balance of "50" with a price of 80.0 opens the top-up dialog,
                // while a price of 30.0 goes on to the password step.
                if (Double.parseDouble(money) < buyprice) {
                    showcancledia();
                } else {

                    // A false or unset "key" preference routes to SetPayPassAct first. Both routes
                    // use request code 100, which onActivityResult never checks.
                    if (!PreferenceUtil.getBoolean("key",false)) {

                        Intent intent = new Intent(context, SetPayPassAct.class);
                        intent.putExtra("type", 1);
                        startActivityForResult(intent,100);
                    } else {

                        Intent intent = new Intent(context, CapitalpayAct.class);
                        intent.putExtra("tag", 1);
                        startActivityForResult(intent, 100);

                    }

                }

                    break;
            default:
                break;
        }

    }

    private void showcancledia() {
        OarageAlertDialog oarageAlertDialog = new OarageAlertDialog(context)
                .builder()
                .setCancelable(false)
                .setMsg("您的余额不足，是否前往充值?")
                .setPositiveButton("确定", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        Intent intent = new Intent(context, RechargeAct.class);
                        intent.putExtra("tag", 1);
                        startActivityForResult(intent, 100);


                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                    }
                });
        oarageAlertDialog.show();
    }


    private void getData() {
        RestClient.get(UrlUtils.myMoney(context), context, new ResponseListener(context, pb) {

            @Override
            public void success(int statusCode, Header[] headers, JSONObject result) {
                try {


                    // The whole body value is taken as the balance string, and it is parsed with
                    // Double.parseDouble when commit is tapped.
                    money = result.getString("body");

                    hasmoney.setText("￥" + money);

                } catch (JSONException e) {
                    e.printStackTrace();

                }


            }
        });

    }

    @Override
    //300：带回支付密码后付款；600：充值后刷新余额
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only resultCode is checked; any code other than 300 or 600, such as a screen closed
        // without a result, changes nothing.
        if (resultCode == 300) {
            String payPassword = data.getStringExtra("word");
            postdata(payPassword);
        } else if (resultCode == 600) {
            // The extra replaces the balance directly, without fetching it again from myMoney.
            money = data.getStringExtra("money");
            hasmoney.setText("￥" + money);
        }
    }

    private void postdata(String payPassword) {
        RequestParams params = new RequestParams();
        params.put("orderId", id);
        params.put("payPassword", payPassword);
        // The channel is fixed to "yue", so every payment from this screen is sent on that
        // channel.
        params.put("channel", "yue");
        RestClient.post(UrlUtils.payOrder(context), params, context, new ResponseListener(context, pb) {

            @Override
            public void success(int statusCode, Header[] headers, JSONObject result) {
                // The screen closes only on success; otherwise it stays open with the balance
                // unchanged.
                ToastUtils.show(context, "支付成功");
                finish();
            }
        });

    }
}
