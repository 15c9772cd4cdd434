/*
 * Finds the btnchongzhi and btntixian buttons and the yuetext view in the source and stores them
 * on a CapitalAct's btnchongzhi, btntixian and textyue fields. Each button is wired to call
 * chongzhi or tixian on the target through ButterKnife's debouncing listener, which drops clicks
 * made in quick succession. unbind clears the three fields.
 */
package com.eltalin.act.me;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zswk.miaoxin.R;

public class CapitalAct$$ViewBinder<T extends com.eltalin.act.me.CapitalAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnchongzhi, "field 'btnchongzhi' and method 'chongzhi'");
    target.btnchongzhi = finder.castView(view, R.id.btnchongzhi, "field 'btnchongzhi'");
    // target is final so that the anonymous listener can call back into it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chongzhi();
      }
    });
    view = finder.findRequiredView(source, R.id.btntixian, "field 'btntixian' and method 'tixian'");
    target.btntixian = finder.castView(view, R.id.btntixian, "field 'btntixian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tixian();
      }
    });
    view = finder.findRequiredView(source, R.id.yuetext, "field 'textyue'");
    target.textyue = finder.castView(view, R.id.yuetext, "field 'textyue'");
  }

  /**
   * Clears only the field references; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.btnchongzhi = null;
    target.btntixian = null;
    target.textyue = null;
  }
}
