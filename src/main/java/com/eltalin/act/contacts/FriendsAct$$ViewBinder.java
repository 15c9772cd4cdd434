/*
 * Fills FriendsAct's pull-to-refresh view, progress layout and list from its layout, and nulls
 * them in unbind. Each id is looked up in source and cast to the field's type. The quoted field
 * name only labels the error raised for a missing view, and the p2rv id goes to the pull_to_re
 * field.
 */
package com.eltalin.act.contacts;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.PullToRefreshView;
import com.zswk.miaoxin.R;

public class FriendsAct$$ViewBinder<T extends FriendsAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.p2rv, "field 'pull_to_re'");
    target.pull_to_re = finder.castView(view, R.id.p2rv, "field 'pull_to_re'");
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = finder.castView(view, R.id.pb, "field 'pb'");
    view = finder.findRequiredView(source, R.id.firends_list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.firends_list_view, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.pull_to_re = null;
    target.pb = null;
    target.mListView = null;
  }
}
