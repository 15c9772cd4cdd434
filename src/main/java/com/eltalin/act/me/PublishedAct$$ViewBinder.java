/*
 * Copies the list view found by its id in the source into PublishedAct's mListView, failing if the
 * id is absent. On unbind it clears that reference so the activity no longer holds the view.
 */
package com.eltalin.act.me;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

public class PublishedAct$$ViewBinder<T extends PublishedAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.firends_list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.firends_list_view, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
