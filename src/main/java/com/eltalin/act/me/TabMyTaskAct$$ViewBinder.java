/*
 * Binds TabMyTaskAct's views once its layout is set. bind looks up the underline image, the pager
 * and two tab labels by id and stores each one in the target's field. It also sends taps on both
 * tab labels to the target's onclick through a DebouncingOnClickListener. unbind clears those same
 * four fields.
 */
package com.eltalin.act.me;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zswk.miaoxin.R;

public class TabMyTaskAct$$ViewBinder<T extends TabMyTaskAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, so the layout must contain
    // all four views.
    view = finder.findRequiredView(source, R.id.contacts_iv_select_line, "field 'mLine'");
    target.mLine = finder.castView(view, R.id.contacts_iv_select_line, "field 'mLine'");
    view = finder.findRequiredView(source, R.id.contacts_tab_2, "field 'tv_2' and method 'onclick'");
    target.tv_2 = finder.castView(view, R.id.contacts_tab_2, "field 'tv_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mytask_vPager, "field 'vPager'");
    target.vPager = finder.castView(view, R.id.mytask_vPager, "field 'vPager'");
    view = finder.findRequiredView(source, R.id.contacts_tab_1, "field 'tv_1' and method 'onclick'");
    target.tv_1 = finder.castView(view, R.id.contacts_tab_1, "field 'tv_1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mLine = null;
    target.tv_2 = null;
    target.vPager = null;
    target.tv_1 = null;
  }
}
