/*
 * Collects a shop name and a business-scope choice, then hands them on to CompleteInfoAct. Tapping
 * the scope row opens JYareAct for a result; a matching result shows the parent and child names
 * and keeps the child id. The next button requires a non-empty name and scope text, showing a
 * toast and stopping at the first empty one, before starting CompleteInfoAct.
 */
package com.eltalin.act.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltalin.act.base.BaseAct;
import com.eltalin.act.base.MyApp;
import com.eltalin.util.ToastUtils;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

/**
 * 店铺的基本信息
 * 
 * @Package com.eltalin.act.me
 */
public class StoreInfoAct extends BaseAct {
	private Context context;
	@Bind(R.id.into_img)
	ImageView into_img;
	@Bind(R.id.jingying_tv)
	TextView jingying_tv;
	@Bind(R.id.storename_et)
	EditText storename_et;
	@Bind(R.id.into_rl)
	RelativeLayout into_rl;
	@Bind(R.id.next_btn)
	Button next_btn;
	private String classfiyParentTxt = "";
	private String classfiyChildTxt = "";
	// 经营范围二级分类的id
	private String classfiyChildId = "";

	@Override
	protected BaseAct getAct() {
		return this;
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		setContentView(R.layout.storeinfo_act);
		context = this;
		ButterKnife.bind(this);
		MyApp.getInstance().addActivity(this);
		MyApp.getInstance().addLoginActivity(this);
	}

	@Override
	protected TopView getTopViews() {
		return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
	}

	@Override
	protected void processLogic() {
		setTopTitle("填写店铺信息");
		setListener();
	}

	private void setListener() {
		into_rl.setOnClickListener(this);
		next_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// One intent serves both clicks; only its target class and extras differ per case.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.into_rl:// 进入经营范围选择界面
			intent.setClass(context, JYareAct.class);
			// Request code 100 must match the check in onActivityResult, or the chosen scope is
			// ignored.
			startActivityForResult(intent, 100);
			break;
		case R.id.next_btn:
			String name = storename_et.getText().toString().trim();
			if (TextUtils.isEmpty(name)) {
				ToastUtils.show(context, "请填写店铺名");
				break;
			}
			if (TextUtils.isEmpty(jingying_tv.getText().toString().trim())) {
				ToastUtils.show(context, "请选择经营范围");
				break;
			}
			intent.setClass(context, CompleteInfoAct.class);
			intent.putExtra("id", classfiyChildId);
			intent.putExtra("txt", jingying_tv.getText().toString().trim());
			intent.putExtra("name", name);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 101 for request 100 counts; for example, parent Food and child Noodles
		// display as Food-Noodles, and a missing extra shows up as null in that text.
		if (requestCode == 100 && resultCode == 101) {
			if (data != null) {
				classfiyParentTxt = data.getStringExtra("parentTxt");
				classfiyChildTxt = data.getStringExtra("txt");
				classfiyChildId = data.getStringExtra("id");
				jingying_tv.setText(classfiyParentTxt + "-" + classfiyChildTxt);
			}
		}
	}
}
