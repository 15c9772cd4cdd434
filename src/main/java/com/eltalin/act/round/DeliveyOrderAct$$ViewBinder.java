/*
 * Attaches the delivery-order screen's six views to a DeliveyOrderAct for ButterKnife. bind finds
 * each required view by id in the source and casts it to its field's type. unbind sets those same
 * six fields back to null, so the activity holds no view references after unbinding.
 */
package com.eltalin.act.round;

import android.view.View;

import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

public class DeliveyOrderAct$$ViewBinder<T extends DeliveyOrderAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails, naming the field in its message, when the layout has no view with that
    // id.
    view = finder.findRequiredView(source, R.id.commit_btn, "field 'commit_btn'");
    target.commit_btn = finder.castView(view, R.id.commit_btn, "field 'commit_btn'");
    view = finder.findRequiredView(source, R.id.input3_et, "field 'input3_et'");
    target.input3_et = finder.castView(view, R.id.input3_et, "field 'input3_et'");
    view = finder.findRequiredView(source, R.id.input2_et, "field 'input2_et'");
    target.input2_et = finder.castView(view, R.id.input2_et, "field 'input2_et'");
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = finder.castView(view, R.id.pb, "field 'pb'");
    view = finder.findRequiredView(source, R.id.money_tv, "field 'money_tv'");
    target.money_tv = finder.castView(view, R.id.money_tv, "field 'money_tv'");
    view = finder.findRequiredView(source, R.id.input1_et, "field 'input1_et'");
    target.input1_et = finder.castView(view, R.id.input1_et, "field 'input1_et'");
  }

  /**
   * Only the fields are cleared; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.commit_btn = null;
    target.input3_et = null;
    target.input2_et = null;
    target.pb = null;
    target.money_tv = null;
    target.input1_et = null;
  }
}
