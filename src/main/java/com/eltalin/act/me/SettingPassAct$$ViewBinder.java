/*
 * Binds SettingPassAct's two password inputs and confirm button by id into the target and sends
 * debounced clicks on the button to its ok handler.
 */
package com.eltalin.act.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zswk.miaoxin.R;

public class SettingPassAct$$ViewBinder<T extends SettingPassAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The two inputs are bound without listeners; only btnok gets a click handler.
    view = finder.findRequiredView(source, R.id.editpass, "field 'editpass'");
    target.editpass = finder.<EditText>castView(view, R.id.editpass, "field 'editpass'");

    view = finder.findRequiredView(source, R.id.btnok, "field 'btnok' and method 'ok'");
    target.btnok = finder.<Button>castView(view, R.id.btnok, "field 'btnok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ok();
      }
    });

    view = finder.findRequiredView(source, R.id.editquerenpass, "field 'editquerenpass'");
    target.editquerenpass = finder.<EditText>castView(view, R.id.editquerenpass, "field 'editquerenpass'");
  }

  /**
   * Only the three field references are dropped; the button keeps its listener.
   */
  @Override public void unbind(T target) {
    target.editpass = null;
    target.btnok = null;
    target.editquerenpass = null;
  }
}
