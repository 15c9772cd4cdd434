/*
 * Shows a pending shop application and lets the user either wait or withdraw it. The shop id
 * arrives in the id extra. The wait button only shows a toast. The cancel button opens a
 * non-cancelable confirmation whose negative button posts shopId to the cancelShop endpoint and,
 * on success, opens CreatStoreAct and closes this screen.
 */
package com.eltalin.act.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.eltalin.act.base.BaseAct;
import com.eltalin.act.base.MyApp;
import com.eltalin.libs.dialog.OarageAlertDialog;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.ToastUtils;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import org.apache.http.Header;
import org.json.JSONObject;

//店铺审核中
public class CheckAct extends BaseAct {

    private String id;
    private   Context context;
    @Bind(R.id.dengdai_btn)
    Button dengdai_btn;
    @Bind(R.id.cancle_btn)
    Button cancle_btn;
    private MyLinearLayout pd;



    @Override
    protected BaseAct getAct() {
        return this;
    }
    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.check_act);
        MyApp.getInstance().addActivity(this);
        // context has to be set here because the dialog, its buttons and the request callback all
        // read it.
        context=this;
        ButterKnife.bind(this);
        pd = (MyLinearLayout) findViewById(R.id.pd);
    }

        @Override
        protected TopView getTopViews() {
            return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
        }

        @Override
        protected void processLogic() {
            setTopTitle("申请中");
            id=getIntent().getStringExtra("id");
    // setlistener depends on the buttons already bound in loadViewLayout; both buttons route to
    // this activity's onClick rather than to separate listeners.
    setlistener();
        }

    private void setlistener() {
        dengdai_btn.setOnClickListener(this);
        cancle_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first for every view, so the base class's handling of shared views
        // still applies before the two button checks.
        super.onClick(v);
        if(v==dengdai_btn){

            ToastUtils.show(context,"管理员正在审核，请稍后");
        }
   if(v==cancle_btn){
 showcancledia();
   }
    }

    private void showcancledia() {
        OarageAlertDialog oarageAlertDialog = new OarageAlertDialog(context)
                .builder()
                .setCancelable(false)
                .setMsg("是否要取消申请?")
                .setPositiveButton("继续等待", new View.OnClickListener() {

                    // Choosing to keep waiting sends nothing and leaves the application as it is.
                    @Override
                    public void onClick(View v) {



                    }
                }).setNegativeButton("放弃开店", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RequestParams params =new RequestParams();
                        params.put("shopId",id);
                        RestClient.post(UrlUtils.cancelShop(context), params, context, new ResponseListener(context,pb) {

                            @Override
                            public void success(int statusCode, Header[] headers, JSONObject result) {
                                // The move to CreatStoreAct and the finish happen only on success,
                                // so a failed cancel leaves the pending screen open.
                                Intent intent = new Intent();
                                ToastUtils.show(context, "取消成功");
                                intent.setClass(context, CreatStoreAct.class);
                                startActivity(intent);
                                finish();
                            }
                        });



                    }
                });
        oarageAlertDialog.show();
    }
}
