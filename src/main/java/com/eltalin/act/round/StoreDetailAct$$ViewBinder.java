/*
 * Binds a StoreDetailAct to its layout: bind looks up six views by id inside source, stores each
 * in the matching field on the target and attaches the notice-row click handler, while unbind sets
 * those same six fields back to null. Every lookup uses findRequiredView, so each of these ids
 * must be present in the layout.
 */
package com.eltalin.act.round;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zswk.miaoxin.R;

public class StoreDetailAct$$ViewBinder<T extends com.eltalin.act.round.StoreDetailAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_detail_rl_gonggao, "field 'rl_gonggao' and method 'gonggaoClicked'");
    target.rl_gonggao = finder.castView(view, R.id.store_detail_rl_gonggao, "field 'rl_gonggao'");
    // A tap on the notice row is forwarded to the target's gonggaoClicked method. The local view
    // variable is then reused for the remaining lookups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gonggaoClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = finder.castView(view, R.id.pb, "field 'pb'");
    view = finder.findRequiredView(source, R.id.search_bt, "field 'search_bt'");
    target.search_bt = finder.castView(view, R.id.search_bt, "field 'search_bt'");
    view = finder.findRequiredView(source, R.id.gonggao, "field 'gonggao'");
    target.gonggao = finder.castView(view, R.id.gonggao, "field 'gonggao'");
    view = finder.findRequiredView(source, R.id.search_et, "field 'search_et'");
    target.search_et = finder.castView(view, R.id.search_et, "field 'search_et'");
  }

  @Override public void unbind(T target) {
    target.rl_gonggao = null;
    target.listview = null;
    target.pb = null;
    target.search_bt = null;
    target.gonggao = null;
    target.search_et = null;
  }
}
