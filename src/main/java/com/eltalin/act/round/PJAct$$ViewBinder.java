/*
 * Binds PJAct's four views (et, fabu, room_ratingbar, icon) from the source by id and routes
 * clicks on the fabu view to PJAct.fabu(); unbind nulls the fields.
 */
package com.eltalin.act.round;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zswk.miaoxin.R;

public class PJAct$$ViewBinder<T extends PJAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etitcontent, "field 'et'");
    target.et = finder.castView(view, R.id.etitcontent, "field 'et'");
    // One lookup serves both the field and the click method, so the description names both.
    view = finder.findRequiredView(source, R.id.fabu, "field 'fabu' and method 'fabu'");
    target.fabu = finder.castView(view, R.id.fabu, "field 'fabu'");
    // The debouncing listener ignores further clicks until its posted re-enable runs, so a fast
    // double tap calls fabu() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.fabu();
      }
    });
    view = finder.findRequiredView(source, R.id.room_ratingbar, "field 'room_ratingbar'");
    target.room_ratingbar = finder.castView(view, R.id.room_ratingbar, "field 'room_ratingbar'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the fabu view.
   */
  @Override public void unbind(T target) {
    target.et = null;
    target.fabu = null;
    target.room_ratingbar = null;
    target.icon = null;
  }
}
