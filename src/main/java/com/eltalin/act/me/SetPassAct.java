/*
 * Payment-password screen with a code button and a next button. loadViewLayout inflates the
 * layout, binds the views, and configures the code button's countdown text and length.
 * processLogic sets the title and shows the back icon. Clicks reach the two annotated methods
 * through the generated binder.
 */
package com.eltalin.act.me;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltalin.act.base.BaseAct;
import com.eltalin.view.TimeButton;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

public class SetPassAct extends BaseAct {

    @Bind(R.id.yanzhengma)      TimeButton btnyanzhengma;
    @Bind(R.id.btnnext)         Button btnnext;
    @Bind(R.id.editphonenum)    EditText editphonenum;
    @Bind(R.id.edityanzhengma)  EditText edityanzhengma;


    @Override
    protected BaseAct getAct() {
        return this;
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.setpaypass_act);
        ButterKnife.bind(this);
        // The chained setters configure the TimeButton's before and after labels and a length of
        // 15 * 1000L = 15000. They must run after ButterKnife.bind, or btnyanzhengma is still
        // null.
        btnyanzhengma.setTextAfter("秒后重新获取").setTextBefore("点击获取验证码").setLenght(15 * 1000L);
    }

    @Override
    protected TopView getTopViews() {
        return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
    }


    @Override
    protected void processLogic() {
        setTopTitle("设置支付密码");
        mIvTopLeft.setVisibility(View.VISIBLE);
        mIvTopLeft.setImageResource(R.drawable.top_bar_back);
    }

    @OnClick(R.id.yanzhengma)
    public void  getyanzhengma(){
        Toast.makeText(SetPassAct.this,"这是处理调用者onclicklistnenr",Toast.LENGTH_SHORT).show();
    }
    @OnClick(R.id.btnnext)
    public void next(){

    }
}
