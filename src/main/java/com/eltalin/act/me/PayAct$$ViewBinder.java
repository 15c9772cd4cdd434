/*
 * Binds PayAct's eight view fields and its click handlers. The three payment-method rows each get
 * a DebouncingOnClickListener that passes the tapped row to clickType, and the submit button calls
 * submit. The debouncing wrapper suppresses rapid repeat clicks. unbind clears only the field
 * references.
 */
package com.eltalin.act.me;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zswk.miaoxin.R;

public class PayAct$$ViewBinder<T extends com.eltalin.act.me.PayAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.price_tv, "field 'price_tv'");
    target.price_tv = finder.castView(view, R.id.price_tv, "field 'price_tv'");
    view = finder.findRequiredView(source, R.id.pay_iv_3, "field 'iv_3'");
    target.iv_3 = finder.castView(view, R.id.pay_iv_3, "field 'iv_3'");
    // The description names both the field and the method, so an error for a missing view points
    // to both uses.
    view = finder.findRequiredView(source, R.id.pay_rl_zfb, "field 'rl_zfb' and method 'clickType'");
    target.rl_zfb = finder.castView(view, R.id.pay_rl_zfb, "field 'rl_zfb'");
    // The listener goes on the found view itself. clickType receives that row and tells the three
    // rows apart by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickType(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_iv_2, "field 'iv_2'");
    target.iv_2 = finder.castView(view, R.id.pay_iv_2, "field 'iv_2'");
    view = finder.findRequiredView(source, R.id.pay_rl_yy, "field 'rl_yy' and method 'clickType'");
    target.rl_yy = finder.castView(view, R.id.pay_rl_yy, "field 'rl_yy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickType(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_rl_wx, "field 'rl_wx' and method 'clickType'");
    target.rl_wx = finder.castView(view, R.id.pay_rl_wx, "field 'rl_wx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickType(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_iv_1, "field 'iv_1'");
    target.iv_1 = finder.castView(view, R.id.pay_iv_1, "field 'iv_1'");
    view = finder.findRequiredView(source, R.id.pay_btn_submit, "field 'btn_submit' and method 'submit'");
    target.btn_submit = finder.castView(view, R.id.pay_btn_submit, "field 'btn_submit'");
    // submit takes no argument, so the button view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.submit();
      }
    });
  }

  /**
   * Clears the eight fields set in bind. The click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.price_tv = null;
    target.iv_3 = null;
    target.rl_zfb = null;
    target.iv_2 = null;
    target.rl_yy = null;
    target.rl_wx = null;
    target.iv_1 = null;
    target.btn_submit = null;
  }
}
