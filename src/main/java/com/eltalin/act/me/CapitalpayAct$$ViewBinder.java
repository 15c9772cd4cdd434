/*
 * Binds the btnqueding view to the btnok field and the capitalpaypass view to editpass on a
 * CapitalpayAct, and routes button clicks to queding through a debouncing listener. unbind clears
 * both fields.
 */
package com.eltalin.act.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zswk.miaoxin.R;

public class CapitalpayAct$$ViewBinder<T extends com.eltalin.act.me.CapitalpayAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnqueding, "field 'btnok' and method 'queding'");
    target.btnok = finder.castView(view, R.id.btnqueding, "field 'btnok'");
    // The listener goes on the same view found for btnok, so one lookup serves both the cast and
    // the click hook.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.queding();
      }
    });
    view = finder.findRequiredView(source, R.id.capitalpaypass, "field 'editpass'");
    target.editpass = finder.castView(view, R.id.capitalpaypass, "field 'editpass'");
  }

  @Override public void unbind(T target) {
    target.btnok = null;
    target.editpass = null;
  }
}
