/*
 * Binds StoreInfoAct's scope text view, arrow image, shop-name input, scope row and next button to
 * the views with the same ids, then nulls all five fields on unbind. Every view is looked up as
 * required, so a source lacking any of those ids makes binding fail, and each found view is cast
 * to the type of the field it fills.
 */
package com.eltalin.act.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

public class StoreInfoAct$$ViewBinder<T extends com.eltalin.act.me.StoreInfoAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jingying_tv, "field 'jingying_tv'");
    target.jingying_tv = finder.castView(view, R.id.jingying_tv, "field 'jingying_tv'");
    view = finder.findRequiredView(source, R.id.into_img, "field 'into_img'");
    target.into_img = finder.castView(view, R.id.into_img, "field 'into_img'");
    view = finder.findRequiredView(source, R.id.storename_et, "field 'storename_et'");
    target.storename_et = finder.castView(view, R.id.storename_et, "field 'storename_et'");
    view = finder.findRequiredView(source, R.id.into_rl, "field 'into_rl'");
    target.into_rl = finder.castView(view, R.id.into_rl, "field 'into_rl'");
    view = finder.findRequiredView(source, R.id.next_btn, "field 'next_btn'");
    target.next_btn = finder.castView(view, R.id.next_btn, "field 'next_btn'");
  }

  /**
   * Once this runs the activity must not touch these fields, since each one is null.
   */
  @Override public void unbind(T target) {
    target.jingying_tv = null;
    target.into_img = null;
    target.storename_et = null;
    target.into_rl = null;
    target.next_btn = null;
  }
}
