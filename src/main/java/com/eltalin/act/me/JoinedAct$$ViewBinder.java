/*
 * Binds the layout's friends list view id to JoinedAct's mListView on bind and requires that view
 * to exist. On unbind it clears the field.
 */
package com.eltalin.act.me;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

public class JoinedAct$$ViewBinder<T extends JoinedAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.firends_list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.firends_list_view, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
