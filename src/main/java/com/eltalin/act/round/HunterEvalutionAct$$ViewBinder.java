/*
 * Looks up the user_comments_list_view view in the bound source and stores it in
 * HunterEvalutionAct's mListView; unbind sets that field back to null.
 */
package com.eltalin.act.round;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

public class HunterEvalutionAct$$ViewBinder<T extends HunterEvalutionAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, so a layout without this id makes binding fail and cite the quoted
    // field.
    view = finder.findRequiredView(source, R.id.user_comments_list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.user_comments_list_view, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
