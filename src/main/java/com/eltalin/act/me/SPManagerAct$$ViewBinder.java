/*
 * Binds the two views of SPManagerAct's layout into its fields by id: bind looks each view up in
 * the source, requiring it to exist, and casts it to the field's type, while unbind sets both
 * fields back to null.
 */
package com.eltalin.act.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

public class SPManagerAct$$ViewBinder<T extends SPManagerAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string passed with each id names the field in the error that ButterKnife raises when the
    // view is missing from the layout.
    view = finder.findRequiredView(source, R.id.add_ll, "field 'add_ll'");
    target.add_ll = finder.castView(view, R.id.add_ll, "field 'add_ll'");
    view = finder.findRequiredView(source, R.id.category_lv, "field 'category_lv'");
    target.category_lv = finder.castView(view, R.id.category_lv, "field 'category_lv'");
  }

  @Override public void unbind(T target) {
    target.add_ll = null;
    target.category_lv = null;
  }
}
