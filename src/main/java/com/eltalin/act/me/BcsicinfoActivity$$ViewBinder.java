/*
 * Binds the views of the basic-info screen into the activity's package-private fields and releases
 * them again. ButterKnife calls bind once the layout exists. For each field, bind looks up the
 * view id in the source through the finder, which throws with the quoted description if that view
 * is missing. It then casts the view to the field's declared type. unbind nulls the same thirteen
 * fields, so the views are no longer referenced. Because each field is package-private, this class
 * has to stay in the activity's package.
 */
package com.eltalin.act.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

public class BcsicinfoActivity$$ViewBinder<T extends com.eltalin.act.me.BcsicinfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rel_age_tv, "field 'rel_age_tv'");
    target.rel_age_tv = finder.castView(view, R.id.rel_age_tv, "field 'rel_age_tv'");
    view = finder.findRequiredView(source, R.id.carport_rl, "field 'carport_rl'");
    target.carport_rl = finder.castView(view, R.id.carport_rl, "field 'carport_rl'");
    view = finder.findRequiredView(source, R.id.rel_sign_tv, "field 'rel_sign_tv'");
    target.rel_sign_tv = finder.castView(view, R.id.rel_sign_tv, "field 'rel_sign_tv'");
    view = finder.findRequiredView(source, R.id.age_rl, "field 'age_rl'");
    target.age_rl = finder.castView(view, R.id.age_rl, "field 'age_rl'");
    view = finder.findRequiredView(source, R.id.rel_love_tv, "field 'rel_love_tv'");
    target.rel_love_tv = finder.castView(view, R.id.rel_love_tv, "field 'rel_love_tv'");
    view = finder.findRequiredView(source, R.id.sex_rl, "field 'sex_rl'");
    target.sex_rl = finder.castView(view, R.id.sex_rl, "field 'sex_rl'");
    view = finder.findRequiredView(source, R.id.address_rl, "field 'address_rl'");
    target.address_rl = finder.castView(view, R.id.address_rl, "field 'address_rl'");
    view = finder.findRequiredView(source, R.id.rel_name_tv, "field 'rel_name_tv'");
    target.rel_name_tv = finder.castView(view, R.id.rel_name_tv, "field 'rel_name_tv'");
    // The rel_sex_tv id is stored in the field sexView, so the description names the field rather
    // than the id.
    view = finder.findRequiredView(source, R.id.rel_sex_tv, "field 'sexView'");
    target.sexView = finder.castView(view, R.id.rel_sex_tv, "field 'sexView'");
    view = finder.findRequiredView(source, R.id.name_rl, "field 'name_rl'");
    target.name_rl = finder.castView(view, R.id.name_rl, "field 'name_rl'");
    view = finder.findRequiredView(source, R.id.sign_rl, "field 'sign_rl'");
    target.sign_rl = finder.castView(view, R.id.sign_rl, "field 'sign_rl'");
    view = finder.findRequiredView(source, R.id.love_rl, "field 'love_rl'");
    target.love_rl = finder.castView(view, R.id.love_rl, "field 'love_rl'");
    view = finder.findRequiredView(source, R.id.rel_carport_tv, "field 'rel_carport_tv'");
    target.rel_carport_tv = finder.castView(view, R.id.rel_carport_tv, "field 'rel_carport_tv'");
  }

  /**
   * Nulls exactly the fields assigned in bind; a field added to one method must also be added to
   * the other.
   */
  @Override public void unbind(T target) {
    target.rel_age_tv = null;
    target.carport_rl = null;
    target.rel_sign_tv = null;
    target.age_rl = null;
    target.rel_love_tv = null;
    target.sex_rl = null;
    target.address_rl = null;
    target.rel_name_tv = null;
    target.sexView = null;
    target.name_rl = null;
    target.sign_rl = null;
    target.love_rl = null;
    target.rel_carport_tv = null;
  }
}
