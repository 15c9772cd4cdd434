/*
 * Lets the user rate another user for a task. It reads taskid, userid and url from the intent and
 * shows an image fetched with url. A tap on fabu checks the text and star rating before posting
 * them to the task-evaluate endpoint. A successful reply sets result code 200 and closes the
 * screen.
 */
package com.eltalin.act.round;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.eltalin.act.base.BaseAct;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.ToastUtils;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import org.apache.http.Header;
import org.json.JSONObject;

public class PJAct extends BaseAct {
    @Bind(R.id.etitcontent)
    EditText et;
    @Bind(R.id.fabu)
    TextView fabu;
    @Bind(R.id.room_ratingbar)
    RatingBar room_ratingbar;
    @Bind(R.id.icon)
    ImageView icon;
    /**
     * Assigned in loadViewLayout; used for toasts and as the request context.
     */
    private Context context;
    private String taskid, userid,url;

    @Override
    protected BaseAct getAct() {
        return this;
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.pj_act);
        ButterKnife.bind(this);
        context = this;
    }

    @OnClick(R.id.fabu)
    void fabu() {
        String content = et.getText().toString().trim();
        // The cast drops fractions: 3.5 stars becomes 3, and 0.5 becomes 0, which the check below
        // rejects.
        int star = (int) room_ratingbar.getRating();

        // Content is checked first, so empty text is reported even when no star is chosen; trim
        // makes whitespace-only text count as empty.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(context, "请输入评价内容");
        } else if (star == 0) {
            ToastUtils.show(context, "请选择评价等级");
        } else {
            postData(content, star + "");
        }
    }

    @Override
    protected TopView getTopViews() {
        return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
    }

    @Override
    protected void processLogic() {
        setTopTitle("评价");
        taskid = getIntent().getStringExtra("taskid");
        userid = getIntent().getStringExtra("userid");
        url= getIntent().getStringExtra("url");

        // The url extra is appended unchanged to the download query string.
        imageLoader.displayImage(UrlUtils.SERVER + "eltalin-api/rest/fs/download?url=" + url, icon, options);
    }

    private void postData(String text, String num) {
        RequestParams params = new RequestParams();
        params.put("taskId", taskid);
        params.put("targetUserId", userid);
        // Always at least 1 here, since fabu rejects a star count of 0.
        params.put("star", num);
        params.put("content", text);
        RestClient.post(UrlUtils.taskEvaluate(context), params, context,
                new ResponseListener(context, pb) {

                    @Override
                    public void success(int statusCode, Header[] headers, JSONObject jobj) {
                        ToastUtils.show(PJAct.this.context, "评价成功");
                        // Result code 200 tells the caller the evaluation was saved; only this
                        // success path calls finish.
                        setResult(200);
                        finish();
                    }
                });
    }
}
