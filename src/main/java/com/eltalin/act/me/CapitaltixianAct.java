/*
 * Collects a withdrawal request: the balance and pay password arrive as intent extras, the user
 * types an amount and one or two payout accounts, and queding checks them before posting to the
 * withdraw endpoint. The checks run in a fixed order: first the amount's format and multiple of
 * 100, then the amount against the balance, then which account to use and its holder name. A
 * failed check shows a toast and stops before a request is built, and a successful response closes
 * the screen.
 */
package com.eltalin.act.me;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.eltalin.act.base.BaseAct;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.ToastUtils;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import org.apache.http.Header;
import org.json.JSONObject;

//个人提现申请,
public class CapitaltixianAct extends BaseAct {

    @Bind(R.id.tixiantext)
    EditText texttixian;
    @Bind(R.id.zhanghuname)
    EditText editzfbname;
    @Bind(R.id.zhanghu)
    EditText editzfb;
    @Bind(R.id.weixinzhanghuname)
    EditText editwxname;
    @Bind(R.id.weixinzhanghu)
    EditText editwx;
    @Bind(R.id.yuetext)
    TextView textyue;
    @Bind(R.id.btntijiao)
    Button btnok;
    private MyLinearLayout pd;
    private String money,word;
    /**
     * The field initializer runs on the activity instance, so context refers to this activity from
     * construction onward, before any lifecycle method runs.
     */
    private Context context = this;

    @Override
    protected BaseAct getAct() {
        return this;
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.capital_tixian_act);


        // Binding has to follow setContentView, because the generated binder looks the views up in
        // the inflated layout.
        ButterKnife.bind(this);
        pd = (MyLinearLayout) findViewById(R.id.pd);

    }

    @Override
    protected TopView getTopViews() {
        return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
    }

    @Override
    protected void processLogic() {
        setTopTitle("提现");
        // word is later sent unchanged as payPassword; money is both the balance shown here and
        // the upper limit used in queding.
        word=getIntent().getStringExtra("word");
        money=getIntent().getStringExtra("money");
        mIvTopLeft.setVisibility(View.VISIBLE);
        mIvTopLeft.setImageResource(R.drawable.top_bar_back);
        textyue.setText("￥" + money);
        // Because the amount starts at 0, an untouched field fails the minimum check and gets the
        // multiple-of-100 toast.
        texttixian.setText("0");




    }

    @OnClick(R.id.btntijiao)
    public void queding() {
        String amount = texttixian.getText().toString().trim();
        // Anything but digits gets the toast; the digits are read as a double, so no amount is
        // too long to read. Valid amounts are 100, 200, 300 and so on; 150 or 0 are rejected.
        if (TextUtils.isEmpty(amount)||!TextUtils.isDigitsOnly(amount)||Double.parseDouble(amount)<100||Double.parseDouble(amount)%100!=0) {
            ToastUtils.show(context, "提现金额必须不小于100且为100整数倍");
        } else {

            // The balance comes from the money extra as a string. For example, a balance of 500
            // allows 300 but rejects 600 with the exceeds-balance toast.
            if (Double.parseDouble(money) < Double.parseDouble(amount)) {

                ToastUtils.show(context, "提现金额不能比余额大");

            } else {

                //判断是转款给支付宝还是微信
                // 1,有支付宝转给支付宝
                // 2，有微信转给微信
                //3,都有转给支付宝
                //4,请填写提现的账户信息,如果由信息有误导致的损失由个人承担
                 boolean flag=false;
                String zfb = editzfb.getText().toString().trim();
                String wx = editwx.getText().toString().trim();
                String type=null;
                String account=null;
                String name=null;
                // When neither account is filled, flag stays false, so only the toast is shown and
                // no request is sent.
                if (TextUtils.isEmpty(zfb)&&TextUtils.isEmpty(wx)) {
                    flag=false;
                    ToastUtils.show(context,"请填写提现的账户信息,如果由信息有误导致的损失由个人承担");

                }else if(!TextUtils.isEmpty(zfb)&&!TextUtils.isEmpty(wx)) {
                    flag=true;
                    ToastUtils.show(context,"如果微信和支付宝都填写了账号信息，默认提现到支付宝账户");
                    type="支付宝";
                    account=zfb;
                    if(TextUtils.isEmpty(editzfbname.getText().toString().trim())){
                        ToastUtils.show(context,"请填写支付宝账号的真实姓名");
                        return;
                    }else{
                        name=editzfbname.getText().toString().trim();
                    }
                }else if(!TextUtils.isEmpty(wx)){
                    flag=true;
                    type="微信";
                    account=wx;
                    if(TextUtils.isEmpty(editwxname.getText().toString().trim())){
                        ToastUtils.show(context,"请填写微信账号的真实姓名");
                        return;
                    }else{
                        name=editwxname.getText().toString().trim();
                    }
                }else{
                    flag=true;
                    type="支付宝";
                    account=zfb;
                    if(TextUtils.isEmpty(editzfbname.getText().toString().trim())){
                        ToastUtils.show(context,"请填写支付宝账号的真实姓名");
                        return;
                    }else{
                        name=editzfbname.getText().toString().trim();
                    }
                }
                // flag is true on every path that gets here with a name set, because the
                // empty-name paths return early and the no-account path leaves flag false.
                if(flag){
                    //判断，根据提现的用户
                  RequestParams params = new RequestParams();
                    params.put("userRealName",name);
                    params.put("payPassword",word);
                    params.put("money", amount);
                    params.put("thirdName",type);
                    params.put("thirdAccount",account);
                    // Only a success callback shows the toast and calls finish; nothing in this
                    // class handles other responses, so the form stays on screen.
                    RestClient.post(UrlUtils.withdraw(context), params, context, new ResponseListener(context, pb) {

                        @Override
                        public void success(int statusCode, Header[] headers, JSONObject result) {
                            ToastUtils.show(context, "申请提现成功，请耐心等待");
                            finish();

                        }
                    });
                }
            }
        }
    }
}
