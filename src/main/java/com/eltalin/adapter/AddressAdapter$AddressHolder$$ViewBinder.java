/*
 * Wires an AddressAdapter.AddressHolder to its row layout through ButterKnife. bind looks up six
 * views by resource id in the source view, casts each to its holder field's type and stores it.
 * unbind clears the same six fields so the holder no longer refers to those views. The field set
 * must match the @Bind annotations on the holder.
 */
package com.eltalin.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

public class AddressAdapter$AddressHolder$$ViewBinder<T extends AddressAdapter.AddressHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the
    // inflated layout, so a layout missing any of these ids breaks at bind time.
    view = finder.findRequiredView(source, R.id.phonenum_tv, "field 'phonenum_tv'");
    target.phonenum_tv = finder.castView(view, R.id.phonenum_tv, "field 'phonenum_tv'");
    view = finder.findRequiredView(source, R.id.profile_tv, "field 'profile_tv'");
    target.profile_tv = finder.castView(view, R.id.profile_tv, "field 'profile_tv'");
    view = finder.findRequiredView(source, R.id.default_btn, "field 'default_btn'");
    target.default_btn = finder.castView(view, R.id.default_btn, "field 'default_btn'");
    view = finder.findRequiredView(source, R.id.delect_btn, "field 'delect_btn'");
    target.delect_btn = finder.castView(view, R.id.delect_btn, "field 'delect_btn'");
    view = finder.findRequiredView(source, R.id.edit_btn, "field 'edit_btn'");
    target.edit_btn = finder.castView(view, R.id.edit_btn, "field 'edit_btn'");
    view = finder.findRequiredView(source, R.id.consignee_tv, "field 'consignee_tv'");
    target.consignee_tv = finder.castView(view, R.id.consignee_tv, "field 'consignee_tv'");
  }

  /**
   * Nulls exactly the fields bind assigned, in the same set.
   */
  @Override public void unbind(T target) {
    target.phonenum_tv = null;
    target.profile_tv = null;
    target.default_btn = null;
    target.delect_btn = null;
    target.edit_btn = null;
    target.consignee_tv = null;
  }
}
