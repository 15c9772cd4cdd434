/*
 * Collects the reward and goods deposit for a task passed in as a TaskToGoldBean, then publishes
 * the task and funds it. processLogic computes both totals as unit price times number, shows them,
 * and fetches the balance into money. btntuoguan checks the balance and opens SetPayPassAct or
 * CapitalpayAct for a result, and btntijiao opens RechargeAct. onActivityResult either takes a
 * password and runs updata, which publishes with the bean's params and then calls addTask with the
 * returned id, or takes a new balance.
 */
package com.eltalin.act.round;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.eltalin.act.base.BaseAct;
import com.eltalin.act.me.CapitalpayAct;
import com.eltalin.act.me.RechargeAct;
import com.eltalin.act.me.SetPayPassAct;
import com.eltalin.bean.TaskToGoldBean;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.BigDecimalUtils;
import com.eltalin.util.PreferenceUtil;
import com.eltalin.util.ToastUtils;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/*
添加赏金
 */
public class AddmoneyAct extends BaseAct{
    @Bind(R.id.hasmony) TextView hasmony;
    @Bind(R.id.tixiantext) TextView tixiantext;
    @Bind(R.id.btntijiao) Button btntijiao;
    @Bind(R.id.btntuoguan) Button btntuoguan;
    @Bind(R.id.yuetext) TextView yuetext;
    private Context context;
    private RequestParams parmas;

    private String money;
    private String xuanxshangpay=null;//赏金总额（单价乘以数量）
    private String productpay=null;//商品托管资金总额（商品价乘以数量）
    private int number;
    private TaskToGoldBean bean;
    @Override
    protected BaseAct getAct() {
        return this;
    }
    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.addmoney_act);
        context = this;
        ButterKnife.bind(this);
    }
    @Override
    protected TopView getTopViews() {
        return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
    }
    @Override
    protected void processLogic() {
        bean= (TaskToGoldBean) getIntent().getSerializableExtra("bean");
        parmas=bean.getParams();
        setTopTitle("添加赏金(钱)");

        number=bean.getNumber();

        // The reward total is the string form of BigDecimalUtils.mul of the parsed price and
        // number; a price that does not parse as a double throws here.
        xuanxshangpay=BigDecimalUtils.mul(Double.parseDouble(bean.getPrice()),number)+"";
        productpay=bean.getShopprice();
        if (!TextUtils.isEmpty(xuanxshangpay)) {
            yuetext.setText("￥" + xuanxshangpay);
        }else {
            xuanxshangpay="0";
            yuetext.setText("￥" + "0");

        }
        // productpay first holds the raw shop price only to test it for emptiness; if present it
        // is replaced by shop price times number, otherwise the field and the label both become 0.
        if(!TextUtils.isEmpty(productpay)) {

            productpay=BigDecimalUtils.mul(Double.parseDouble(bean.getShopprice()),number)+"";
            tixiantext.setText("￥" + productpay);
        }else {
            productpay="0";
            tixiantext.setText("￥" + "0");

        }

        setlistener();
        getData();
    }
    private void setlistener() {


        // Both buttons use this activity as their listener, so their taps arrive in onClick below.
        btntuoguan.setOnClickListener(this);
        btntijiao.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if(v==btntuoguan&&money!=null){
                // money is filled in by getData asynchronously; a tap before that response arrives
                // does nothing.
                if(Double.parseDouble(money)<Double.parseDouble(xuanxshangpay)){
                    ToastUtils.show(context,"余额不足请充值");
                }else{
                    // When the stored boolean under "key" is false (its default), SetPayPassAct
                    // opens with type 1; otherwise CapitalpayAct opens with tag 1. Both use
                    // request code 100.
                    if(!PreferenceUtil.getBoolean("key",false)){
                        Intent intent=new Intent(context,SetPayPassAct.class);
                        intent.putExtra("type",1);
                        startActivityForResult(intent,100);
                    }else {
                        Intent intent=new Intent(context,CapitalpayAct.class);
                        intent.putExtra("tag",1);
                        startActivityForResult(intent, 100);
                    }
                }

        }
        if(v==btntijiao){
            // RechargeAct opens with tag 1, and a resultCode of 600 brings the new balance back in
            // the extra "money".
            Intent intent=new Intent(context, RechargeAct.class);
            intent.putExtra("tag",1);
            startActivityForResult(intent, 100);

        }
    }

    /*
    发布任务，成功后为该任务添加赏金
 */
    private void updata(final String payPassword) {
        // Publishing comes first because addTask needs the task id returned in body; the password
        // is passed through to it unchanged.
        RestClient.post(UrlUtils.publishTask(context), parmas, context, new ResponseListener(context, pb) {
            @Override
            public void success(int statusCode, Header[] headers, JSONObject result) {
                try {
                    String  id = result.getString("body");
                    addTask(id,payPassword);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }
    /*
             获取个人余额
             */
    private void getData() {
        RestClient.get(UrlUtils.myMoney(context), context, new ResponseListener(context, pb) {
            @Override
            public void success(int statusCode, Header[] headers, JSONObject result) {
                try {
                    // money stays null until this response arrives, which keeps the btntuoguan
                    // branch in onClick from running.
                    money=result.getString("body");
                    hasmony.setText("￥"+money);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //300：返回支付密码；600：返回充值后的余额
        if (resultCode == 300) {
            String password=data.getStringExtra("word");
            updata(password);

        }else if(resultCode==600){
            // The recharge result replaces money, so the next btntuoguan tap compares against the
            // new balance.
            money=data.getStringExtra("money");
            hasmony.setText("￥" + money);
        }
    }

    /*
    为任务添加赏金和商品托管资金
     */
    private void addTask(String id, String payPassword) {
        // A new local params object shadows the field, so the publish params are not sent with
        // this call.
        RequestParams parmas = new RequestParams();
        parmas.put("taskId", id);
        parmas.put("payPassword", payPassword);
        parmas.put("taskReward",xuanxshangpay);
        parmas.put("goodsMoney", productpay);
        RestClient.post(UrlUtils.addTask(context), parmas, context, new ResponseListener(context, pb) {
            @Override
            public void success(int statusCode, Header[] headers, JSONObject result) {
                toast("添加赏金并托管成功！");
                // Result code 200 is set only after both the publish call and this call have
                // succeeded.
                setResult(200);
                finish();
            }
        });
    }

}
