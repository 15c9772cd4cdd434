/*
 * Looks up the required list view with id firends_list_view, casts it into
 * WaitOrdersAct.mListView, and sets that field back to null on unbind.
 */
package com.eltalin.act.me;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

public class WaitOrdersAct$$ViewBinder<T extends com.eltalin.act.me.WaitOrdersAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.firends_list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.firends_list_view, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
