/*
 * Shows the balance fetched from the server and opens further screens from two buttons. On each
 * resume, getData requests UrlUtils.myMoney, keeps the body string in money and shows it in
 * textyue with a ￥ prefix. tixian routes on a stored preference flag, and chongzhi opens
 * RechargeAct.
 */
package com.eltalin.act.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltalin.act.base.BaseAct;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.PreferenceUtil;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class CapitalAct extends BaseAct {

	@Bind(R.id.btnchongzhi)
	Button btnchongzhi;
	@Bind(R.id.btntixian)
	Button btntixian;
	@Bind(R.id.yuetext)
	TextView textyue;
	private MyLinearLayout pd;
	private Context context = this;
	/**
	 * Balance string from the last successful response; it stays null until one arrives and is
	 * passed on unchanged by tixian.
	 */
	private String money;

	@Override
	protected BaseAct getAct() {
		return this;
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		setContentView(R.layout.capital_act);
		ButterKnife.bind(this);
		pd = (MyLinearLayout) findViewById(R.id.pd);
	}

	@Override
	protected TopView getTopViews() {
		return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
	}

	@Override
	protected void processLogic() {
		setTopTitle("资金");
		mIvTopLeft.setVisibility(View.VISIBLE);
		mIvTopLeft.setImageResource(R.drawable.top_bar_back);
	}

	private void getData() {
		RestClient.get(UrlUtils.myMoney(context), context,
				new ResponseListener(context, pd) {
					@Override
					public void success(int statusCode, Header[] headers,
							JSONObject result) {
						// A result without a string body is only logged, and the previously shown
						// balance stays.
						try {
							money = result.getString("body");
							textyue.setText("￥" + money);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	@OnClick(R.id.btntixian)
	public void tixian() {
		// When the boolean preference key is true, the balance goes to CapitalpayAct; otherwise
		// SetPayPassAct opens with type 1 under request code 100.
		if ((PreferenceUtil.getBoolean("key", false))) {
			Intent intent = new Intent(context, CapitalpayAct.class);
			intent.putExtra("money", money);
			startActivity(intent);
		} else {
			Intent intent = new Intent(context, SetPayPassAct.class);
			intent.putExtra("type", 1);
			startActivityForResult(intent, 100);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refetching on every resume refreshes the balance after returning from the screens opened
		// here.
		getData();

	}

	@OnClick(R.id.btnchongzhi)
	public void chongzhi() {
		startActivity(new Intent(this, RechargeAct.class));
	}

}
