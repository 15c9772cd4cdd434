/*
 * Connects the two sort options and three sex options of RoundSelectionAct to their views by ID,
 * and fails if any view is missing. unbind clears the same five fields. No listeners are set here;
 * RoundSelectionAct attaches its own click handling after binding.
 */
package com.eltalin.act.round;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

public class RoundSelectionAct$$ViewBinder<T extends RoundSelectionAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_star, "field 'order_star'");
    target.order_star = finder.castView(view, R.id.order_star, "field 'order_star'");
    view = finder.findRequiredView(source, R.id.order_nealy, "field 'order_nealy'");
    target.order_nealy = finder.castView(view, R.id.order_nealy, "field 'order_nealy'");
    view = finder.findRequiredView(source, R.id.sex_all, "field 'sex_all'");
    target.sex_all = finder.castView(view, R.id.sex_all, "field 'sex_all'");
    view = finder.findRequiredView(source, R.id.sex_nan, "field 'sex_nan'");
    target.sex_nan = finder.castView(view, R.id.sex_nan, "field 'sex_nan'");
    view = finder.findRequiredView(source, R.id.sex_nv, "field 'sex_nv'");
    target.sex_nv = finder.castView(view, R.id.sex_nv, "field 'sex_nv'");
  }

  @Override public void unbind(T target) {
    target.order_star = null;
    target.order_nealy = null;
    target.sex_all = null;
    target.sex_nan = null;
    target.sex_nv = null;
  }
}
