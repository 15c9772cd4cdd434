/*
 * Connects the address editor's seven views to their fields. bind looks up each required view by
 * id in the source and casts it to the field's declared type, so a missing view makes binding fail
 * at once rather than leaving a null field to be found later. The description strings name the
 * field in any such error. unbind sets every field back to null, so the target stops holding its
 * views.
 */
package com.eltalin.act.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltalin.view.MyLinearLayout;
import com.zswk.miaoxin.R;

public class EditAddressAct$$ViewBinder<T extends EditAddressAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phonenum_tv, "field 'phonenum_tv'");
    target.phonenum_tv = finder.castView(view, R.id.phonenum_tv, "field 'phonenum_tv'");
    view = finder.findRequiredView(source, R.id.youzheng_tv, "field 'youzheng_tv'");
    target.youzheng_tv = finder.castView(view, R.id.youzheng_tv, "field 'youzheng_tv'");
    view = finder.findRequiredView(source, R.id.city_tv, "field 'city_tv'");
    target.city_tv = finder.castView(view, R.id.city_tv, "field 'city_tv'");
    view = finder.findRequiredView(source, R.id.county_tv, "field 'county_tv'");
    target.county_tv = finder.castView(view, R.id.county_tv, "field 'county_tv'");
    view = finder.findRequiredView(source, R.id.deltailaddress_tv, "field 'deltailaddress_tv'");
    target.deltailaddress_tv = finder.castView(view, R.id.deltailaddress_tv, "field 'deltailaddress_tv'");
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    // pb is cast to the custom layout type declared in the activity, which passes it to
    // ResponseListener for its requests.
    target.pb = finder.castView(view, R.id.pb, "field 'pb'");
    view = finder.findRequiredView(source, R.id.shouhuoper_tv, "field 'shouhuoper_tv'");
    target.shouhuoper_tv = finder.castView(view, R.id.shouhuoper_tv, "field 'shouhuoper_tv'");
  }

  @Override public void unbind(T target) {
    target.phonenum_tv = null;
    target.youzheng_tv = null;
    target.city_tv = null;
    target.county_tv = null;
    target.deltailaddress_tv = null;
    target.pb = null;
    target.shouhuoper_tv = null;
  }
}
