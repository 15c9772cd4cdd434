/*
 * Connects SetPassAct's four annotated fields to their views and sends button clicks to the
 * activity. bind looks up each id, casts it into the target field with an explicit type, and
 * attaches debounced click listeners for the code button and the next button. unbind clears the
 * same four fields.
 */
package com.eltalin.act.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltalin.view.TimeButton;
import com.zswk.miaoxin.R;

public class SetPassAct$$ViewBinder<T extends com.eltalin.act.me.SetPassAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This view is both stored in a field and given a listener, so the lookup message names the
    // field and the method.
    view = finder.findRequiredView(source, R.id.yanzhengma, "field 'btnyanzhengma' and method 'getyanzhengma'");
    target.btnyanzhengma = finder.<TimeButton>castView(view, R.id.yanzhengma, "field 'btnyanzhengma'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // getyanzhengma takes no view, so the clicked view p0 is ignored.
        target.getyanzhengma();
      }
    });
    view = finder.findRequiredView(source, R.id.btnnext, "field 'btnnext' and method 'next'");
    target.btnnext = finder.<Button>castView(view, R.id.btnnext, "field 'btnnext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.next();
      }
    });
    view = finder.findRequiredView(source, R.id.editphonenum, "field 'editphonenum'");
    target.editphonenum = finder.<EditText>castView(view, R.id.editphonenum, "field 'editphonenum'");
    view = finder.findRequiredView(source, R.id.edityanzhengma, "field 'edityanzhengma'");
    target.edityanzhengma = finder.<EditText>castView(view, R.id.edityanzhengma, "field 'edityanzhengma'");
  }

  /**
   * Listeners set in bind are not removed, only the field references.
   */
  @Override public void unbind(T target) {
    target.btnyanzhengma = null;
    target.btnnext = null;
    target.editphonenum = null;
    target.edityanzhengma = null;
  }
}
