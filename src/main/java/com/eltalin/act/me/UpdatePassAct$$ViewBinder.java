/*
 * Connects UpdatePassAct's confirm button and its two password inputs to the views in a source,
 * and routes confirm-button clicks to target.ok() through a debouncing listener; unbind sets the
 * three fields to null.
 */
package com.eltalin.act.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zswk.miaoxin.R;

public class UpdatePassAct$$ViewBinder<T extends com.eltalin.act.me.UpdatePassAct> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnok, "field 'btnok' and method 'ok'");
    target.btnok = finder.castView(view, R.id.btnok, "field 'btnok'");
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled on the main thread, which limits double submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ok();
      }
    });
    view = finder.findRequiredView(source, R.id.editpass, "field 'editpass'");
    target.editpass = finder.castView(view, R.id.editpass, "field 'editpass'");
    view = finder.findRequiredView(source, R.id.editquerenpass, "field 'editquerenpass'");
    target.editquerenpass = finder.castView(view, R.id.editquerenpass, "field 'editquerenpass'");
  }

  @Override
  public void unbind(T target) {
    target.btnok = null;
    target.editpass = null;
    target.editquerenpass = null;
  }
}
