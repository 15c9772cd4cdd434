/*
 * Edits a shop's delivery settings: a free-delivery switch and, when it is on, three values.
 * processLogic seeds the switch state (isfree) and the inputs from intent extras. clickType flips
 * isfree and enables or disables the inputs to match. onClick on the commit button checks the
 * inputs, posts the settings and, on success, returns them to the caller with result code 401 and
 * closes. isfree is the one piece of state that decides both what the screen shows and which
 * parameters are sent.
 */
package com.eltalin.act.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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

public class SendManagerAct extends BaseAct{

    /**
     * Refers to the activity itself, so the response callbacks and toasts can use it without an
     * outer-class reference.
     */
    private Context context = this;
    @Bind(R.id.select_img_1)
    ImageView iv1;
    /**
     * Looked up by id in loadViewLayout rather than bound, and handed to the ResponseListener of
     * the commit request.
     */
    private MyLinearLayout pd;
    @Bind(R.id.commit_btn)
    Button commit_btn;
    @Bind(R.id.sendmanager_rl_1)
    RelativeLayout rl_1;
    @Bind(R.id.input1_et)
    EditText input1_et;
    @Bind(R.id.select_img_2)
    ImageView iv2;
    @Bind(R.id.sendmanager_rl_2)
    RelativeLayout rl_2;
    @Bind(R.id.input3_et)
    EditText input3_et;
    private String id;
    private String amountForFreeDelivery;
    private String kmCountForFreeDelivery;
    private String amountForOutFree;
    @Bind(R.id.input2_et)
    EditText input2_et;
    /**
     * True unless the caller passed "N" in any case. A missing extra makes equalsIgnoreCase(null)
     * return false, so free delivery is on: null gives true, "n" gives false, "Y" gives true.
     */
    boolean isfree;
    @Override
    protected BaseAct getAct() {
        return this;
    }

    
    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {

        setContentView(R.layout.sendmanager_act);
        ButterKnife.bind(this);
        pd = (MyLinearLayout) findViewById(R.id.pd);
    }

    @Override
    protected TopView getTopViews() {
        return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
    }

    @Override
    protected void processLogic() {
        setTopTitle("配送管理");
        Intent intent = getIntent();
        isfree = !"N".equalsIgnoreCase(intent.getStringExtra("isFreeDelivery"));
        id = intent.getStringExtra("id");
        // A missing extra becomes "0". These values only reach the inputs when isfree starts out
        // true.
        amountForFreeDelivery = intent.getStringExtra("amountForFreeDelivery")==null?"0":intent.getStringExtra("amountForFreeDelivery");
        kmCountForFreeDelivery = intent.getStringExtra("kmCountForFreeDelivery")==null?"0":intent.getStringExtra("kmCountForFreeDelivery");
        amountForOutFree = intent.getStringExtra("amountForOutFree")==null?"0":intent.getStringExtra("amountForOutFree");

        // In the non-free case the inputs stay empty. If the user later toggles free delivery on,
        // commit stops at the first empty-field toast until values are typed.
        if(!isfree)
        {
            iv2.setImageResource(R.drawable.xuanzhekuang_01);
            input1_et.setEnabled(false);
            input2_et.setEnabled(false);
            input3_et.setEnabled(false);
        }else{
            input1_et.setText(amountForFreeDelivery);
            input2_et.setText(kmCountForFreeDelivery);
            input3_et.setText(amountForOutFree);
            iv2.setImageResource(R.drawable.xuanzhekuang_02);
            input1_et.setEnabled(true);
            input2_et.setEnabled(true);
            input3_et.setEnabled(true);
        }
        // Must run after ButterKnife.bind in loadViewLayout, because commit_btn is null until
        // then.
        setlistener();
    }

    private void setlistener() {
        // Passes the activity as the listener, so commit taps arrive in the overridden onClick
        // below.
        commit_btn.setOnClickListener(this);
    }

    @OnClick({ R.id.sendmanager_rl_1, R.id.sendmanager_rl_2})
    public void clickType(View v){
        // Both rows are wired here, but only rl_2 toggles the switch. A tap on rl_1 leaves isfree
        // and the inputs unchanged.
        if(v.getId()== R.id.sendmanager_rl_2){
            isfree = !isfree;
            if(isfree){
                iv2.setImageResource(R.drawable.xuanzhekuang_02);
                input1_et.setEnabled(true);
                input2_et.setEnabled(true);
                input3_et.setEnabled(true);
            }else{
                iv2.setImageResource(R.drawable.xuanzhekuang_01);
                input1_et.setEnabled(false);
                input2_et.setEnabled(false);
                input3_et.setEnabled(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the commit button is matched by reference.
        super.onClick(v);
        if(v == commit_btn){
            RequestParams params = new RequestParams();
            params.put("shopId",id);
            params.put("isAllowPickUpSelf",true);
            // Sent as "true" or "false", while the incoming extra uses "N"/other.
            params.put("isFreeDelivery",String.valueOf(isfree));
            // The three fields are checked in order. The first empty (after trimming) one shows
            // its toast and returns before any request is made, so a partially filled params
            // object is never posted.
            if (isfree){
                if(TextUtils.isEmpty(input1_et.getText().toString().trim())){
                    ToastUtils.show(context,"请设置免配送的最低消费金额");
                    return;
                }
                params.put("amountForFreeDelivery",input1_et.getText().toString().trim());
                if(TextUtils.isEmpty(input2_et.getText().toString().trim())){
                    ToastUtils.show(context, "请设置免配送公里数");
                    return;
                }
                params.put("kmCountForFreeDelivery",input2_et.getText().toString().trim());
                if(TextUtils.isEmpty(input3_et.getText().toString().trim())){
                    ToastUtils.show(context, "请设置配送超出公里数所需要的金额");
                    return;
                }
                params.put("amountForOutFree",input3_et.getText().toString().trim());
            }
            RestClient.post(UrlUtils.setDelivery(context), params,context, new ResponseListener(context,pd) {
                @Override
                public void success(int statusCode, Header[] headers, JSONObject result) {
                    ToastUtils.show(context, "设置成功");
                    Intent intent = new Intent();
                    // The echoed values are read again from the inputs, so they match what was
                    // posted. The free-delivery state goes back under the key "isAllowPickupSelf"
                    // as "Y" or "N".
                    if(isfree) {
                        intent.putExtra("amountForFreeDelivery", input1_et.getText().toString().trim());
                        intent.putExtra("kmCountForFreeDelivery", input2_et.getText().toString().trim());
                        intent.putExtra("amountForOutFree", input3_et.getText().toString().trim());
                        intent.putExtra("isAllowPickupSelf","Y");
                    }else{
                        intent.putExtra("isAllowPickupSelf","N");
                    }
                    // The caller sees code 401 together with these extras. finish closes the
                    // screen only after a successful post.
                    setResult(401,intent);
                    finish();
                }
            });
        }
    }
}
