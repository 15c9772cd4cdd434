package com.eltalin.act.round;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.PullToRefreshView;
import com.zswk.miaoxin.R;

public class BuyCarAct$$ViewBinder<T extends BuyCarAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = (MyLinearLayout) finder.castView(view, R.id.pb, "field 'pb'");
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listview, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.buy_car_act_bt_commit, "field 'bt_commit'");
    target.bt_commit = (Button) finder.castView(view, R.id.buy_car_act_bt_commit, "field 'bt_commit'");
    view = (View) finder.findRequiredView(source, R.id.p2rv, "field 'p2rv'");
    target.p2rv = (PullToRefreshView) finder.castView(view, R.id.p2rv, "field 'p2rv'");
    view = (View) finder.findRequiredView(source, R.id.buy_car_act_tv_totalpay, "field 'tv_totalpay'");
    target.tv_totalpay = (TextView) finder.castView(view, R.id.buy_car_act_tv_totalpay, "field 'tv_totalpay'");
  }

  /**
   * Clears every bound view reference. After this, code that uses these fields will hit a null
   * reference.
   */
  @Override public void unbind(T target) {
    target.pb = null;
    target.listView = null;
    target.bt_commit = null;
    target.p2rv = null;
    target.tv_totalpay = null;
  }
}
