/*
 * Binds UpdatePayPassAct's next button, phone and code inputs, and code-request label to the views
 * in a source. The next button gets a debouncing listener that calls next(), and the label gets
 * one that calls getyanzhengma(). unbind clears all four fields.
 */
package com.eltalin.act.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zswk.miaoxin.R;

public class UpdatePayPassAct$$ViewBinder<T extends com.eltalin.act.me.UpdatePayPassAct> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnnext, "field 'btnnext' and method 'next'");
    target.btnnext = finder.castView(view, R.id.btnnext, "field 'btnnext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.next();
      }
    });
    view = finder.findRequiredView(source, R.id.editphonenum, "field 'editphonenum'");
    target.editphonenum = finder.castView(view, R.id.editphonenum, "field 'editphonenum'");
    view = finder.findRequiredView(source, R.id.edityanzhengma, "field 'edityanzhengma'");
    target.edityanzhengma = finder.castView(view, R.id.edityanzhengma, "field 'edityanzhengma'");
    view = finder.findRequiredView(source, R.id.yanzhengma, "field 'yanzhengma' and method 'getyanzhengma'");
    target.yanzhengma = finder.castView(view, R.id.yanzhengma, "field 'yanzhengma'");
    // The code request is triggered by this label; when the activity calls setClickable(false)
    // during the countdown, touches stop reaching this listener until it is made clickable again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getyanzhengma();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.btnnext = null;
    target.editphonenum = null;
    target.edityanzhengma = null;
    target.yanzhengma = null;
  }
}
