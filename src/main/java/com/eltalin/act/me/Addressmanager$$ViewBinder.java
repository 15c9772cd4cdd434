/*
 * Looks up the sure button, the address edit text and the map view in the given source and assigns
 * each to the matching field of an Addressmanager; unbind clears the same three fields.
 */
package com.eltalin.act.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.zswk.miaoxin.R;

public class Addressmanager$$ViewBinder<T extends com.eltalin.act.me.Addressmanager> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sure_btn, "field 'sure_btn'");
    target.sure_btn = finder.castView(view, R.id.sure_btn, "field 'sure_btn'");
    view = finder.findRequiredView(source, R.id.address_edt, "field 'address_edt'");
    target.address_edt = finder.castView(view, R.id.address_edt, "field 'address_edt'");
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.bmapView, "field 'mapView'");
  }

  /**
   * Nulls the fields set by bind so the activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.sure_btn = null;
    target.address_edt = null;
    target.mapView = null;
  }
}
