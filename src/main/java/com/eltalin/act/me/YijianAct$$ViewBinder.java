/*
 * Binds the edityijian and textcontent views into YijianAct's edityijian and Textcontent fields,
 * and routes clicks on the submit view to target.submit(). unbind clears only the two fields, and
 * the click listener stays on the submit view.
 */
package com.eltalin.act.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zswk.miaoxin.R;

public class YijianAct$$ViewBinder<T extends com.eltalin.act.me.YijianAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edityijian, "field 'edityijian'");
    target.edityijian = finder.castView(view, R.id.edityijian, "field 'edityijian'");
    view = finder.findRequiredView(source, R.id.textcontent, "field 'Textcontent'");
    target.Textcontent = finder.castView(view, R.id.textcontent, "field 'Textcontent'");
    view = finder.findRequiredView(source, R.id.submit, "method 'submit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.submit();
        }
      });
  }

  @Override public void unbind(T target) {
    target.edityijian = null;
    target.Textcontent = null;
  }
}
