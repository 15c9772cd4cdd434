/*
 * Binds three views from an AddressActivity layout to its pb, pull_to_re and address_lv fields by
 * resource id, and clears those fields on unbind. findRequiredView gets the field description to
 * use in its error if the id is absent, and castView converts the view to the field's type.
 */
package com.eltalin.act.me;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.PullToRefreshView;
import com.zswk.miaoxin.R;

public class AddressActivity$$ViewBinder<T extends AddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = finder.castView(view, R.id.pb, "field 'pb'");
    view = finder.findRequiredView(source, R.id.pull_to_re, "field 'pull_to_re'");
    target.pull_to_re = finder.castView(view, R.id.pull_to_re, "field 'pull_to_re'");
    view = finder.findRequiredView(source, R.id.address_lv, "field 'address_lv'");
    target.address_lv = finder.castView(view, R.id.address_lv, "field 'address_lv'");
  }

  /**
   * Nulling the fields drops the activity's references to the bound views.
   */
  @Override public void unbind(T target) {
    target.pb = null;
    target.pull_to_re = null;
    target.address_lv = null;
  }
}
