/*
 * Shows one drawable: after inflating image_act and binding image_iv, it displays the resource id
 * passed in the resid intent extra.
 */
package com.eltalin.act.round;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltalin.act.base.BaseAct;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

public class ImageAct extends BaseAct {

	@Bind(R.id.image_iv)
	ImageView image_iv;

	@Override
	protected BaseAct getAct() {
		return this;
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		setContentView(R.layout.image_act);
		ButterKnife.bind(this);
	}

	@Override
	protected TopView getTopViews() {
		// Supplies no top bar views to the base activity.
		return null;
	}

	@Override
	protected void processLogic() {
		// Falls back to img_09 when the starting intent carries no resid extra.
		int resid =getIntent().getIntExtra("resid", R.drawable.img_09);
		image_iv.setImageResource(resid);
	}

}
