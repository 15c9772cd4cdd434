/*
 * Shows the app's feature introduction. processLogic sets the title and back icon, then issues one
 * GET and writes the response's body string straight into the text view, with the pd view from the
 * layout handed to the response listener.
 */
package com.eltalin.act.me;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.eltalin.act.base.BaseAct;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoActivity extends BaseAct {
    private TextView tv;
    /**
     * The context field is just this activity, set when the instance is created.
     */
    private Context context = InfoActivity.this;
    private MyLinearLayout pd;

    @Override
    protected BaseAct getAct() {

        return this;
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_info);
        tv = (TextView) findViewById(R.id.tv);
        pd = (MyLinearLayout) findViewById(R.id.pd);
    }

    @Override
    protected TopView getTopViews() {
        return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
    }

    @Override
    protected void processLogic() {
        setTopTitle("功能介绍");
        mIvTopLeft.setVisibility(View.VISIBLE);
        mIvTopLeft.setImageResource(R.drawable.top_bar_back);
        RestClient.get(UrlUtils.appintroduce(context), context, new ResponseListener(context, pd) {

            @Override
            public void success(int statusCode, Header[] headers, JSONObject result) {
                try {
                    // A response without a body key throws JSONException, which is only printed,
                    // so the text view keeps whatever it showed before.
                    String body = result.getString("body");

                    tv.setText(body);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

}
