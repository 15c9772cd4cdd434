/*
 * Edits a shop's notice-board text. The shop id and current notice arrive in the launching intent
 * and prefill the text box, which is resized to the full display width and 150 dp in height. The
 * confirm button posts the text with the shop id. On success the screen returns result code 201
 * with the new notice under "notice" and closes.
 */
package com.eltalin.act.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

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

public class GonggaomanagerAct extends BaseAct{
    @Bind(R.id.content_et)
    EditText content_et;
    @Bind(R.id.sure_btn)
    Button sure_btn;
    private String id;
    private Context context;
    private Display display;
    private String notice;
    private MyLinearLayout pd;

    @Override
    protected BaseAct getAct() {
        return this;
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.gonggaomanager_act);
        context=this;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Kept so that processLogic can size the text box to the display width.
        display = windowManager.getDefaultDisplay();
        ButterKnife.bind(this);
        pd=(MyLinearLayout)findViewById(R.id.pd);
    }

    @Override
    protected TopView getTopViews() {
        return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
    }

    @Override
    protected void processLogic() {
        setTopTitle("公告栏管理");
        Intent intent=getIntent();
        id=intent.getStringExtra("id");
        notice=intent.getStringExtra("notice");
        content_et.setText(notice);
        float scale = context.getResources().getDisplayMetrics().density;
        // Converts 150 dp to pixels and rounds by adding 0.5 before truncating: a density of 2.0
        // gives 300 px and a density of 1.5 gives 225 px.
        int height= (int) (150 * scale + 0.5f);
        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(display.getWidth(),height);
        content_et.setLayoutParams(lp);
        setlistener();

    }
    private void setlistener(){
        sure_btn.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v==sure_btn){
            // notice is updated before the request so that the success handler returns the text
            // that was sent; any text, including an empty one, is posted.
            notice=content_et.getText().toString();
            RequestParams params=new RequestParams();
            params.put("shopId",id);
            params.put("notice",notice);
            RestClient.post(UrlUtils.setNotice(context),params,context,new ResponseListener(context,pb){

                @Override
                public void success(int arg0, Header[] arg1, JSONObject result) {
                    ToastUtils.show(context,"修改公告栏成功");
                    Intent intent=new Intent();
                    intent.putExtra("notice",notice);
                    // The new text goes back under "notice", so the calling screen can show it
                    // without reloading.
                    setResult(201,intent);
                    finish();
                }
            });
        }
    }
}
