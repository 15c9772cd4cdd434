/*
 * Binds StoreAddressAct's confirm button, address text view and map view fields to the views with
 * the same ids, and sets all three back to null on unbind. Every lookup is required, so binding
 * fails if the source lacks any of these ids, and castView turns each found view into its field's
 * declared type.
 */
package com.eltalin.act.me;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.zswk.miaoxin.R;

public class StoreAddressAct$$ViewBinder<T extends com.eltalin.act.me.StoreAddressAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sure_btn, "field 'sure_btn'");
    target.sure_btn = finder.castView(view, R.id.sure_btn, "field 'sure_btn'");
    view = finder.findRequiredView(source, R.id.address_edt, "field 'address_edt'");
    target.address_edt = finder.castView(view, R.id.address_edt, "field 'address_edt'");
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.bmapView, "field 'mapView'");
  }

  @Override public void unbind(T target) {
    target.sure_btn = null;
    target.address_edt = null;
    target.mapView = null;
  }
}
