/*
 * Looks up five required views of AddmoneyAct by id and casts each into the field of the same
 * name. unbind sets all five fields back to null.
 */
package com.eltalin.act.round;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

public class AddmoneyAct$$ViewBinder<T extends com.eltalin.act.round.AddmoneyAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hasmony, "field 'hasmony'");
    target.hasmony = finder.castView(view, R.id.hasmony, "field 'hasmony'");
    view = finder.findRequiredView(source, R.id.tixiantext, "field 'tixiantext'");
    target.tixiantext = finder.castView(view, R.id.tixiantext, "field 'tixiantext'");
    // The two buttons are bound only as fields; AddmoneyAct attaches their click handling itself
    // in setlistener.
    view = finder.findRequiredView(source, R.id.btntuoguan, "field 'btntuoguan'");
    target.btntuoguan = finder.castView(view, R.id.btntuoguan, "field 'btntuoguan'");
    view = finder.findRequiredView(source, R.id.btntijiao, "field 'btntijiao'");
    target.btntijiao = finder.castView(view, R.id.btntijiao, "field 'btntijiao'");
    view = finder.findRequiredView(source, R.id.yuetext, "field 'yuetext'");
    target.yuetext = finder.castView(view, R.id.yuetext, "field 'yuetext'");
  }

  @Override public void unbind(T target) {
    target.hasmony = null;
    target.tixiantext = null;
    target.btntuoguan = null;
    target.btntijiao = null;
    target.yuetext = null;
  }
}
