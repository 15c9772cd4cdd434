/*
 * Pays an existing order whose id and price come from the starting intent. The user picks a
 * channel in clickType ("wx" by default, "alipay" or "yue"). For "yue", submit first checks the
 * balance against price; every path that goes ahead opens the pay-password setup or entry screen.
 * A 300 result passes the password to postdata, which posts the order. If the reply has a body, it
 * is handed as a charge to this package's WXPayEntryActivity, whose RESULT_OK comes back to
 * showMsg; otherwise the payment counts as done. Success posts EventFilter(9009) on EventBus,
 * returns 200 and closes.
 */
package com.eltalin.act.me;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.eltalin.act.base.BaseAct;
import com.eltalin.bean.EventFilter;
import com.eltalin.libs.dialog.OarageAlertDialog;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.NetworkUtil;
import com.eltalin.util.PreferenceUtil;
import com.eltalin.util.StringUtil;
import com.eltalin.util.ToastUtils;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 付款界面
 * 
 */
public class PayAct extends BaseAct {


	@Bind(R.id.pay_iv_1)
	ImageView iv_1;
	@Bind(R.id.pay_iv_2)
	ImageView iv_2;
	@Bind(R.id.pay_iv_3)
	ImageView iv_3;
	@Bind(R.id.pay_rl_wx)
	RelativeLayout rl_wx;
	@Bind(R.id.pay_rl_yy)
	RelativeLayout rl_yy;
	@Bind(R.id.pay_rl_zfb)
	RelativeLayout rl_zfb;
	@Bind(R.id.pay_btn_submit)
	Button btn_submit;
	@Bind(R.id.price_tv)
	TextView price_tv;
	private Context context;

	@Override
	protected BaseAct getAct() {
		return this;
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		// bind must come after setContentView, because it looks up the fields in the inflated
		// layout.
		setContentView(R.layout.pay_act);
		ButterKnife.bind(this);
		context = this;
	}

	@Override
	protected TopView getTopViews() {
		// Uses the three-view TopView, so this screen has no right-hand title-bar controls.
		return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
	}
	private double price;
	private String id;
	@Override
	protected void processLogic() {
		// price defaults to 0 if the "price" extra is missing. id stays null if "id" is missing.
		price = getIntent().getDoubleExtra("price",0d);
		id = getIntent().getStringExtra("id");
		// The price is for display and for the balance check only; postdata sends orderId, not the
		// amount.
		price_tv.setText(StringUtil.FormatDouble(price)+"元");
		setTopTitle("付款");
	}
	/**
	 * Starts as "wx", so submitting without tapping a row pays through that channel.
	 */
	private String payWay = CHANNEL_WECHAT;
	int type = 0;
	@OnClick({R.id.pay_rl_wx,R.id.pay_rl_zfb,R.id.pay_rl_yy})
	public void clickType(View view){
		resetIV();
		if(view.getId() == R.id.pay_rl_wx){
			payWay = CHANNEL_WECHAT;
			iv_1.setImageResource(R.drawable.gou2);
		}else if(view.getId() == R.id.pay_rl_zfb){
			payWay = CHANNEL_ALIPAY;
			iv_2.setImageResource(R.drawable.gou2);
		}else{
			payWay = CHANNEL_YUe;
			iv_3.setImageResource(R.drawable.gou2);
		}
	}
	public void resetIV() {
		iv_1.setImageResource(R.drawable.gou3);
		iv_2.setImageResource(R.drawable.gou3);
		iv_3.setImageResource(R.drawable.gou3);
		type = 0;
	}
	
	@OnClick(R.id.pay_btn_submit)
	public void submit(){
		if(TextUtils.isEmpty(payWay)){
			ToastUtils.show(context, "请选择支付方式");
		}else if(CHANNEL_YUe.equals(payWay)){
			checkBalance();
		}else{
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
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Switches on resultCode. 300 carries the pay password under "word". RESULT_OK is acted on
		// only for REQUEST_CODE_PAYMENT, the code postdata uses to start the charge activity.
		switch (resultCode) {
		case 300:
			postdata(data.getStringExtra("word"));
			break;
		 //支付页面返回处理
         case Activity.RESULT_OK:
             if (requestCode == REQUEST_CODE_PAYMENT) {
                 // The charge activity reports its outcome in three extras, and showMsg joins them
                 // into one message.
                 String result = data.getExtras().getString("pay_result");
                 String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                 String extraMsg = data.getExtras().getString("extra_msg"); // 附加信息
                 showMsg(result, errorMsg, extraMsg);
             }
             break;
		}
	}
	private void checkBalance(){
		RestClient.get(UrlUtils.myMoney(context), context,
                new ResponseListener(context, pb) {
                    @Override
                    public void success(int statusCode, Header[] headers,
                                        JSONObject result) {
                        try {
							String money = result.getString("body");
							  // Compares the parsed balance with the double price. Example: a
							  // balance of 20.5 against a price of 20.5 is not less, so payment
							  // proceeds; 20.4 shows the recharge dialog.
							  if(Double.parseDouble(money)< price){
		                    	  showyuedialog();
		                      }else{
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
	 * Same recharge prompt as in OpenVIPAct. Recharge uses request code 100, so its result only
	 * matters here if it is 300.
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
	/**
	 * Hides the progress bar that postdata shows. Each non-empty message is added on a new line.
	 * Success needs the combined text to equal "success" exactly. Example: "success" with
	 * error_msg "x" becomes "success\nx", which is only shown as a toast and does not close the
	 * screen.
	 */
	public void showMsg(String title, String msg1, String msg2) {
        String str = title;
        pb.setVisibility(View.GONE);
        if (null != msg1 && msg1.length() != 0) {
            str += "\n" + msg1;
        }
        if (null != msg2 && msg2.length() != 0) {
            str += "\n" + msg2;
        }
        if(str.equals("success")) {
        	ToastUtils.show(context, str.equals("success") ? "支付成功" : str);
        	  EventBus.getDefault().post(new EventFilter(9009));
        	setResult(200);
        	finish();
        }else {
        	ToastUtils.show(context, str.equals("success") ? "支付成功" : str);
        }
	}
	/**
	 * These strings are sent as the "channel" parameter in postdata and compared in submit.
	 */
	private static final String CHANNEL_ALIPAY = "alipay";
	private static final String CHANNEL_WECHAT = "wx";
	private static final String CHANNEL_YUe = "yue";
	/**
	 * Request code for the charge activity, checked when RESULT_OK returns.
	 */
	private static final int REQUEST_CODE_PAYMENT = 1;
	private static final int REQUEST_CODE_PAYMENT_NEW = 2;
	
	/**
	 * Sends the order id, pay password, chosen channel and the device address from
	 * NetworkUtil.getLocAddress to payOrder.
	 */
	private void postdata(String payPassword){    
		RequestParams params = new RequestParams();
		params.put("orderId", id);
		params.put("payPassword", payPassword);
		params.put("channel", payWay);
		params.put("clientIp", NetworkUtil.getLocAddress());
		RestClient.post(UrlUtils.payOrder(context), params,context, new ResponseListener(context, pb) {
			@Override
			public void success(int statusCode, Header[] headers,JSONObject result) {
				// A present, non-null "body" means a charge must still be completed. The progress
				// bar stays visible until showMsg hides it. If getString throws, body stays null
				// and is still passed on.
				if(result.has("body")&&!result.isNull("body")){
					pb.setVisibility(View.VISIBLE);
					String body = null;
					try {
						body = result.getString("body");
					} catch (JSONException e) {
						e.printStackTrace();
					}
	                Intent intent = new Intent();     
	                String packageName = getPackageName();    
	                // Builds the component from this app's own package plus
	                // ".wxapi.WXPayEntryActivity", so that activity must be declared in this app.
	                // The charge string goes under the
	                // "com.pingplusplus.android.PaymentActivity.CHARGE" extra key.
	                ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");   
	                intent.setComponent(componentName);
	                intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", body);   
	                startActivityForResult(intent, REQUEST_CODE_PAYMENT); 
				}else{
					ToastUtils.show(context,"支付成功");
					EventBus.getDefault().post(new EventFilter(9009));
					setResult(200);
					finish();
				}
			}
		});
	}
}
