/*
 * Assigns the eight view fields of a TaskAdapter.ViewHolder from a joined-task row and releases
 * them again. bind finds each id through the ButterKnife Finder, casts the view to the field's
 * declared type and stores it. unbind sets the same eight fields to null.
 */
package com.eltalin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

public class TaskAdapter$ViewHolder$$ViewBinder<T extends TaskAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name if the row lacks an id, so every id here
   * must exist in joined_task_item. Several fields are named differently from their ids, for
   * example tv_distance is looked up as round_item_tv_distance, and the message quotes the field
   * name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView3, "field 'imageView3'");
    target.imageView3 = finder.castView(view, R.id.imageView3, "field 'imageView3'");
    view = finder.findRequiredView(source, R.id.round_item_iv_icon, "field 'iv_icon'");
    target.iv_icon = finder.castView(view, R.id.round_item_iv_icon, "field 'iv_icon'");
    view = finder.findRequiredView(source, R.id.round_item_tv_distance, "field 'tv_distance'");
    target.tv_distance = finder.castView(view, R.id.round_item_tv_distance, "field 'tv_distance'");
    view = finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'");
    target.imageView1 = finder.castView(view, R.id.imageView1, "field 'imageView1'");
    view = finder.findRequiredView(source, R.id.round_item_tv_sign, "field 'round_item_tv_sign'");
    target.round_item_tv_sign = finder.castView(view, R.id.round_item_tv_sign, "field 'round_item_tv_sign'");
    view = finder.findRequiredView(source, R.id.round_item_tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.round_item_tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.shang, "field 'shang'");
    target.shang = finder.castView(view, R.id.shang, "field 'shang'");
    view = finder.findRequiredView(source, R.id.imageView2, "field 'imageView2'");
    target.imageView2 = finder.castView(view, R.id.imageView2, "field 'imageView2'");
  }

  /**
   * After this, every view reference in the holder is null, so the holder must not be used for
   * drawing until bind runs again.
   */
  @Override public void unbind(T target) {
    target.imageView3 = null;
    target.iv_icon = null;
    target.tv_distance = null;
    target.imageView1 = null;
    target.round_item_tv_sign = null;
    target.tv_name = null;
    target.shang = null;
    target.imageView2 = null;
  }
}
