/*
 * Binds the pager, the two tab labels and the indicator line of TabShoppsOrderAct. Clicks on both
 * labels go through a debouncing listener to target.onclick, and unbind clears the same four
 * fields.
 */
package com.eltalin.act.me;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.zswk.miaoxin.R;

public class TabShoppsOrderAct$$ViewBinder<T extends TabShoppsOrderAct> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its quoted description if the layout lacks the id, so the layout set
    // by the activity must hold all four.
    view = finder.findRequiredView(source, R.id.saleorder_vPager, "field 'vPager'");
    target.vPager = finder.castView(view, R.id.saleorder_vPager, "field 'vPager'");
    view = finder.findRequiredView(source, R.id.saleorder_tab_1, "field 'tv_1' and method 'onclick'");
    target.tv_1 = finder.castView(view, R.id.saleorder_tab_1, "field 'tv_1'");
    // The debouncing wrapper lets one click through per frame.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.saleorder_tab_2, "field 'tv_2' and method 'onclick'");
    target.tv_2 = finder.castView(view, R.id.saleorder_tab_2, "field 'tv_2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.saleorder_iv_select_line, "field 'mLine'");
    target.mLine = finder.castView(view, R.id.saleorder_iv_select_line, "field 'mLine'");
  }

  /**
   * Only the fields are nulled; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.vPager = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.mLine = null;
  }
}
