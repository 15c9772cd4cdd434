/*
 * Screen for editing a shop's opening and closing hours. processLogic reads the shop id and
 * current hours from the launching intent into the two labels. Tapping either row opens a time
 * dialog that rewrites that row's label. The commit button posts both label texts with the shop
 * id. On a successful response the activity returns result code 101 with the new begin and end
 * values, then finishes.
 */
package com.eltalin.act.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.eltalin.act.base.BaseAct;
import com.eltalin.libs.dialog.ChangetimeDialog;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.ToastUtils;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 营业时间管理
 */
public class TimeManagerAct extends BaseAct {
	private Context context;
	private MyLinearLayout pd;
	private String id;
	private Button commit_btn;
	private String shopHoursBegin;
	private String shopHoursEnd;
	@Bind(R.id.starttime_tv)
	TextView starttime_tv;

	@Bind(R.id.endtime_tv)
	TextView endtime_tv;

	@Bind(R.id.starttime_rl)
	RelativeLayout starttime_rl;

	@Bind(R.id.endtime_rl)
	RelativeLayout endtime_rl;

	@Override
	protected BaseAct getAct() {
		return this;
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		setContentView(R.layout.timemanger_act);
		context = TimeManagerAct.this;
		// Binding must follow setContentView so the annotated fields resolve against this layout;
		// until then they are null.
		ButterKnife.bind(this);
		pd = (MyLinearLayout) findViewById(R.id.pd);
		commit_btn = (Button) findViewById(R.id.commit_btn);

	}

	@Override
	protected TopView getTopViews() {
		return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
	}

	@Override
	protected void processLogic() {
		setTopTitle("营业时间管理");
		Intent intent = getIntent();
		id = intent.getStringExtra("id");
		shopHoursBegin = intent.getStringExtra("shopHoursBegin");
		shopHoursEnd = intent.getStringExtra("shopHoursEnd");

		// A missing extra gives null, the label then shows empty text, and a later commit would
		// send that as an empty string.
		starttime_tv.setText(shopHoursBegin);
		endtime_tv.setText(shopHoursEnd);

		setlistener();
	}

	/**
	 * processLogic calls this after the labels are filled; the two rows and the commit button all
	 * report to this activity's onClick.
	 */
	private void setlistener() {
		starttime_rl.setOnClickListener(this);
		endtime_rl.setOnClickListener(this);
		commit_btn.setOnClickListener(this);
	}

	private void saveShopHours(final String begin, final String end) {
		RequestParams params = new RequestParams();
		params.put("shopHourBegin", begin);
		params.put("shopId", id);
		params.put("shopHourEnd", end);
		RestClient.post(UrlUtils.setShopHours(context), params, context,
				new ResponseListener(context, pb) {

					@Override
					public void success(int arg0, Header[] arg1,
							JSONObject response) {
						ToastUtils.show(context, "修改成功");
						Intent intent = new Intent();
						intent.putExtra("begin", begin);
						intent.putExtra("end", end);
						// Code 101 and the begin and end extras are what the caller receives; the
						// values are the ones that were sent, not values read back from the
						// response.
						setResult(101, intent);
						finish();
					}

				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commit_btn:
			// The labels are sent as they are shown, so a row left unchanged resubmits the value
			// the caller passed in.
			saveShopHours(starttime_tv.getText().toString(), endtime_tv.getText()
					.toString());
			break;
		case R.id.starttime_rl:
			ChangetimeDialog changetimeDialog = new ChangetimeDialog(context);
			changetimeDialog.show();
			changetimeDialog.setTitle("时间");
			changetimeDialog
					.setBirthdayListener(new ChangetimeDialog.OnBirthListener() {

						@Override
						public void onClick(String hh, String mm) {
							// The label becomes the two strings from the dialog joined by a colon,
							// with no further check here.
							starttime_tv.setText(hh + ":" + mm);
						}
					});
			break;
		case R.id.endtime_rl:
			ChangetimeDialog changeendtimeDialog = new ChangetimeDialog(context);
			changeendtimeDialog.show();
			changeendtimeDialog.setTitle("时间");
			changeendtimeDialog
					.setBirthdayListener(new ChangetimeDialog.OnBirthListener() {

						@Override
						public void onClick(String hh, String mm) {
							endtime_tv.setText(hh + ":" + mm);
						}
					});
			break;
		// A click from the top-left bar area closes the screen without saving.
		case R.id.top_left_rl:
			finish();
			break;

		default:
			break;
		}
	}
}
