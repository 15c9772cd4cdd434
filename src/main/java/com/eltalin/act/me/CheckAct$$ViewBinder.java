/*
 * Binds CheckAct's cancel and wait buttons to their layout ids, failing at bind time if either is
 * missing, and nulls both on unbind; click handling is left to the activity itself.
 */
package com.eltalin.act.me;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

public class CheckAct$$ViewBinder<T extends com.eltalin.act.me.CheckAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cancle_btn, "field 'cancle_btn'");
    target.cancle_btn = finder.castView(view, R.id.cancle_btn, "field 'cancle_btn'");
    view = finder.findRequiredView(source, R.id.dengdai_btn, "field 'dengdai_btn'");
    target.dengdai_btn = finder.castView(view, R.id.dengdai_btn, "field 'dengdai_btn'");
  }

  @Override public void unbind(T target) {
    target.cancle_btn = null;
    target.dengdai_btn = null;
  }
}
