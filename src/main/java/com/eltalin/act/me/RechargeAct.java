/*
 * Lets the user top up the account balance. The amount comes from either a preset radio button or
 * a typed value, and the channel is either Alipay or WeChat. Commit posts both to the pay-info
 * endpoint, and the returned charge string goes to a payment activity in this app's package. A
 * successful payment reloads the balance and closes the screen with result code 600 carrying the
 * new amount. The balance is also fetched on entry, and once any balance load has succeeded, every
 * finish returns that code and amount.
 */
package com.eltalin.act.me;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.eltalin.act.base.BaseAct;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.NetworkUtil;
import com.eltalin.util.ToastUtils;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值模块
 * 1、获取用户账户余额
 * 2、提交服务请求，充值
 * 3、目前支持微信与支付宝
 *
 */
public class RechargeAct extends BaseAct {
    /**
     * The request code for the payment activity. onActivityResult acts only on results that carry
     * this code.
     */
    private static final int REQUEST_CODE_PAYMENT = 1;
    private static final int REQUEST_CODE_PAYMENT_NEW = 2;
    private static final String CHANNEL_WECHAT = "wx";
    private static final String CHANNEL_ALIPAY = "alipay";
    private Context context;
    @Bind(R.id.hasmony)
    TextView hasmony;// 余额
    @Bind(R.id.recharge_et_je)
    EditText et_je;// 输入充值金额
    @Bind(R.id.recharge_ll_zfb)
    LinearLayout ll_zfb;// 支付宝线性布局
    @Bind(R.id.recharge_iv_zfb)
    ImageView iv_zfb;// 支付宝选择框
    @Bind(R.id.recharge_ll_wx)
    LinearLayout ll_wx;// 微信线性布局
    @Bind(R.id.recharge_iv_wx)
    ImageView iv_wx;// 微信选择框
    @Bind(R.id.commit_btn)
    Button commit_btn;// 提交按钮
    private String payWay;
    /**
     * Starts as alipay, in step with isZFB starting true. payType changes both together.
     */
    private String type = CHANNEL_ALIPAY;// 支付方式 "alipay" "wx"
    private String money;// 账户余额
    private RadioGroup radioGroupCricket;

    /**
     * The amount sent with the pay request. It is set from a preset's tag or from the typed text,
     * and a value of zero or less blocks the commit.
     */
    private double price;
    private RechargeAct mcontext;
    private TextWatcher watch;

    @Override
    protected BaseAct getAct() {
        return this;
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.recharge_act);
        ButterKnife.bind(this);
        context = this;
    }

    @Override
    protected TopView getTopViews() {
        return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
    }

    @Override
    protected void processLogic() {
        setTopTitle("充值");
        addListenerRadioGroup();

        // false keeps the screen open after the balance arrives.
        getData(false);
    }

    @SuppressLint("ResourceAsColor")
    private void addListenerRadioGroup() {
        radioGroupCricket = (RadioGroup) findViewById(R.id.orderBy);
        radioGroupCricket.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("NewApi")
            @Override
            public void onCheckedChanged(RadioGroup radioGroupCricket, int checkedId) {
                // clearCheck, called while the user types, reports -1. That case is skipped so the
                // typed price stands.
                if (checkedId != -1) {
                    RadioButton radioBtn1 = (RadioButton) findViewById(checkedId);
                    // Each preset carries its amount as an integer string in its tag. For example,
                    // a tag of "50" sets price to 50.0.
                    price = Integer.parseInt(radioBtn1.getTag().toString());
                    // The watcher is detached while the field is cleared. Otherwise the emptied
                    // text would uncheck this preset and reset price to 0.
                    et_je.removeTextChangedListener(watch);
                    et_je.setText("");
                    et_je.addTextChangedListener(watch);
                }
            }
        });
        commit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A price of 0 means neither a checked preset nor a parsable typed amount is in
                // effect.
                if (price <= 0) {
                    ToastUtils.show(context, "请选择充值金额");
                } else {
                    getPayInfo();
                }
            }
        });
        watch = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Typing a custom amount unchecks any preset, so only one source sets price. Text
                // that is no number, such as ".", counts as no amount.
                radioGroupCricket.clearCheck();
                try {
                    // Example: typing 12.5 sets price to 12.5, and deleting all the text sets it
                    // back to 0.
                    price = TextUtils.isEmpty(charSequence) ? 0 : Double.valueOf(charSequence.toString());
                } catch (NumberFormatException e) {
                    price = 0;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        et_je.addTextChangedListener(watch);
    }

    /**
     * true while Alipay is selected. payType uses it to ignore a tap on the channel that is
     * already chosen.
     */
    boolean isZFB = true;

    /**
     * 选择微信或者支付宝支付，进行赋值处理
     *
     * @param view
     */
    @OnClick({R.id.recharge_ll_zfb, R.id.recharge_ll_wx})
    public void payType(View view) {
        // gou2 marks the chosen channel's icon and gou3 marks the other one, and type changes
        // along with them.
        if (view.getId() == R.id.recharge_ll_zfb) {
            if (!isZFB) {
                iv_zfb.setImageResource(R.drawable.gou2);
                iv_wx.setImageResource(R.drawable.gou3);
                isZFB = true;
                type = CHANNEL_ALIPAY;
            }
        } else {
            if (isZFB) {
                isZFB = false;
                iv_zfb.setImageResource(R.drawable.gou3);
                iv_wx.setImageResource(R.drawable.gou2);
                type = CHANNEL_WECHAT;

            }
        }
    }

    private void getPayInfo() {
        RequestParams params = new RequestParams();
        // clientIp is the device's local address as NetworkUtil reports it.
        params.put("money", price);
        params.put("channel", type);
        params.put("clientIp", NetworkUtil.getLocAddress());
        RestClient.post(UrlUtils.getPayInfo(context), params, context, new ResponseListener(context, pb) {
            @Override
            public void success(int statusCode, Header[] headers, JSONObject result) {
                // If body cannot be read, charge stays null and the payment activity is still
                // started with it.
                String charge = null;
                try {
                    charge = result.getString("body");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                /* pingxx调用*/
                Intent intent = new Intent();
                String packageName = getPackageName();
                // The target is named from this app's package, so the payment screen must be
                // declared as packageName plus .wxapi.WXPayEntryActivity. The charge travels in
                // the Ping++ PaymentActivity CHARGE extra.
                ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
                intent.setComponent(componentName);
                intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge);
                startActivityForResult(intent, REQUEST_CODE_PAYMENT);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a result other than RESULT_OK, shows nothing. An OK reply is
        // read for pay_result, error_msg and extra_msg in its extras.
        if (requestCode == REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                if("success".equals(result)){
                    // Only an exact "success" reloads the balance, and that reload finishes the
                    // screen when it arrives. The toast below is still shown first.
                    getData(true);
                }
                String errorMsg = data.getExtras().getString("error_msg");
                String extraMsg = data.getExtras().getString("extra_msg");

                showMsg(result, errorMsg, extraMsg);
            }
        }
    }

    /*-----------------------------pingxx调用结束--------------------------------*/
    public void showMsg(String title, String msg1, String msg2) {
        // Non-empty messages are appended on new lines. For example, a title of fail with
        // error_msg x gives fail, a newline, then x. Only a bare success with no extra text is
        // shown as 充值成功.
        String str = title;
        if (null != msg1 && msg1.length() != 0) {
            str += "\n" + msg1;
        }
        if (null != msg2 && msg2.length() != 0) {
            str += "\n" + msg2;
        }
        ToastUtils.show(context,str.equals("success")?"充值成功":str);
    }

    /**
     * 获取服务器端我的余额
     *
     * @param finish 获取成功后是否结束页面
     */
    private void getData(final boolean finish) {
        // On success the label shows ￥ followed by the body text. For example, a body of 20.00
        // gives ￥20.00.
        RestClient.get(UrlUtils.myMoney(context), context, new ResponseListener(context, pb) {
            @Override
            public void success(int statusCode, Header[] headers, JSONObject result) {
                try {
                    // Set before the body is read, so any successful balance response, including
                    // the one on entry, makes later finish calls set result 600.
                    hasPay=true;
                    money = result.getString("body");
                    hasmony.setText("￥" + money);
                    if(finish) {
                        Intent intent=new Intent();
                        intent.putExtra("money", money);
                        // The caller receives result 600 with the new balance under money.
                        setResult(600,intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private boolean hasPay;
    @Override
    public void finish() {
        // Before any balance response has arrived, finish leaves the result unset, so the caller
        // gets the default result.
        if(hasPay) {
            Intent intent=new Intent();
            intent.putExtra("money", money);
            setResult(600,intent);
        }
        super.finish();
    }
}
