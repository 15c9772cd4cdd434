/*
 * Binds the address screen's views. bind finds the confirm button, the map view and the address
 * text by id in the source, casts each into the target's field, and fails if any of them is
 * missing. unbind sets the same three fields back to null.
 */
package com.eltalin.act.me;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.zswk.miaoxin.R;

public class MyAddressmanager$$ViewBinder<T extends MyAddressmanager> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sure_btn, "field 'sure_btn'");
    target.sure_btn = finder.castView(view, R.id.sure_btn, "field 'sure_btn'");
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.bmapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.address_edt, "field 'address_edt'");
    target.address_edt = finder.castView(view, R.id.address_edt, "field 'address_edt'");
  }

  @Override public void unbind(T target) {
    target.sure_btn = null;
    target.mapView = null;
    target.address_edt = null;
  }
}
