/*
 * Verifies the logged-in user's phone with an SMS code, then opens SettingPassAct to set the
 * payment password. The phone field is filled from the "username" preference and locked. Tapping
 * the code label requests a code and starts a countdown: a Timer task decrements time once a
 * second on its own thread and signals a main-thread Handler, which redraws the label and unlocks
 * it at zero. next checks the phone and code, exchanges them for a token and starts SettingPassAct
 * for result. A result code of 200 from there is passed back and this screen closes.
 */
package com.eltalin.act.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltalin.act.base.BaseAct;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.CheckUtil;
import com.eltalin.util.PreferenceUtil;
import com.eltalin.util.ToastUtils;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SetPayPassAct extends BaseAct {

    private EditText editphonenum,edityanzhengma;
    @Bind(R.id.btnnext)
    Button btnnext;
    /**
     * Seconds left in the countdown. It is decremented on the Timer thread and read or reset on
     * the main thread.
     */
    private int time = 60;
    private Context context = this;
    private Timer timer;
    private TextView yanzhengma;
    private MyLinearLayout pd;
    /**
     * Only a placeholder: the click handler replaces it with a new task before every schedule
     * call.
     */
    private TimerTask task = createTask();
    private int type;
    /**
     * Created during field initialisation of the activity, so it is tied to the main thread's
     * Looper. That is what makes the label updates in handleMessage legal from timer ticks.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Example: starting at 60, the sixtieth tick brings time to 0. The timer then stops,
            // the label switches to the resend text, and taps work again.
            if (time <= 0) {
                timer.cancel();
                yanzhengma.setText("重新获取");

                yanzhengma.setClickable(true);
            } else {
                yanzhengma.setText(time + "秒后重新获取");
            }
        }
    };

    // A TimerTask can only be scheduled once, so each countdown needs a fresh one
    private TimerTask createTask() {
        return new TimerTask() {

            @Override
            public void run() {
                // Runs on the Timer's background thread, so it never touches views. The message's
                // what value is not examined by the handler.
                time--;
                handler.sendEmptyMessage(1);
            }
        };
    }

    @Override
    protected BaseAct getAct() {
        return this;
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.setpaypass_act);
        ButterKnife.bind(this);
        btnnext.setText("下一步");
        editphonenum = (EditText)this.findViewById(R.id.editphonenum);
        // The number comes from the stored username and cannot be edited. The code request and
        // next therefore always use that value.
        editphonenum.setEnabled(false);
        editphonenum.setText(PreferenceUtil.getString("username"));
        yanzhengma = (TextView)this.findViewById(R.id.yanzhengma);
        edityanzhengma = (EditText)this.findViewById(R.id.edityanzhengma);
        pd=(MyLinearLayout)this.findViewById(R.id.pd);
        // Only the code label goes through onClick. btnnext is handled by the ButterKnife-bound
        // next().
        yanzhengma.setOnClickListener(this);

    }
    @Override
    protected TopView getTopViews() {
        return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
    }
    @Override
    protected void processLogic() {
        setTopTitle("设置支付密码");
        // Defaults to 0 when absent. It is not used here, only forwarded to SettingPassAct.
        type = getIntent().getIntExtra("type", 0);
        mIvTopLeft.setVisibility(View.VISIBLE);
        mIvTopLeft.setImageResource(R.drawable.top_bar_back);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.yanzhengma:
                String phone = editphonenum.getText().toString().trim();
                // An invalid number shows a toast and makes no request, so no countdown starts.
                if (CheckUtil.checkMDN(phone)) {
                    RestClient.get(UrlUtils.getCode(phone,context),context, new ResponseListener(context,pd) {
                        @Override
                        public void success(int statusCode, Header[] headers, JSONObject result) {
                            try {
                                String body = result.getString("body");
                                if (TextUtils.isEmpty(body)) {
                                } else {
                                }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Sits in finally, so the 60-second countdown starts and the success
                            // toast shows even when "body" is missing. A fresh Timer and TimerTask
                            // are needed because a cancelled Timer cannot be reused; a countdown
                            // still running from an earlier tap is stopped first.
                            time = 60;
                            if (timer != null) {
                                timer.cancel();
                            }
                            timer = new Timer();
                            task = createTask();
                            // The first tick comes after one second, then one every second. The
                            // label shows 60 right away and 59 after the first tick.
                            timer.schedule(task, 1000, 1000);
                            // Blocks repeat requests until the handler sees time reach 0 and makes
                            // the label clickable again.
                            yanzhengma.setClickable(false);
                            yanzhengma.setText(time + "秒后重新获取");
                            ToastUtils.show(context, "验证码获取成功，请稍后查看短信");
                        }
                    }
                });
                } else {
                    ToastUtils.show(context, "请输入正确手机号码");
                }
                break;
        }

    }
    @OnClick(R.id.btnnext)
    public void next(){
        String verCode = edityanzhengma.getText().toString().trim();
        String phone = editphonenum.getText().toString().trim();
        // The phone is checked first, then the code. The first failure shows its toast and no
        // request is sent.
        if(!CheckUtil.checkMDN(phone)){
            ToastUtils.show(context,"请输入正确手机号码");
            return;
        }
        if(TextUtils.isEmpty(verCode)){
            ToastUtils.show(context, "请填写验证码");
            return;
        }
        RestClient.get(UrlUtils.validatever(phone,verCode,context),context,new ResponseListener(context,pd) {
            @Override
            public void success(int statusCode, Header[] headers, JSONObject result) {
                try {
                    // The response body is used as the token for SettingPassAct. A missing "body"
                    // throws JSONException, which is only printed, so nothing opens.
                    String token = result.getString("body");
                    Intent intent = new Intent();
                    intent.putExtra("token",token);
                    intent.setClass(context, SettingPassAct.class);
                    intent.putExtra("type",type);
                    // Request code 100. onActivityResult does not check the request code, only the
                    // result code.
                    startActivityForResult(intent,100);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a 200 from SettingPassAct closes this screen and passes 200 up to this activity's
        // caller. Any other result leaves the user here. The super call runs in both cases.
        if(resultCode == 200){
            setResult(200);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
