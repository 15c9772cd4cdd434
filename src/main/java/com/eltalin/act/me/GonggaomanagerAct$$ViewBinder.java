/*
 * Connects the notice editor's text box and button to their fields: bind looks up each required
 * view by id in the source and casts it to the field's type, and unbind sets both fields back to
 * null so the target stops holding the views.
 */
package com.eltalin.act.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

public class GonggaomanagerAct$$ViewBinder<T extends GonggaomanagerAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_et, "field 'content_et'");
    target.content_et = finder.castView(view, R.id.content_et, "field 'content_et'");
    view = finder.findRequiredView(source, R.id.sure_btn, "field 'sure_btn'");
    target.sure_btn = finder.castView(view, R.id.sure_btn, "field 'sure_btn'");
  }

  @Override public void unbind(T target) {
    target.content_et = null;
    target.sure_btn = null;
  }
}
