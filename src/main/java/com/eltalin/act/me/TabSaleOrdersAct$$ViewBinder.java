/*
 * Binds the views of TabSaleOrdersAct. bind looks up each required view in source by resource id
 * and casts it into the matching target field. For the three tab labels it also attaches a click
 * listener that forwards to target.onclick, which picks the page from the view's id. unbind clears
 * the same five fields.
 */
package com.eltalin.act.me;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.zswk.miaoxin.R;

public class TabSaleOrdersAct$$ViewBinder<T extends TabSaleOrdersAct> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted description
    // names the field and method in that failure message.
    view = finder.findRequiredView(source, R.id.saleorder_tab_2, "field 'tv_2' and method 'onclick'");
    target.tv_2 = finder.castView(view, R.id.saleorder_tab_2, "field 'tv_2'");
    // The debouncing wrapper drops clicks that arrive in the same frame, so only one onclick runs
    // per burst.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.saleorder_tab_3, "field 'tv_3' and method 'onclick'");
    target.tv_3 = finder.castView(view, R.id.saleorder_tab_3, "field 'tv_3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.saleorder_tab_1, "field 'tv_1' and method 'onclick'");
    target.tv_1 = finder.castView(view, R.id.saleorder_tab_1, "field 'tv_1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    // The pager and the indicator line get no listener; they are only assigned.
    view = finder.findRequiredView(source, R.id.saleorder_vPager, "field 'vPager'");
    target.vPager = finder.castView(view, R.id.saleorder_vPager, "field 'vPager'");
    view = finder.findRequiredView(source, R.id.saleorder_iv_select_line, "field 'mLine'");
    target.mLine = finder.castView(view, R.id.saleorder_iv_select_line, "field 'mLine'");
  }

  /**
   * Nulling the fields drops the activity's references to its views; the listeners set in bind
   * stay on the views.
   */
  @Override public void unbind(T target) {
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_1 = null;
    target.vPager = null;
    target.mLine = null;
  }
}
