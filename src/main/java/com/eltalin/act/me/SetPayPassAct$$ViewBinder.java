/*
 * Binds SetPayPassAct's one annotated field, btnnext, and forwards its debounced clicks to next().
 * The activity finds its other views by hand.
 */
package com.eltalin.act.me;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zswk.miaoxin.R;

public class SetPayPassAct$$ViewBinder<T extends com.eltalin.act.me.SetPayPassAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnnext, "field 'btnnext' and method 'next'");
    target.btnnext = finder.<Button>castView(view, R.id.btnnext, "field 'btnnext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.next();
      }
    });
  }

  /**
   * Clears the single bound field and leaves the click listener on the view.
   */
  @Override public void unbind(T target) {
    target.btnnext = null;
  }
}
