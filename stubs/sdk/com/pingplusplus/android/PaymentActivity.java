// Stand-in for the Ping++ SDK's PaymentActivity (reached through the manifest alias
// .wxapi.WXPayEntryActivity). Billing is not rebuilt: the screen answers at once with RESULT_OK and
// pay_result "fail" (with an error_msg), that is unpaid. Only a test's own call to
// setPaidForTest(true) makes it answer "success"; nothing in the app calls it.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {
	private static boolean paidForTest;

	public static void setPaidForTest(boolean paid) {
		paidForTest = paid;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent data = new Intent();
		if (paidForTest) {
			data.putExtra("pay_result", "success");
		} else {
			data.putExtra("pay_result", "fail");
			data.putExtra("error_msg", "没有可用的支付渠道");
		}
		setResult(RESULT_OK, data);
		finish();
	}
}
