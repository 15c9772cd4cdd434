/*
 * Second form of the task-publishing flow: it reads SendRoundAct's choices from its own intent
 * extras, checks the typed fields and packs everything into one RequestParams. That params object
 * travels inside a TaskToGoldBean, with count, reward and goods value, to AddmoneyAct; this screen
 * sends no request itself. The hunter ids decide the count: one person per id, or one when there
 * are none, unless the task is multi-person without ids, when the count field is shown and
 * required.
 */
package com.eltalin.act.round;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.eltalin.act.base.BaseAct;
import com.eltalin.bean.TaskToGoldBean;
import com.eltalin.util.StringUtil;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import java.util.ArrayList;

/**
 * Step two of publishing a task: the reward, count, goods value, addresses, time and remark join
 * what SendRoundAct chose into the task/release parameters, which AddmoneyAct posts once paid for.
 * AddmoneyAct's 200 is returned to SendRoundAct as 300.
 */
public class SendDetailAct extends BaseAct {
	private EditText reward_et, number_et, goods_et, start_et, end_et, hours_et, remark_et;
	/**
	 * Never null after processLogic, so onClick can call isEmpty and size on it.
	 */
	private ArrayList<String> ids;
	private boolean ismul;

	@Override
	protected BaseAct getAct() {
		return this;
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		setContentView(R.layout.senddetail_act);
		reward_et = (EditText) findViewById(R.id.reward_et);
		number_et = (EditText) findViewById(R.id.number_et);
		goods_et = (EditText) findViewById(R.id.goods_et);
		start_et = (EditText) findViewById(R.id.start_et);
		end_et = (EditText) findViewById(R.id.end_et);
		hours_et = (EditText) findViewById(R.id.hours_et);
		remark_et = (EditText) findViewById(R.id.remark_et);
		findViewById(R.id.next_btn).setOnClickListener(this);
	}

	@Override
	protected TopView getTopViews() {
		return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
	}

	@Override
	protected void processLogic() {
		setTopTitle("发布任务");
		ids = getIntent().getStringArrayListExtra("id");
		if (ids == null) {
			ids = new ArrayList<String>();
		}
		ismul = getIntent().getBooleanExtra("ismul", false);
		// Named people fix the count; a multi-person task without them asks for it.
		if (ismul && ids.isEmpty()) {
			number_et.setVisibility(View.VISIBLE);
		}
		if (getIntent().hasExtra("price")) {
			// A passed-in price pre-fills the goods value; the user can still edit it.
			goods_et.setText(StringUtil.FormatDouble(getIntent().getDoubleExtra("price", 0)));
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Clicks handled by the base class also arrive here after super.onClick; only the next
		// button goes further.
		if (v.getId() != R.id.next_btn) {
			return;
		}
		String reward = reward_et.getText().toString().trim();
		String hours = hours_et.getText().toString().trim();
		String goods = goods_et.getText().toString().trim();
		// Three ids give 3 and none gives 1; the count field overrides this only while it is
		// visible.
		int number = ids.isEmpty() ? 1 : ids.size();
		if (number_et.getVisibility() == View.VISIBLE) {
			String n = number_et.getText().toString().trim();
			// A value isNum accepts is truncated by the int cast, so 2.9 becomes 2; anything it
			// rejects becomes 0 and fails the check below.
			number = StringUtil.isNum(n) ? (int) Double.parseDouble(n) : 0;
			// A multi-person task needs at least two people, so 1 is refused as well as 0.
			if (number < 2) {
				toast("请输入人数");
				return;
			}
		}
		if (!StringUtil.isNum(reward)) {
			toast("请输入赏金");
			return;
		}
		if (!StringUtil.isNum(hours)) {
			toast("请输入有效时长");
			return;
		}
		if (!StringUtil.isNum(goods)) {
			// A missing or non-numeric goods value is blanked rather than blocking the form.
			goods = "";
		}
		Intent in = getIntent();
		RequestParams params = new RequestParams();
		params.put("taskClassifyId", in.getStringExtra("classifyid"));
		params.put("taskClassifyName", in.getStringExtra("classify"));
		params.put("multiple", ismul);
		if (!ids.isEmpty()) {
			// Ids [a, b] are sent as "a|b"; with no ids the parameter is left out.
			params.put("hunterIds", TextUtils.join("|", ids));
		}
		// The place chosen in SendRoundAct, or else the user's own.
		if (in.hasExtra("lng")) {
			params.put("lng", String.valueOf(in.getDoubleExtra("lng", 0)));
			params.put("lat", String.valueOf(in.getDoubleExtra("lat", 0)));
			params.put("address", in.getStringExtra("location"));
		} else {
			params.put("lng", StringUtil.getLocationLng());
			params.put("lat", StringUtil.getLocationlat());
		}
		params.put("shopId", in.getStringExtra("shopid"));
		params.put("taskReward", reward);
		params.put("taskHunterCount", number);
		params.put("taskGoodsValue", goods);
		params.put("taskAddressStart", start_et.getText().toString().trim());
		params.put("taskAddressEnd", end_et.getText().toString().trim());
		params.put("taskRemark", remark_et.getText().toString().trim());
		// Hours become an absolute end time in milliseconds: 1.5 hours adds 5,400,000 ms to the
		// current time.
		params.put("taskEndTime", System.currentTimeMillis() + (long) (Double.parseDouble(hours) * 3600000));
		TaskToGoldBean bean = new TaskToGoldBean();
		bean.setParams(params);
		bean.setNumber(number);
		bean.setPrice(reward);
		bean.setShopprice(goods);
		Intent intent = new Intent(this, AddmoneyAct.class);
		intent.putExtra("bean", bean);
		// Request code 100 is not checked on return; only the result code matters.
		startActivityForResult(intent, 100);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 200) {
			// 300 tells SendRoundAct the paid task went through; any other result leaves this form
			// open for edits.
			setResult(300);
			finish();
		}
	}
}
