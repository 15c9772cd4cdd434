/*
 * Shows one of two agreement texts in a WebView, chosen by the boolean type extra of the starting
 * intent. processLogic sets the title and the request's type parameter, then posts to the protocol
 * URL. The success callback loads the response's body string as HTML into the WebView.
 */
package com.eltalin.act.base;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.loopj.android.http.RequestParams;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class XieYiAct extends BaseAct {

    private Context context = this;
    private WebView wv;
    private MyLinearLayout pd;
    /**
     * True picks the registration text, false the shop-opening one.
     */
    private boolean flag = true;

    @Override
    protected BaseAct getAct() {
        return this;
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.xieyi_act);


        pd = (MyLinearLayout) this.findViewById(R.id.pd);
        wv = (WebView) this.findViewById(R.id.wv);

    }

    @Override
    protected TopView getTopViews() {

        return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
    }

    @Override
    protected void processLogic() {
        // A missing extra counts as true.
        flag = getIntent().getBooleanExtra("type", true);
        RequestParams params = new RequestParams();
        if (flag) {
            setTopTitle("注册协议");
            params.put("type", "registe");
        } else {
            setTopTitle("开店协议");
            params.put("type", "openshop");
        }
        // The pd layout is passed to the listener along with the context.
        RestClient.post(UrlUtils.protocol(context), params, context, new ResponseListener(context, pd) {
            @Override
            public void success(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String result = response.getString("body");
                    System.out.println(result);
                    // JavaScript and the web clients are set up only once the HTML has arrived,
                    // just before it is loaded.
                    wv.getSettings().setJavaScriptEnabled(true);
                    wv.setWebViewClient(new WebViewClient());
                    wv.setWebChromeClient(new WebChromeClient());
                    wv.loadDataWithBaseURL("", result, "text/html", "UTF-8", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


        });
    }
}
