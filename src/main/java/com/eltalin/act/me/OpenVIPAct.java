/*
 * Lets the user pick one of four membership plans and pay for it from their account balance.
 * Tapping a plan row moves the tick image to that row and sets mouth and price as a pair. The
 * finish button fetches the balance; if it is too low, a recharge dialog appears, otherwise the
 * pay-password setup or entry screen opens. When a child screen returns result code 300 with the
 * password, getPayVIp posts the plan, price and password. On success it returns 200 to the caller
 * and closes.
 */
package com.eltalin.act.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.eltalin.act.base.BaseAct;
import com.eltalin.libs.dialog.OarageAlertDialog;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.PreferenceUtil;
import com.eltalin.util.ToastUtils;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenVIPAct extends BaseAct {

	@Bind(R.id.select4_rl)
	RelativeLayout select4_rl;
	@Bind(R.id.select1_img)
	ImageView select1_img;
	@Bind(R.id.select2_img)
	ImageView select2_img;
	@Bind(R.id.select3_rl)
	RelativeLayout select3_rl;
	@Bind(R.id.finish_btn)
	Button finish_btn;
	@Bind(R.id.select2_rl)
	RelativeLayout select2_rl;
	@Bind(R.id.select4_img)
	ImageView select4_img;
	@Bind(R.id.select1_rl)
	RelativeLayout select1_rl;
	@Bind(R.id.select3_img)
	ImageView select3_img;
	/**
	 * Starts with the select1_rl values ("12", with price "108"), so pressing finish without
	 * tapping a row buys that plan. It is kept as a string because it goes straight into the
	 * request parameters.
	 */
	String mouth = "12";
	private Context context;
	@Override
	protected BaseAct getAct() {
		return this;
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		// setContentView must run before ButterKnife.bind, because bind looks up the fields in the
		// inflated layout. context is set here so the later network and dialog callbacks can use
		// it.
		setContentView(R.layout.openvip_act);
		context = this;
		ButterKnife.bind(this);
	}

	@Override
	protected TopView getTopViews() {
		return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle, mRlTopRight,
				mIvTopRight);
	}

	@Override
	protected void processLogic() {
		setTopTitle("会员中心");
		// Sets a top-right icon and then hides it at once, so the title bar shows no right-hand
		// action.
		mIvTopRight.setImageDrawable(getResources().getDrawable(R.drawable.ico_wenhao));
		mIvTopRight.setVisibility(View.GONE);
		setlistener();
	}
	/**
	 * The activity itself is the listener for all five views. This must run after bind, or these
	 * fields would still be null.
	 */
	private void setlistener(){
		finish_btn.setOnClickListener(this);
		select1_rl.setOnClickListener(this);
		select2_rl.setOnClickListener(this);
		select3_rl.setOnClickListener(this);
		select4_rl.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// BaseAct sees the click first. The checks below compare by reference, so only the views
		// registered in setlistener reach them.
		super.onClick(v);
		if(v == finish_btn){
			checkBalance();
		}
		// Each row sets its own image to xuanzhekuang_02 and the other three to xuanzhekuang_01,
		// so one plan is marked at a time. The plan values are: select1 is 12 months for 108,
		// select2 is 6 for 60, select3 is 3 for 30, select4 is 1 for 13.
		if(v == select1_rl){
			select1_img.setImageDrawable(context.getResources().getDrawable(R.drawable.xuanzhekuang_02));
			select2_img.setImageDrawable(context.getResources().getDrawable(R.drawable.xuanzhekuang_01));
			select3_img.setImageDrawable(context.getResources().getDrawable(R.drawable.xuanzhekuang_01));
			select4_img.setImageDrawable(context.getResources().getDrawable(R.drawable.xuanzhekuang_01));
			mouth = "12";
			price = "108";
		}
		if(v == select4_rl){
			select4_img.setImageDrawable(context.getResources().getDrawable(R.drawable.xuanzhekuang_02));
			select2_img.setImageDrawable(context.getResources().getDrawable(R.drawable.xuanzhekuang_01));
			select3_img.setImageDrawable(context.getResources().getDrawable(R.drawable.xuanzhekuang_01));
			select1_img.setImageDrawable(context.getResources().getDrawable(R.drawable.xuanzhekuang_01));
			mouth = "1";
			price = "13";
		}
		if(v == select2_rl){
			select2_img.setImageDrawable(context.getResources().getDrawable(R.drawable.xuanzhekuang_02));
			select4_img.setImageDrawable(context.getResources().getDrawable(R.drawable.xuanzhekuang_01));
			select3_img.setImageDrawable(context.getResources().getDrawable(R.drawable.xuanzhekuang_01));
			select1_img.setImageDrawable(context.getResources().getDrawable(R.drawable.xuanzhekuang_01));
			mouth = "6";
			price = "60";
		}
		if(v == select3_rl){
			select3_img.setImageDrawable(context.getResources().getDrawable(R.drawable.xuanzhekuang_02));
			select4_img.setImageDrawable(context.getResources().getDrawable(R.drawable.xuanzhekuang_01));
			select2_img.setImageDrawable(context.getResources().getDrawable(R.drawable.xuanzhekuang_01));
			select1_img.setImageDrawable(context.getResources().getDrawable(R.drawable.xuanzhekuang_01));
			mouth = "3";
			price = "30";
		}
	}
	/**
	 * Holds a decimal number as text. checkBalance parses it with Double.parseDouble, and
	 * getPayVIp sends it unchanged.
	 */
	private String price = "108";
	/**
	 * Fetches the balance from the myMoney URL and compares the "body" string with price, both as
	 * doubles. Example: a balance of "50" against price "60" shows the recharge dialog. A balance
	 * of "108" against "108" is not less, so payment goes ahead.
	 */
	private void checkBalance(){
		RestClient.get(UrlUtils.myMoney(context), context,
                new ResponseListener(context, pb) {
                    @Override
                    public void success(int statusCode, Header[] headers,
                                        JSONObject result) {
                        try {
							String money = result.getString("body");
							  if(Double.parseDouble(money)< Double.parseDouble(price)){
		                    	  showyuedialog();
		                      }else{
		                    	  // The stored "key" flag picks the screen: when it is false,
		                    	  // SetPayPassAct opens with type 1; when it is true,
		                    	  // CapitalpayAct opens with tag 1. Both use request code 100, and
		                    	  // their result arrives in onActivityResult.
		                    	  if(!PreferenceUtil.getBoolean("key", false)){
									 Intent intent = new Intent(context, SetPayPassAct.class);
									 intent.putExtra("type", 1);
									 startActivityForResult(intent, 100);  
		                    	  }else{
		                    		  Intent intent = new Intent(context, CapitalpayAct.class);
										intent.putExtra("tag", 1);
										startActivityForResult(intent, 100);
		                    	  }
		                      }
						} catch (JSONException e) {
							e.printStackTrace();
						}
                    }
                });
	}
	/**
	 * The cancel handler has an empty body. Recharge opens RechargeAct with request code 100; its
	 * result is only acted on here if it comes back as 300.
	 */
	private void showyuedialog() {
		OarageAlertDialog alertDialog = new OarageAlertDialog(this).builder()
				.setTitle("提醒");
		alertDialog.setMsg("您的余额不足，是否前去充值")
				.setNegativeButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
		alertDialog.setPositiveButton("充值", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, RechargeAct.class);
				intent.putExtra("tag", 1);
				startActivityForResult(intent, 100);
			}
		});
		alertDialog.show();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Switches on resultCode, not requestCode, so any child that returns 300 starts the
		// payment with the "word" extra as the password. Other result codes are ignored.
		switch (resultCode) {
		case 300:
			String payPassword = data.getStringExtra("word");
			getPayVIp(payPassword);
			break;
		}
	}
	/**
	 * Reads mouth and price at the moment of posting, so the plan tapped last is the one paid for.
	 * The channel is fixed to "yue". Errors are left to ResponseListener.
	 */
	private void getPayVIp(String payPassword){    
		RequestParams params = new RequestParams();
		params.put("monthCount", mouth);
		params.put("money", price);
		params.put("payPassword", payPassword);
		params.put("channel", "yue");
		RestClient.post(UrlUtils.getPayVIp(context), params,context, new ResponseListener(context, pb) {
			@Override
			public void success(int statusCode, Header[] headers,JSONObject result) {
				ToastUtils.show(context,"开通成功");
				setResult(200);
				finish();
			}
		});
	}
}
