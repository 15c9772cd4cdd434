/*
 * Wires TabContactsAct's search_friend and search_ll fields to their views during bind, looking
 * each one up by id in source as a required view and casting it to the field's type. unbind clears
 * both fields, so bind must run before the activity reads either of them.
 */
package com.eltalin.act.base;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

// Generated code from Butter Knife. Do not modify!
public class TabContactsAct$$ViewBinder<T extends TabContactsAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_friend, "field 'search_friend'");
    target.search_friend = finder.castView(view, R.id.search_friend, "field 'search_friend'");
    view = finder.findRequiredView(source, R.id.search_ll, "field 'search_ll'");
    target.search_ll = finder.castView(view, R.id.search_ll, "field 'search_ll'");
  }

  /**
   * Setting the fields to null drops the activity's references to the bound views.
   */
  @Override public void unbind(T target) {
    target.search_friend = null;
    target.search_ll = null;
  }
}
