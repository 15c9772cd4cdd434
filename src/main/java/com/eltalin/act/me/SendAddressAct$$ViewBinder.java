/*
 * Binds SendAddressAct's pull-to-refresh container, commit button, progress view and address list
 * into its fields by id, each lookup requiring the view to exist; unbind sets all four fields back
 * to null.
 */
package com.eltalin.act.me;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.PullToRefreshView;
import com.zswk.miaoxin.R;

public class SendAddressAct$$ViewBinder<T extends SendAddressAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_to_re, "field 'pull_to_re'");
    target.pull_to_re = finder.castView(view, R.id.pull_to_re, "field 'pull_to_re'");
    // The button's layout id differs from its field name; the message string names the field, so a
    // missing view is reported against commit_btn.
    view = finder.findRequiredView(source, R.id.sendaddress_commit_btn, "field 'commit_btn'");
    target.commit_btn = finder.castView(view, R.id.sendaddress_commit_btn, "field 'commit_btn'");
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = finder.castView(view, R.id.pb, "field 'pb'");
    view = finder.findRequiredView(source, R.id.address_lv, "field 'address_lv'");
    target.address_lv = finder.castView(view, R.id.address_lv, "field 'address_lv'");
  }

  @Override public void unbind(T target) {
    target.pull_to_re = null;
    target.commit_btn = null;
    target.pb = null;
    target.address_lv = null;
  }
}
