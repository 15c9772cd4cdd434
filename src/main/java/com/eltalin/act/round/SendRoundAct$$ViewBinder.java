/*
 * Connects the task-publishing screen's layout views to the nine view fields of SendRoundAct. bind
 * looks up each id in the source through the Finder and casts it to the field's declared type.
 * unbind sets the same nine fields back to null. bind needs the layout to be in place already,
 * because every lookup is required.
 */
package com.eltalin.act.round;

import android.view.View;

import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

public class SendRoundAct$$ViewBinder<T extends com.eltalin.act.round.SendRoundAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with the given description instead of leaving the field null, so a
    // layout missing any of these ids breaks binding.
    view = finder.findRequiredView(source, R.id.gointo1_rl, "field 'gointo1_rl'");
    target.gointo1_rl = finder.castView(view, R.id.gointo1_rl, "field 'gointo1_rl'");
    view = finder.findRequiredView(source, R.id.select1_mg, "field 'select1_mg'");
    target.select1_mg = finder.castView(view, R.id.select1_mg, "field 'select1_mg'");
    view = finder.findRequiredView(source, R.id.send, "field 'send'");
    target.send = finder.castView(view, R.id.send, "field 'send'");
    // The id mygridview fills the field gridview, so the description names the field rather than
    // the id.
    view = finder.findRequiredView(source, R.id.mygridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.mygridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.select2_mg, "field 'select2_mg'");
    target.select2_mg = finder.castView(view, R.id.select2_mg, "field 'select2_mg'");
    view = finder.findRequiredView(source, R.id.select3_mg, "field 'select3_mg'");
    target.select3_mg = finder.castView(view, R.id.select3_mg, "field 'select3_mg'");
    view = finder.findRequiredView(source, R.id.gointo2_rl, "field 'gointo2_rl'");
    target.gointo2_rl = finder.castView(view, R.id.gointo2_rl, "field 'gointo2_rl'");
    view = finder.findRequiredView(source, R.id.mytitle_et, "field 'mytitle_et'");
    target.mytitle_et = finder.castView(view, R.id.mytitle_et, "field 'mytitle_et'");
    view = finder.findRequiredView(source, R.id.location_tv, "field 'location_tv'");
    target.location_tv = finder.castView(view, R.id.location_tv, "field 'location_tv'");
  }

  /**
   * Clearing every bound field lets the target stop holding views after unbind.
   */
  @Override public void unbind(T target) {
    target.gointo1_rl = null;
    target.select1_mg = null;
    target.send = null;
    target.gridview = null;
    target.select2_mg = null;
    target.select3_mg = null;
    target.gointo2_rl = null;
    target.mytitle_et = null;
    target.location_tv = null;
  }
}
