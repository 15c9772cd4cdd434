/*
 * Looks up the view with id message_layout in source as a required view, casts it to the type of
 * TabMessageAct's mMessageLayout field and assigns it during bind; unbind sets that field back to
 * null.
 */
package com.eltalin.act.base;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

// Generated code from Butter Knife. Do not modify!
public class TabMessageAct$$ViewBinder<T extends TabMessageAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_layout, "field 'mMessageLayout'");
    target.mMessageLayout = finder.castView(view, R.id.message_layout, "field 'mMessageLayout'");
  }

  @Override public void unbind(T target) {
    target.mMessageLayout = null;
  }
}
