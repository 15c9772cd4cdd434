/*
 * Binds RechargeAct's views from the source into its fields, failing if any required id is
 * missing. It also hooks both payment-channel layouts to payType, so a tap on either switches the
 * channel. Unbind nulls the seven view fields so the activity no longer holds them.
 */
package com.eltalin.act.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zswk.miaoxin.R;

public class RechargeAct$$ViewBinder<T extends RechargeAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hasmony, "field 'hasmony'");
    target.hasmony = finder.castView(view, R.id.hasmony, "field 'hasmony'");
    view = finder.findRequiredView(source, R.id.commit_btn, "field 'commit_btn'");
    target.commit_btn = finder.castView(view, R.id.commit_btn, "field 'commit_btn'");
    view = finder.findRequiredView(source, R.id.recharge_iv_wx, "field 'iv_wx'");
    target.iv_wx = finder.castView(view, R.id.recharge_iv_wx, "field 'iv_wx'");
    view = finder.findRequiredView(source, R.id.recharge_et_je, "field 'et_je'");
    target.et_je = finder.castView(view, R.id.recharge_et_je, "field 'et_je'");
    // The description names both the field and payType, so an error for a missing layout reports
    // both of its uses.
    view = finder.findRequiredView(source, R.id.recharge_ll_zfb, "field 'll_zfb' and method 'payType'");
    target.ll_zfb = finder.castView(view, R.id.recharge_ll_zfb, "field 'll_zfb'");
    // DebouncingOnClickListener filters quick repeated clicks, so a double tap calls payType once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.payType(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recharge_iv_zfb, "field 'iv_zfb'");
    target.iv_zfb = finder.castView(view, R.id.recharge_iv_zfb, "field 'iv_zfb'");
    view = finder.findRequiredView(source, R.id.recharge_ll_wx, "field 'll_wx' and method 'payType'");
    target.ll_wx = finder.castView(view, R.id.recharge_ll_wx, "field 'll_wx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.payType(p0);
      }
    });
  }

  /**
   * Only the fields are cleared. The click listeners set in bind stay on the two layouts.
   */
  @Override public void unbind(T target) {
    target.hasmony = null;
    target.commit_btn = null;
    target.iv_wx = null;
    target.et_je = null;
    target.ll_zfb = null;
    target.iv_zfb = null;
    target.ll_wx = null;
  }
}
