/*
 * Displays a shop's notice board. processLogic takes a ShopItemBean from the "bean" intent extra
 * and writes its opening hours, delivery radius, address and notice into four text views, then
 * titles the screen with the shop name followed by the notice label.
 */
package com.eltalin.act.round;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltalin.act.base.BaseAct;
import com.eltalin.bean.ShopItemBean;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

public class GongGaoAct extends BaseAct {

	private TextView time,address,distance,gonggao;
	private ShopItemBean bean;
	
	@Override
	protected BaseAct getAct() {
		return this;
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		setContentView(R.layout.gong_gao_act);
		ButterKnife.bind(this);
		time = (TextView) findViewById(R.id.time);
		address = (TextView) findViewById(R.id.address);
		distance = (TextView) findViewById(R.id.distance);
		gonggao = (TextView) findViewById(R.id.gonggao);
	}

	@Override
	protected TopView getTopViews() {
		return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
	}

	@Override
	protected void processLogic() {
		// The extra must be present and must be a ShopItemBean, since every line below reads from
		// it.
		bean = (ShopItemBean) getIntent().getSerializableExtra("bean");
		time.setText("本店营业时间："+bean.getShopHoursBegin()+"-"+bean.getShopHoursEnd());
		distance.setText("配送："+bean.getFreeDeliveryKmCount()+"公里内");
		address.setText("本店地址: "+bean.getShopAddress());
		gonggao.setText(bean.getShopNotice());
		setTopTitle(bean.getShopName()+"公告栏");
	}

	
}
