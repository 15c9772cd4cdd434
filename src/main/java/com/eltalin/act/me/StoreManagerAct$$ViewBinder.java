/*
 * Connects the seven layout views that StoreManagerAct declares as fields. bind looks each one up
 * by resource id in the given source and casts it into the target's field, and unbind sets the
 * same seven fields back to null.
 */
package com.eltalin.act.me;

import android.view.View;

import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

public class StoreManagerAct$$ViewBinder<T extends StoreManagerAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of statements reuses the single local view. The lookup is required, so an id missing
   * from the layout makes binding fail here instead of leaving a null field, and the quoted text
   * names the field in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn, "field 'btn'");
    // castView converts to the type of the field being assigned: a Button for btn and a
    // RelativeLayout for the other six.
    target.btn = finder.castView(view, R.id.btn, "field 'btn'");
    view = finder.findRequiredView(source, R.id.address_manager_rl, "field 'address_manager_rl'");
    target.address_manager_rl = finder.castView(view, R.id.address_manager_rl, "field 'address_manager_rl'");
    view = finder.findRequiredView(source, R.id.send_manager_rl, "field 'send_manager_rl'");
    target.send_manager_rl = finder.castView(view, R.id.send_manager_rl, "field 'send_manager_rl'");
    view = finder.findRequiredView(source, R.id.shangpin_manager_rl, "field 'shangpin_manager_rl'");
    target.shangpin_manager_rl = finder.castView(view, R.id.shangpin_manager_rl, "field 'shangpin_manager_rl'");
    view = finder.findRequiredView(source, R.id.time_manager_rl, "field 'time_manager_rl'");
    target.time_manager_rl = finder.castView(view, R.id.time_manager_rl, "field 'time_manager_rl'");
    view = finder.findRequiredView(source, R.id.gonggao_manager_rl, "field 'gonggao_manager_rl'");
    target.gonggao_manager_rl = finder.castView(view, R.id.gonggao_manager_rl, "field 'gonggao_manager_rl'");
    view = finder.findRequiredView(source, R.id.dianzhao_manager_rl, "field 'dianzhao_manager_rl'");
    target.dianzhao_manager_rl = finder.castView(view, R.id.dianzhao_manager_rl, "field 'dianzhao_manager_rl'");
  }

  /**
   * Clears exactly the fields bind filled, dropping the activity's references to its views, so any
   * use of them after this sees null.
   */
  @Override public void unbind(T target) {
    target.btn = null;
    target.address_manager_rl = null;
    target.send_manager_rl = null;
    target.shangpin_manager_rl = null;
    target.time_manager_rl = null;
    target.gonggao_manager_rl = null;
    target.dianzhao_manager_rl = null;
  }
}
