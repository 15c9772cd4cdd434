/*
 * Binds OpenVIPAct's nine view fields to views in its layout, and clears them again. bind looks up
 * each id with findRequiredView, which throws if the view is missing, then casts it to the field's
 * declared type. unbind sets every one of those fields back to null so the activity stops holding
 * its views. No click listeners are attached here; the activity registers itself as the listener
 * in setlistener.
 */
package com.eltalin.act.me;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

public class OpenVIPAct$$ViewBinder<T extends com.eltalin.act.me.OpenVIPAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines first finds the view by id, then castView checks it against the field's
    // type. The quoted string names the field in any error message.
    view = finder.findRequiredView(source, R.id.select4_rl, "field 'select4_rl'");
    target.select4_rl = finder.castView(view, R.id.select4_rl, "field 'select4_rl'");
    view = finder.findRequiredView(source, R.id.select1_img, "field 'select1_img'");
    target.select1_img = finder.castView(view, R.id.select1_img, "field 'select1_img'");
    view = finder.findRequiredView(source, R.id.select2_img, "field 'select2_img'");
    target.select2_img = finder.castView(view, R.id.select2_img, "field 'select2_img'");
    view = finder.findRequiredView(source, R.id.select3_rl, "field 'select3_rl'");
    target.select3_rl = finder.castView(view, R.id.select3_rl, "field 'select3_rl'");
    view = finder.findRequiredView(source, R.id.finish_btn, "field 'finish_btn'");
    target.finish_btn = finder.castView(view, R.id.finish_btn, "field 'finish_btn'");
    view = finder.findRequiredView(source, R.id.select2_rl, "field 'select2_rl'");
    target.select2_rl = finder.castView(view, R.id.select2_rl, "field 'select2_rl'");
    view = finder.findRequiredView(source, R.id.select4_img, "field 'select4_img'");
    target.select4_img = finder.castView(view, R.id.select4_img, "field 'select4_img'");
    view = finder.findRequiredView(source, R.id.select1_rl, "field 'select1_rl'");
    target.select1_rl = finder.castView(view, R.id.select1_rl, "field 'select1_rl'");
    view = finder.findRequiredView(source, R.id.select3_img, "field 'select3_img'");
    target.select3_img = finder.castView(view, R.id.select3_img, "field 'select3_img'");
  }

  /**
   * Nulls the same nine fields that bind assigns. When a bound view is added to or removed from
   * OpenVIPAct, bind and unbind must be changed together.
   */
  @Override public void unbind(T target) {
    target.select4_rl = null;
    target.select1_img = null;
    target.select2_img = null;
    target.select3_rl = null;
    target.finish_btn = null;
    target.select2_rl = null;
    target.select4_img = null;
    target.select1_rl = null;
    target.select3_img = null;
  }
}
