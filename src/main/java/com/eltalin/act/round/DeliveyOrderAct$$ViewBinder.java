package com.eltalin.act.round;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltalin.view.MyLinearLayout;
import com.zswk.miaoxin.R;

/**
 * Binds DeliveyOrderAct's six views. Each id is required, and each view must match its field's
 * type, or binding fails on creation.
 */
public class DeliveyOrderAct$$ViewBinder<T extends DeliveyOrderAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.commit_btn, "field 'commit_btn'");
    target.commit_btn = (TextView) finder.castView(view, R.id.commit_btn, "field 'commit_btn'");
    view = (View) finder.findRequiredView(source, R.id.input3_et, "field 'input3_et'");
    target.input3_et = (TextView) finder.castView(view, R.id.input3_et, "field 'input3_et'");
    view = (View) finder.findRequiredView(source, R.id.input2_et, "field 'input2_et'");
    target.input2_et = (TextView) finder.castView(view, R.id.input2_et, "field 'input2_et'");
    view = (View) finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = (MyLinearLayout) finder.castView(view, R.id.pb, "field 'pb'");
    view = (View) finder.findRequiredView(source, R.id.money_tv, "field 'money_tv'");
    target.money_tv = (TextView) finder.castView(view, R.id.money_tv, "field 'money_tv'");
    view = (View) finder.findRequiredView(source, R.id.input1_et, "field 'input1_et'");
    target.input1_et = (TextView) finder.castView(view, R.id.input1_et, "field 'input1_et'");
  }

  /**
   * Clears all six view references. Nothing bound may be used after unbind runs.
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
