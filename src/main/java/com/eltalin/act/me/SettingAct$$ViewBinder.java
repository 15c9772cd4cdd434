/*
 * Connects SettingAct's layout to its fields and handlers: bind looks up five required row views
 * by resource id from the source, stores each in the matching target field and attaches a
 * debounced click listener that calls the target's handler of the same role; unbind clears those
 * five fields again.
 */
package com.eltalin.act.me;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zswk.miaoxin.R;

public class SettingAct$$ViewBinder<T extends SettingAct> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description if an id is absent from the source, so every
   * one of the five rows must exist in the bound layout. The target is final so the anonymous
   * listeners can call back into it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.update, "field 'update' and method 'update'");
    target.update = finder.<RelativeLayout>castView(view, R.id.update, "field 'update'");
    // DebouncingOnClickListener passes a tap on to doClick, which here runs the update check. The
    // same view reference serves both for the field assignment and for the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.update();
      }
    });

    view = finder.findRequiredView(source, R.id.guanyu, "field 'guanyulayout' and method 'guanyu'");
    target.guanyulayout = finder.<RelativeLayout>castView(view, R.id.guanyu, "field 'guanyulayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.guanyu();
      }
    });

    view = finder.findRequiredView(source, R.id.zhifupass, "field 'zhifupasslayout' and method 'zhifupass'");
    target.zhifupasslayout = finder.<RelativeLayout>castView(view, R.id.zhifupass, "field 'zhifupasslayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.zhifupass();
      }
    });

    view = finder.findRequiredView(source, R.id.yijian, "field 'yijianlayout' and method 'yijian'");
    target.yijianlayout = finder.<RelativeLayout>castView(view, R.id.yijian, "field 'yijianlayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.yijian();
      }
    });

    view = finder.findRequiredView(source, R.id.updatepass, "field 'updatepasslayout' and method 'updatepass'");
    target.updatepasslayout = finder.<RelativeLayout>castView(view, R.id.updatepass, "field 'updatepasslayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.updatepass();
      }
    });
  }

  /**
   * Only the view fields are cleared; the listeners attached in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.update = null;
    target.guanyulayout = null;
    target.zhifupasslayout = null;
    target.yijianlayout = null;
    target.updatepasslayout = null;
  }
}
