/*
 * Wires TimeManagerAct's four annotated view fields to the views in a given source: bind looks up
 * each id, casts the view to the field's type and stores it, and unbind sets the same four fields
 * back to null.
 */
package com.eltalin.act.me;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

public class TimeManagerAct$$ViewBinder<T extends com.eltalin.act.me.TimeManagerAct> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is missing, so a layout
    // without any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.endtime_tv, "field 'endtime_tv'");
    target.endtime_tv = finder.castView(view, R.id.endtime_tv, "field 'endtime_tv'");
    view = finder.findRequiredView(source, R.id.starttime_rl, "field 'starttime_rl'");
    target.starttime_rl = finder.castView(view, R.id.starttime_rl, "field 'starttime_rl'");
    view = finder.findRequiredView(source, R.id.endtime_rl, "field 'endtime_rl'");
    target.endtime_rl = finder.castView(view, R.id.endtime_rl, "field 'endtime_rl'");
    view = finder.findRequiredView(source, R.id.starttime_tv, "field 'starttime_tv'");
    target.starttime_tv = finder.castView(view, R.id.starttime_tv, "field 'starttime_tv'");
  }

  @Override
  public void unbind(T target) {
    target.endtime_tv = null;
    target.starttime_rl = null;
    target.endtime_rl = null;
    target.starttime_tv = null;
  }
}
