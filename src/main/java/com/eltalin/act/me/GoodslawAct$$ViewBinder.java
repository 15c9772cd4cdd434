/*
 * Copies the gridview view out of the inflated layout into GoodslawAct's field on bind, failing if
 * the id is absent. On unbind it clears that field again.
 */
package com.eltalin.act.me;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

public class GoodslawAct$$ViewBinder<T extends GoodslawAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
  }

  @Override public void unbind(T target) {
    target.gridview = null;
  }
}
