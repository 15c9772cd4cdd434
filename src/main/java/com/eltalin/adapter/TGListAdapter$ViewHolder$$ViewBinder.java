/*
 * Fills each view field of a TGListAdapter.ViewHolder from an inflated row and clears those fields
 * again. bind looks up each id through the ButterKnife Finder, casts the view to the field's
 * declared type and stores it. unbind sets the same seven fields to null, so it is the counterpart
 * of bind.
 */
package com.eltalin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

public class TGListAdapter$ViewHolder$$ViewBinder<T extends TGListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a row layout missing any of these ids fails here with
   * the quoted field name in the message instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.tg_list_item_tv_go, "field 'tv_go'");
    target.tv_go = finder.castView(view, R.id.tg_list_item_tv_go, "field 'tv_go'");
    view = finder.findRequiredView(source, R.id.tg_price, "field 'tg_price'");
    target.tg_price = finder.castView(view, R.id.tg_price, "field 'tg_price'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.hassel, "field 'hassel'");
    target.hassel = finder.castView(view, R.id.hassel, "field 'hassel'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.tg_list_item_ll_detail, "field 'll_detail'");
    target.ll_detail = finder.castView(view, R.id.tg_list_item_ll_detail, "field 'll_detail'");
  }

  /**
   * Dropping all seven references lets the holder stop keeping the row's views alive; any use of
   * the holder after this meets null.
   */
  @Override public void unbind(T target) {
    target.price = null;
    target.tv_go = null;
    target.tg_price = null;
    target.name = null;
    target.hassel = null;
    target.icon = null;
    target.ll_detail = null;
  }
}
