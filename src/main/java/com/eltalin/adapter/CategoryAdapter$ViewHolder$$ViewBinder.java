/*
 * Binds CategoryAdapter.ViewHolder's single cateid_tv field to the view with that id in the row,
 * failing if the id is absent, and clears the field again on unbind.
 */
package com.eltalin.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

public class CategoryAdapter$ViewHolder$$ViewBinder<T extends CategoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cateid_tv, "field 'cateid_tv'");
    target.cateid_tv = finder.castView(view, R.id.cateid_tv, "field 'cateid_tv'");
  }

  @Override public void unbind(T target) {
    target.cateid_tv = null;
  }
}
