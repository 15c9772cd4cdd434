/*
 * Feedback screen: loadViewLayout inflates the layout, binds the views and fills the fixed intro
 * text and the input hint, and processLogic sets the title and back icon. submit posts the typed
 * text to the feedback endpoint and, on success, clears the box, thanks the user and closes the
 * screen.
 */
package com.eltalin.act.me;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.eltalin.act.base.BaseAct;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 意见反馈页面
 */
public class YijianAct extends BaseAct {
    @Bind(R.id.edityijian) EditText edityijian;
    @Bind(R.id.textcontent) TextView Textcontent;
    private Context context = this;
    private MyLinearLayout pd;
    String text="亲爱的用户，我们珍视您每一个反馈，您的建议和批评是对我们最大的支持，是我们对产品优化改造的方向和动力！";

    @Override
    protected BaseAct getAct() {
        return this;
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.yijian_act);
        ButterKnife.bind(this);
        pd = (MyLinearLayout) findViewById(R.id.pd);
        Textcontent.setText(text);
        // The hint is set here in code, so any hint in the layout is replaced.
        edityijian.setHint("请输入建议或投诉");
    }

    @Override
    protected TopView getTopViews() {
        return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
    }

    @Override
    protected void processLogic() {
        setTopTitle("意见反馈");
        mIvTopLeft.setVisibility(View.VISIBLE);
        mIvTopLeft.setImageResource(R.drawable.top_bar_back);
    }

    @OnClick(R.id.submit)
    public void submit(){
        String textyijian=edityijian.getText().toString();
        // Only the exact empty string is rejected; text made only of spaces is sent as typed.
        if(textyijian.equals("")){
            Toast.makeText(this,"请您输入反馈信息！",Toast.LENGTH_SHORT).show();
        }else {
            RequestParams aParams = new RequestParams();
            aParams.put("content", textyijian);
            // Only success is overridden here, and any other outcome is left to ResponseListener
            // with the screen still open.
            RestClient.post(UrlUtils.feedback(context), aParams, this, new ResponseListener(this, pb) {
                @Override
                public void success(int statusCode, Header[] headers, JSONObject result) {
                    edityijian.setText("");
                    Toast.makeText(YijianAct.this,"感谢您的反馈！",Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }
    }
}
