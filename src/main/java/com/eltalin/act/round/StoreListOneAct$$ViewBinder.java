/*
 * Copies eight views out of a layout into fields of a StoreListOneAct, so the activity can use
 * them without looking them up itself. bind fills the fields and unbind clears them again. For
 * each field, bind looks the view up by its id in source, casts it to the field's declared type
 * and assigns it.
 */
package com.eltalin.act.round;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltalin.view.PullToRefreshView;
import com.zswk.miaoxin.R;

public class StoreListOneAct$$ViewBinder<T extends StoreListOneAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView uses the string to name the field in its error, so any of these ids
   * missing from the inflated layout stops the binding there. StoreListOneAct calls
   * ButterKnife.bind(this) only after setContentView, so these ids come from that layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_sh_act_tv_sx, "field 'tv_sx'");
    target.tv_sx = finder.castView(view, R.id.store_sh_act_tv_sx, "field 'tv_sx'");
    view = finder.findRequiredView(source, R.id.store_sh_tv_change_place, "field 'tv_change_place'");
    target.tv_change_place = finder.castView(view, R.id.store_sh_tv_change_place, "field 'tv_change_place'");
    view = finder.findRequiredView(source, R.id.shaixuan, "field 'shaixuan'");
    target.shaixuan = finder.castView(view, R.id.shaixuan, "field 'shaixuan'");
    view = finder.findRequiredView(source, R.id.store_sh_act_tv_px, "field 'tv_px'");
    target.tv_px = finder.castView(view, R.id.store_sh_act_tv_px, "field 'tv_px'");
    view = finder.findRequiredView(source, R.id.store_list_popup_lv, "field 'store_list_popup_lv'");
    target.store_list_popup_lv = finder.castView(view, R.id.store_list_popup_lv, "field 'store_list_popup_lv'");
    view = finder.findRequiredView(source, R.id.store_sh_act_tv_ps, "field 'tv_ps'");
    target.tv_ps = finder.castView(view, R.id.store_sh_act_tv_ps, "field 'tv_ps'");
    view = finder.findRequiredView(source, R.id.p2rv, "field 'p2rv'");
    target.p2rv = finder.castView(view, R.id.p2rv, "field 'p2rv'");
    view = finder.findRequiredView(source, R.id.store_list_one_sh_lv, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.store_list_one_sh_lv, "field 'mListView'");
  }

  /**
   * Sets the same eight fields back to null so the activity no longer holds its views. Nothing
   * else on the target is touched.
   */
  @Override public void unbind(T target) {
    target.tv_sx = null;
    target.tv_change_place = null;
    target.shaixuan = null;
    target.tv_px = null;
    target.store_list_popup_lv = null;
    target.tv_ps = null;
    target.p2rv = null;
    target.mListView = null;
  }
}
