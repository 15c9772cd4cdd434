/*
 * Connects SendManagerAct's annotated fields to the views of its layout and routes clicks on the
 * two row layouts to clickType. bind looks up each id through the Finder, casts the view into the
 * target's field, and for the two rows also installs a click listener. ButterKnife's
 * findRequiredView fails at bind time if an id is missing from the inflated layout. unbind nulls
 * the same eight fields, but the listeners stay attached to the views.
 */
package com.eltalin.act.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zswk.miaoxin.R;

public class SendManagerAct$$ViewBinder<T extends com.eltalin.act.me.SendManagerAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.select_img_1, "field 'iv1'");
    target.iv1 = finder.castView(view, R.id.select_img_1, "field 'iv1'");
    view = finder.findRequiredView(source, R.id.commit_btn, "field 'commit_btn'");
    target.commit_btn = finder.castView(view, R.id.commit_btn, "field 'commit_btn'");
    view = finder.findRequiredView(source, R.id.sendmanager_rl_1, "field 'rl_1' and method 'clickType'");
    target.rl_1 = finder.castView(view, R.id.sendmanager_rl_1, "field 'rl_1'");
    // The clicked view is passed through as p0, so clickType can tell rl_1 and rl_2 apart by id.
    // DebouncingOnClickListener drops a click that arrives in the same frame as the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickType(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.input1_et, "field 'input1_et'");
    target.input1_et = finder.castView(view, R.id.input1_et, "field 'input1_et'");
    view = finder.findRequiredView(source, R.id.select_img_2, "field 'iv2'");
    target.iv2 = finder.castView(view, R.id.select_img_2, "field 'iv2'");
    view = finder.findRequiredView(source, R.id.sendmanager_rl_2, "field 'rl_2' and method 'clickType'");
    target.rl_2 = finder.castView(view, R.id.sendmanager_rl_2, "field 'rl_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickType(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.input3_et, "field 'input3_et'");
    target.input3_et = finder.castView(view, R.id.input3_et, "field 'input3_et'");
    view = finder.findRequiredView(source, R.id.input2_et, "field 'input2_et'");
    target.input2_et = finder.castView(view, R.id.input2_et, "field 'input2_et'");
  }

  /**
   * Only the field references are cleared here. bind has to run again before the activity touches
   * these views.
   */
  @Override public void unbind(T target) {
    target.iv1 = null;
    target.commit_btn = null;
    target.rl_1 = null;
    target.input1_et = null;
    target.iv2 = null;
    target.rl_2 = null;
    target.input3_et = null;
    target.input2_et = null;
  }
}
