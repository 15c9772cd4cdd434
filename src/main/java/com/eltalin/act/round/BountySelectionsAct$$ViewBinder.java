/*
 * Attaches BountySelectionsAct's eight views to its fields: bind finds each by id in source and
 * casts it to the field's type, and unbind sets all eight back to null. No listeners are set here,
 * because BountySelectionsAct.setlistener wires the clicks itself. Its pb view is looked up by
 * hand, not here.
 */
package com.eltalin.act.round;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltalin.view.MyGridview;
import com.zswk.miaoxin.R;

public class BountySelectionsAct$$ViewBinder<T extends BountySelectionsAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when an id is absent, so every one of
    // these ids must exist in the bountyselects_act layout.
    view = finder.findRequiredView(source, R.id.bounty_new, "field 'bounty_new'");
    target.bounty_new = finder.castView(view, R.id.bounty_new, "field 'bounty_new'");
    view = finder.findRequiredView(source, R.id.bounty_hight, "field 'bounty_hight'");
    target.bounty_hight = finder.castView(view, R.id.bounty_hight, "field 'bounty_hight'");
    view = finder.findRequiredView(source, R.id.bounty_sign, "field 'bounty_sign'");
    target.bounty_sign = finder.castView(view, R.id.bounty_sign, "field 'bounty_sign'");
    view = finder.findRequiredView(source, R.id.bounty_close, "field 'bounty_close'");
    target.bounty_close = finder.castView(view, R.id.bounty_close, "field 'bounty_close'");
    view = finder.findRequiredView(source, R.id.sure, "field 'sure'");
    target.sure = finder.castView(view, R.id.sure, "field 'sure'");
    // The id mygridview fills the field gridview, and the description names the field, not the id.
    view = finder.findRequiredView(source, R.id.mygridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.mygridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.bounty_all, "field 'bounty_all'");
    target.bounty_all = finder.castView(view, R.id.bounty_all, "field 'bounty_all'");
    view = finder.findRequiredView(source, R.id.bounty_mul, "field 'bounty_mul'");
    target.bounty_mul = finder.castView(view, R.id.bounty_mul, "field 'bounty_mul'");
  }

  /**
   * Only these eight references are cleared; listeners set by the activity stay on the views.
   */
  @Override public void unbind(T target) {
    target.bounty_new = null;
    target.bounty_hight = null;
    target.bounty_sign = null;
    target.bounty_close = null;
    target.sure = null;
    target.gridview = null;
    target.bounty_all = null;
    target.bounty_mul = null;
  }
}
