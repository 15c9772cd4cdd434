/*
 * Connects the activity's layout views to its fields and sends clicks on seven of those views to
 * the activity's single onClick method. The bind method looks up each view by id in the source,
 * casts it to the field's type, assigns it to the target field and, for clickable rows, attaches a
 * debounced listener. The unbind method clears the same fields again. TabMyAct handles every click
 * by switching on the view id, so the listeners here only forward the view.
 */
package com.eltalin.act.me;

import android.view.View;

import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

/**
 * Generic over the activity type so that bind and unbind can write the package-visible fields of
 * TabMyAct and its subclasses directly.
 */
public class TabMyAct$$ViewBinder<T extends com.eltalin.act.me.TabMyAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message built from the description string when the id is
    // absent, so every id listed here must be present in the inflated layout.
    view = finder.findRequiredView(source, R.id.red_icon, "field 'red_icon'");
    target.red_icon = finder.castView(view, R.id.red_icon, "field 'red_icon'");
    view = finder.findRequiredView(source, R.id.rela_mytask, "field 'myask' and method 'onClick'");
    target.myask = finder.castView(view, R.id.rela_mytask, "field 'myask'");
    // DebouncingOnClickListener filters out rapid repeat clicks, so one tap opens one screen
    // rather than several.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.store_management_rl, "field 'store_management_rl'");
    target.store_management_rl = finder.castView(view, R.id.store_management_rl, "field 'store_management_rl'");
    view = finder.findRequiredView(source, R.id.logout_btn, "field 'logout_btn'");
    target.logout_btn = finder.castView(view, R.id.logout_btn, "field 'logout_btn'");
    view = finder.findRequiredView(source, R.id.touxiang_img, "field 'touxiang_img' and method 'onClick'");
    target.touxiang_img = finder.castView(view, R.id.touxiang_img, "field 'touxiang_img'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.basic_info_rl, "field 'basic_info_rl'");
    target.basic_info_rl = finder.castView(view, R.id.basic_info_rl, "field 'basic_info_rl'");
    view = finder.findRequiredView(source, R.id.rela_setting, "field 'setting' and method 'onClick'");
    target.setting = finder.castView(view, R.id.rela_setting, "field 'setting'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.vip_rl, "field 'vip_rl'");
    target.vip_rl = finder.castView(view, R.id.vip_rl, "field 'vip_rl'");
    view = finder.findRequiredView(source, R.id.rela_sale_order, "field 'saleOrder' and method 'onClick'");
    target.saleOrder = finder.castView(view, R.id.rela_sale_order, "field 'saleOrder'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rela_notice, "field 'notice' and method 'onClick'");
    target.notice = finder.castView(view, R.id.rela_notice, "field 'notice'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rela_shopps_order, "field 'shoppsOrder' and method 'onClick'");
    target.shoppsOrder = finder.castView(view, R.id.rela_shopps_order, "field 'shoppsOrder'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // capital_rl gets a click listener but no field, because TabMyAct reaches it only through the
    // id in onClick.
    view = finder.findRequiredView(source, R.id.capital_rl, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Nulls all eleven bound fields but leaves every click listener in place, including the one on
   * capital_rl, which has no field.
   */
  @Override public void unbind(T target) {
    target.red_icon = null;
    target.myask = null;
    target.store_management_rl = null;
    target.logout_btn = null;
    target.touxiang_img = null;
    target.basic_info_rl = null;
    target.setting = null;
    target.vip_rl = null;
    target.saleOrder = null;
    target.notice = null;
    target.shoppsOrder = null;
  }
}
