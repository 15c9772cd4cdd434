/*
 * Attaches VipManagerAct's fields ll and finish_btn to the views in a source, failing if either id
 * is absent, and sets both fields to null on unbind.
 */
package com.eltalin.act.me;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

public class VipManagerAct$$ViewBinder<T extends com.eltalin.act.me.VipManagerAct> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.finish_btn, "field 'finish_btn'");
    target.finish_btn = finder.castView(view, R.id.finish_btn, "field 'finish_btn'");
  }

  @Override
  public void unbind(T target) {
    target.ll = null;
    target.finish_btn = null;
  }
}
