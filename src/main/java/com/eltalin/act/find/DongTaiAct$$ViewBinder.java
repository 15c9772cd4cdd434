/*
 * Wires DongTaiAct's list view for ButterKnife. bind finds the required view with id
 * finds_list_view, casts it and stores it in mListView, and unbind sets that field back to null.
 */
package com.eltalin.act.find;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

public class DongTaiAct$$ViewBinder<T extends com.eltalin.act.find.DongTaiAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.finds_list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.finds_list_view, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
