/*
 * Wires the cart screen's views into a BuyCarAct instance for ButterKnife. bind looks up each
 * required view by id in the given source and casts it to the type of the target field, and unbind
 * clears the same five fields.
 */
package com.eltalin.act.round;

import android.view.View;

import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

public class BuyCarAct$$ViewBinder<T extends BuyCarAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the layout lacks the id, so each of
    // these five views must exist in the cart layout.
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = finder.castView(view, R.id.pb, "field 'pb'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.buy_car_act_bt_commit, "field 'bt_commit'");
    target.bt_commit = finder.castView(view, R.id.buy_car_act_bt_commit, "field 'bt_commit'");
    view = finder.findRequiredView(source, R.id.p2rv, "field 'p2rv'");
    target.p2rv = finder.castView(view, R.id.p2rv, "field 'p2rv'");
    view = finder.findRequiredView(source, R.id.buy_car_act_tv_totalpay, "field 'tv_totalpay'");
    target.tv_totalpay = finder.castView(view, R.id.buy_car_act_tv_totalpay, "field 'tv_totalpay'");
  }

  @Override public void unbind(T target) {
    target.pb = null;
    target.listView = null;
    target.bt_commit = null;
    target.p2rv = null;
    target.tv_totalpay = null;
  }
}
