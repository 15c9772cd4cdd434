/*
 * Looks up CheckStandAct's balance label, price label and commit button by id, casting each to its
 * field type and failing at bind time if one is missing; unbind clears the three references. The
 * commit button's listener is attached by the activity, not here.
 */
package com.eltalin.act.me;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

public class CheckStandAct$$ViewBinder<T extends com.eltalin.act.me.CheckStandAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hasmoney, "field 'hasmoney'");
    target.hasmoney = finder.castView(view, R.id.hasmoney, "field 'hasmoney'");
    view = finder.findRequiredView(source, R.id.paymoney, "field 'paymoney'");
    target.paymoney = finder.castView(view, R.id.paymoney, "field 'paymoney'");
    view = finder.findRequiredView(source, R.id.commit_btn, "field 'commit_btn'");
    target.commit_btn = finder.castView(view, R.id.commit_btn, "field 'commit_btn'");
  }

  @Override public void unbind(T target) {
    target.hasmoney = null;
    target.paymoney = null;
    target.commit_btn = null;
  }
}
