/*
 * Binds ContactAddAdapter.ViewHolder's avatar image, name text and add button to the views with
 * the same ids in a contact_add_item row, stopping with an error when any id is missing. unbind
 * sets all three fields back to null so the holder drops its view references.
 */
package com.eltalin.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

public class ContactAddAdapter$ViewHolder$$ViewBinder<T extends ContactAddAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_headimg, "field 'img_headimg'");
    target.img_headimg = finder.castView(view, R.id.img_headimg, "field 'img_headimg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.add_contact, "field 'add_contact'");
    target.add_contact = finder.castView(view, R.id.add_contact, "field 'add_contact'");
  }

  @Override public void unbind(T target) {
    target.img_headimg = null;
    target.tv_name = null;
    target.add_contact = null;
  }
}
