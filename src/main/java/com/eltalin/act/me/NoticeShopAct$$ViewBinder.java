/*
 * Binds the shop notice screen. bind finds the list view by id in the source, casts it into
 * mListView, and fails if it is absent. unbind sets mListView back to null.
 */
package com.eltalin.act.me;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

public class NoticeShopAct$$ViewBinder<T extends NoticeShopAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notice_task_list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.notice_task_list_view, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
