/*
 * Connects each annotated view field of a StoreAct to its view in the inflated layout and clears
 * those fields again on teardown. bind finds every view by resource id through the Finder, casts
 * it to the field's type and assigns it, and it wires the address row's click to changeAddress.
 * unbind sets each field that bind assigned back to null, so the two methods must stay in step
 * whenever a field is added or removed.
 */
package com.eltalin.act.round;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zswk.miaoxin.R;

public class StoreAct$$ViewBinder<T extends com.eltalin.act.round.StoreAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a missing id or a view of the wrong type fails in the Finder, and
   * the quoted description names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: findRequiredView locates the view under source, then castView
    // checks it against the field's declared type before it is stored.
    view = finder.findRequiredView(source, R.id.shop_name, "field 'shop_name'");
    target.shop_name = finder.castView(view, R.id.shop_name, "field 'shop_name'");
    view = finder.findRequiredView(source, R.id.shop_icon, "field 'shop_icon'");
    target.shop_icon = finder.castView(view, R.id.shop_icon, "field 'shop_icon'");
    view = finder.findRequiredView(source, R.id.p2rv, "field 'p2rv'");
    target.p2rv = finder.castView(view, R.id.p2rv, "field 'p2rv'");
    view = finder.findRequiredView(source, R.id.shop_type, "field 'shop_type'");
    target.shop_type = finder.castView(view, R.id.shop_type, "field 'shop_type'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.myshop_ll, "field 'myshop_ll'");
    target.myshop_ll = finder.castView(view, R.id.myshop_ll, "field 'myshop_ll'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scroll_view'");
    target.scroll_view = finder.castView(view, R.id.scroll_view, "field 'scroll_view'");
    view = finder.findRequiredView(source, R.id.shop_distance, "field 'shop_distance'");
    target.shop_distance = finder.castView(view, R.id.shop_distance, "field 'shop_distance'");
    view = finder.findRequiredView(source, R.id.mylocation, "field 'mylocation'");
    target.mylocation = finder.castView(view, R.id.mylocation, "field 'mylocation'");
    // The description names both the field and the method because this one view feeds both
    // ll_address and the click handler.
    view = finder.findRequiredView(source, R.id.store_ll_address, "field 'll_address' and method 'changeAddress'");
    target.ll_address = finder.castView(view, R.id.store_ll_address, "field 'll_address'");
    // DebouncingOnClickListener drops a second tap that arrives right after the first, so
    // changeAddress runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeAddress(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.indicator, "field 'mCircleIndicator'");
    target.mCircleIndicator = finder.castView(view, R.id.indicator, "field 'mCircleIndicator'");
    view = finder.findRequiredView(source, R.id.shop_des, "field 'shop_des'");
    target.shop_des = finder.castView(view, R.id.shop_des, "field 'shop_des'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.store_act_ll_1, "field 'll_1'");
    target.ll_1 = finder.castView(view, R.id.store_act_ll_1, "field 'll_1'");
  }

  /**
   * Only the fields are reset; the click listener set in bind stays attached to the view.
   */
  @Override public void unbind(T target) {
    target.shop_name = null;
    target.shop_icon = null;
    target.p2rv = null;
    target.shop_type = null;
    target.mViewPager = null;
    target.myshop_ll = null;
    target.scroll_view = null;
    target.shop_distance = null;
    target.mylocation = null;
    target.ll_address = null;
    target.mCircleIndicator = null;
    target.shop_des = null;
    target.listview = null;
    target.ll_1 = null;
  }
}
