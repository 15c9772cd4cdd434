/*
 * Binds JYareAct's two list views, the top-level category list and the sub-category list, from the
 * inflated layout, and requires both ids to exist.
 */
package com.eltalin.act.me;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

public class JYareAct$$ViewBinder<T extends JYareAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.productcategory_lv, "field 'productcategory_lv'");
    target.productcategory_lv = finder.castView(view, R.id.productcategory_lv, "field 'productcategory_lv'");
    view = finder.findRequiredView(source, R.id.pull_refresh_grid, "field 'pull_refresh_grid'");
    target.pull_refresh_grid = finder.castView(view, R.id.pull_refresh_grid, "field 'pull_refresh_grid'");
  }

  /**
   * Unbinding nulls both fields, so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.productcategory_lv = null;
    target.pull_refresh_grid = null;
  }
}
