/*
 * Binds the order-detail screen's grid, action row and three text buttons by id into
 * ShopOrderDetailAct. The publish, finish and contact texts get debounced click listeners that
 * call faBu, setfinish and lianXi. unbind nulls all five fields.
 */
package com.eltalin.act.me;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zswk.miaoxin.R;

public class ShopOrderDetailAct$$ViewBinder<T extends ShopOrderDetailAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // gridView and action are required but get no listeners here; the activity sets the grid's
    // item clicks itself.
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridView'");
    target.gridView = finder.<GridView>castView(view, R.id.gridview, "field 'gridView'");

    view = finder.findRequiredView(source, R.id.action, "field 'action'");
    target.action = finder.<LinearLayout>castView(view, R.id.action, "field 'action'");

    // Each clickable view is stored first and then given its listener, and the same view variable
    // is reused for the next lookup.
    view = finder.findRequiredView(source, R.id.shoporders_detail_tv_fa_bu, "field 'tv_fa_bu' and method 'faBu'");
    target.tv_fa_bu = finder.<TextView>castView(view, R.id.shoporders_detail_tv_fa_bu, "field 'tv_fa_bu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.faBu();
      }
    });

    view = finder.findRequiredView(source, R.id.shoporders_detail_setfinish, "field 'tv_setfinish' and method 'setfinish'");
    target.tv_setfinish = finder.<TextView>castView(view, R.id.shoporders_detail_setfinish, "field 'tv_setfinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setfinish();
      }
    });

    view = finder.findRequiredView(source, R.id.shoporders_tv_lian_xi, "field 'tv_lian_xi' and method 'lianXi'");
    target.tv_lian_xi = finder.<TextView>castView(view, R.id.shoporders_tv_lian_xi, "field 'tv_lian_xi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.lianXi();
      }
    });
  }

  /**
   * Only the references are dropped; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.gridView = null;
    target.action = null;
    target.tv_fa_bu = null;
    target.tv_setfinish = null;
    target.tv_lian_xi = null;
  }
}
