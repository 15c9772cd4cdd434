/*
 * Fills the seven view fields of a TxRecordsAdapter.ViewHolder from a row layout and clears them
 * again. ButterKnife.bind, called in the holder's constructor, uses bind to look up each id in the
 * source view and cast it to the field's type. unbind sets every field back to null.
 */
package com.eltalin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

public class TxRecordsAdapter$ViewHolder$$ViewBinder<T extends TxRecordsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout, and the quoted field name
    // identifies which field it was. castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.round_item_tv_age, "field 'tv_age'");
    target.tv_age = finder.castView(view, R.id.round_item_tv_age, "field 'tv_age'");
    view = finder.findRequiredView(source, R.id.sex_ll, "field 'sex_ll'");
    target.sex_ll = finder.castView(view, R.id.sex_ll, "field 'sex_ll'");
    view = finder.findRequiredView(source, R.id.round_item_tv_sign, "field 'tv_sign'");
    target.tv_sign = finder.castView(view, R.id.round_item_tv_sign, "field 'tv_sign'");
    view = finder.findRequiredView(source, R.id.round_item_iv_icon, "field 'iv_icon'");
    target.iv_icon = finder.castView(view, R.id.round_item_iv_icon, "field 'iv_icon'");
    view = finder.findRequiredView(source, R.id.round_item_tv_distance, "field 'tv_distance'");
    target.tv_distance = finder.castView(view, R.id.round_item_tv_distance, "field 'tv_distance'");
    view = finder.findRequiredView(source, R.id.select_img, "field 'select_img'");
    target.select_img = finder.castView(view, R.id.select_img, "field 'select_img'");
    view = finder.findRequiredView(source, R.id.round_item_tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.round_item_tv_name, "field 'tv_name'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the holder from keeping references to the row's views.
    target.tv_age = null;
    target.sex_ll = null;
    target.tv_sign = null;
    target.iv_icon = null;
    target.tv_distance = null;
    target.select_img = null;
    target.tv_name = null;
  }
}
