/*
 * Binds DialoglistAdapter.LoveHolder's love_tv to the row view with the same id, raising an error
 * if it is missing, and sets the field to null on unbind.
 */
package com.eltalin.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

public class DialoglistAdapter$LoveHolder$$ViewBinder<T extends DialoglistAdapter.LoveHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.love_tv, "field 'love_tv'");
    target.love_tv = finder.castView(view, R.id.love_tv, "field 'love_tv'");
  }

  @Override public void unbind(T target) {
    target.love_tv = null;
  }
}
