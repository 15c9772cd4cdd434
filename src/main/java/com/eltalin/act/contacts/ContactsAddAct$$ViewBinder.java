/*
 * Fills the four view fields of a ContactsAddAct from its layout and clears them again. bind looks
 * each resource id up in source through the Finder, then casts the view to the field's type. The
 * quoted field name is only used in the error Butter Knife raises when a required view is absent.
 * unbind nulls the same four fields.
 */
package com.eltalin.act.contacts;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.eltalin.view.PullToRefreshView;
import com.zswk.miaoxin.R;

public class ContactsAddAct$$ViewBinder<T extends ContactsAddAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.p2rv, "field 'p2rv'");
    target.p2rv = finder.castView(view, R.id.p2rv, "field 'p2rv'");
    view = finder.findRequiredView(source, R.id.firends_list_view, "field 'contacts_add_list'");
    target.contacts_add_list = finder.castView(view, R.id.firends_list_view, "field 'contacts_add_list'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.search_edit, "field 'search_edit'");
    target.search_edit = finder.castView(view, R.id.search_edit, "field 'search_edit'");
  }

  @Override public void unbind(T target) {
    target.p2rv = null;
    target.contacts_add_list = null;
    target.search = null;
    target.search_edit = null;
  }
}
