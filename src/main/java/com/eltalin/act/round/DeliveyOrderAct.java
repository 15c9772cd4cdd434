/*
 * Shows a shop's delivery terms before a delivery order is placed. processLogic reads the shop id,
 * the joined cart ids and a ShopDeliveryBean from the launching intent, then fills three fields
 * from the bean. The commit button forwards the shop and cart ids to SendAddressAct and closes
 * this screen.
 */
package com.eltalin.act.round;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltalin.act.base.BaseAct;
import com.eltalin.act.me.SendAddressAct;
import com.eltalin.bean.ShopDeliveryBean;
import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

public class DeliveyOrderAct extends BaseAct {
	@Bind(R.id.commit_btn) TextView commit_btn;
	@Bind(R.id.input1_et) TextView input1_et;
	@Bind(R.id.input3_et) TextView input3_et;
	@Bind(R.id.input2_et) TextView input2_et;
	@Bind(R.id.pb)MyLinearLayout  pb;
	@Bind(R.id.money_tv) TextView money_tv;
	private Context context;
	private String id;
	private String goods;

	@Override
	protected BaseAct getAct() {
		return this;
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		setContentView(R.layout.delivery_order);
		ButterKnife.bind(this);
		context = this;
	}

	@Override
	protected TopView getTopViews() {
		return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
	}

	@Override
	protected void processLogic() {
		setTopTitle("配送信息");
		id = getIntent().getStringExtra("id");
		goods = getIntent().getStringExtra("goods");
		// The bean extra must be present, because its getters are called right away; BuyCarAct
		// puts it under "bean".
		ShopDeliveryBean bean = (ShopDeliveryBean) getIntent().getSerializableExtra("bean");
		input1_et.setText(bean.getFreeDeliveryAmount()+"");
		input2_et.setText(bean.getFreeDeliveryKmCount()+"");
		input3_et.setText(bean.getOutFreeDeliveryAmout()+"");
		commit_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(DeliveyOrderAct.this,SendAddressAct.class);
				i.putExtra("id", id);//店铺id
				i.putExtra("goods", goods);//购物车id
				startActivity(i);
				// Because this screen finishes, going back from the address screen skips it and
				// returns to the screen that launched it.
				finish();
			}
		});
	}
}
