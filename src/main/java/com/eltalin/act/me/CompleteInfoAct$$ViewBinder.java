/*
 * Connects the views of CompleteInfoAct's inflated layout to that activity's annotated fields and
 * later releases them. bind pairs each resource id with one field, looking the view up in the
 * given source and casting it to the field's type; unbind clears the same thirteen fields, so both
 * methods must change together whenever a bound field is added to or removed from the activity.
 */
package com.eltalin.act.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

public class CompleteInfoAct$$ViewBinder<T extends com.eltalin.act.me.CompleteInfoAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through the finder, so the same code serves whatever source the finder can
   * search. The quoted text only names the field in the error raised when a required view is
   * absent, so the layout must contain every id listed here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phonenum_et, "field 'phonenum_et'");
    target.phonenum_et = finder.castView(view, R.id.phonenum_et, "field 'phonenum_et'");
    view = finder.findRequiredView(source, R.id.yingyepic_img, "field 'yingyepic_img'");
    target.yingyepic_img = finder.castView(view, R.id.yingyepic_img, "field 'yingyepic_img'");
    view = finder.findRequiredView(source, R.id.check, "field 'check'");
    target.check = finder.castView(view, R.id.check, "field 'check'");
    view = finder.findRequiredView(source, R.id.takepic1_img, "field 'takepic1_img'");
    target.takepic1_img = finder.castView(view, R.id.takepic1_img, "field 'takepic1_img'");
    view = finder.findRequiredView(source, R.id.iccard_tv, "field 'iccard_tv'");
    target.iccard_tv = finder.castView(view, R.id.iccard_tv, "field 'iccard_tv'");
    view = finder.findRequiredView(source, R.id.yingyepic_tv, "field 'yingyepic_tv'");
    target.yingyepic_tv = finder.castView(view, R.id.yingyepic_tv, "field 'yingyepic_tv'");
    view = finder.findRequiredView(source, R.id.name_et, "field 'name_et'");
    target.name_et = finder.castView(view, R.id.name_et, "field 'name_et'");
    view = finder.findRequiredView(source, R.id.check_ll, "field 'check_ll'");
    target.check_ll = finder.castView(view, R.id.check_ll, "field 'check_ll'");
    view = finder.findRequiredView(source, R.id.takepic2_img, "field 'takepic2_img'");
    target.takepic2_img = finder.castView(view, R.id.takepic2_img, "field 'takepic2_img'");
    view = finder.findRequiredView(source, R.id.idcard_ll, "field 'idcard_ll'");
    target.idcard_ll = finder.castView(view, R.id.idcard_ll, "field 'idcard_ll'");
    view = finder.findRequiredView(source, R.id.yingye_ll, "field 'yingye_ll'");
    target.yingye_ll = finder.castView(view, R.id.yingye_ll, "field 'yingye_ll'");
    view = finder.findRequiredView(source, R.id.cardpic_img, "field 'cardpic_img'");
    target.cardpic_img = finder.castView(view, R.id.cardpic_img, "field 'cardpic_img'");
    view = finder.findRequiredView(source, R.id.next_btn, "field 'next_btn'");
    target.next_btn = finder.castView(view, R.id.next_btn, "field 'next_btn'");
  }

  /**
   * Setting the fields to null lets the views be released once the activity is finished; after
   * this call any use of these fields fails with a NullPointerException until bind runs again.
   */
  @Override public void unbind(T target) {
    target.phonenum_et = null;
    target.yingyepic_img = null;
    target.check = null;
    target.takepic1_img = null;
    target.iccard_tv = null;
    target.yingyepic_tv = null;
    target.name_et = null;
    target.check_ll = null;
    target.takepic2_img = null;
    target.idcard_ll = null;
    target.yingye_ll = null;
    target.cardpic_img = null;
    target.next_btn = null;
  }
}
