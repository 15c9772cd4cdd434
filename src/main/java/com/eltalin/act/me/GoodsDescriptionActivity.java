/*
 * Collects a product description and hands it back to the calling screen. The trimmed text is
 * returned under "desc" with result code 101. An empty or whitespace-only entry only shows a
 * prompt. The activity also registers itself with MyApp's activity list when its layout loads.
 */
package com.eltalin.act.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.eltalin.act.base.BaseAct;
import com.eltalin.act.base.MyApp;
import com.eltalin.util.ToastUtils;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

public class GoodsDescriptionActivity extends BaseAct {

    private EditText et;
    private Button btn;

    /**
     * The field initialiser runs during construction, so context always refers to this activity.
     */
    private Context context = this;

    @Override
    protected BaseAct getAct() {
        return this;
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_goods_description);
        MyApp.getInstance().addActivity(this);
        et = (EditText) findViewById(R.id.et);
        btn = (Button) findViewById(R.id.btn);
        btn.setOnClickListener(this);
    }

    @Override
    protected TopView getTopViews() {
        return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
    }

    @Override
    protected void processLogic() {
        setTopTitle("添加商品描述");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == btn) {
            // Because of the trim, input made only of spaces counts as empty, and the value
            // returned below is the trimmed text.
            if (TextUtils.isEmpty(et.getText().toString().trim())) {
                ToastUtils.show(context, "请填写商品描述");
            } else {
                Intent intent = new Intent();
                intent.putExtra("desc", et.getText().toString().trim());
                setResult(101, intent);
                finish();
            }

        }
    }
}
