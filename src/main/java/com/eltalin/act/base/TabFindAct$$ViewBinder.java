/*
 * Binds TabFindAct's mListView field to the view with id finds_list_view, found as a required view
 * in source and cast to the field's type; unbind sets the field back to null.
 */
package com.eltalin.act.base;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

// Generated code from Butter Knife. Do not modify!
public class TabFindAct$$ViewBinder<T extends TabFindAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.finds_list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.finds_list_view, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
