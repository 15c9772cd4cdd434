/*
 * Collects a payment password and passes on the value that StringUtil.getPwd derives from it. With
 * tag 1 it returns the value to the caller under result code 300; otherwise it opens
 * CapitaltixianAct with the value and the money extra it received. Either way, it finishes once a
 * non-empty password is entered.
 */
package com.eltalin.act.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltalin.act.base.BaseAct;
import com.eltalin.util.StringUtil;
import com.eltalin.util.ToastUtils;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

public class CapitalpayAct extends BaseAct {
	@Bind(R.id.btnqueding)
	Button btnok;
	@Bind(R.id.capitalpaypass)
	EditText editpass;
	private Context context = this;
	private String money;
	private int tag;

	@Override
	protected BaseAct getAct() {
		return this;
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		setContentView(R.layout.capital_pay_act);
		ButterKnife.bind(this);
	}

	@Override
	protected TopView getTopViews() {
		return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
	}

	@Override
	protected void processLogic() {
		setTopTitle("输入支付密码");
		mIvTopLeft.setVisibility(View.VISIBLE);
		mIvTopLeft.setImageResource(R.drawable.top_bar_back);
		// tag defaults to 0, so callers that set none take the CapitaltixianAct path.
		tag = getIntent().getIntExtra("tag", 0);
		money = getIntent().getStringExtra("money");
	}

	@OnClick(R.id.btnqueding)
	public void queding() {
		String edit = editpass.getText().toString();
		// An empty field only shows a toast and leaves the screen open.
		if (TextUtils.isEmpty(edit)) {
			ToastUtils.show(this, "请输入支付密码");
		} else {
			if (tag == 1) {
				Intent intent = new Intent();
				intent.putExtra("word",
						StringUtil.getPwd(edit));
				setResult(300, intent);
				finish();
			} else {
				Intent intent = new Intent();
				intent.setClass(context, CapitaltixianAct.class);
				intent.putExtra("word",
						StringUtil.getPwd(edit));
				// money is forwarded unchanged, and it is null if the caller sent none.
				intent.putExtra("money", money);
				startActivity(intent);
				finish();
			}
		}
	}
}
