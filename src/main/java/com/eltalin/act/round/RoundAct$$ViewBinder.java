/*
 * Connects RoundAct's five view fields to the views with matching IDs in the given source, and
 * fails if any of them is missing. It also sets a debounced click on the address row that calls
 * changeAddress. unbind clears the same five fields, so the fields can be used only between bind
 * and unbind.
 */
package com.eltalin.act.round;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.PullToRefreshView;
import com.zswk.miaoxin.R;

public class RoundAct$$ViewBinder<T extends RoundAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.p2rv, "field 'pull_to_re'");
    target.pull_to_re = finder.castView(view, R.id.p2rv, "field 'pull_to_re'");
    view = finder.findRequiredView(source, R.id.round_ll_address, "field 'll_address' and method 'changeAddress'");
    target.ll_address = finder.castView(view, R.id.round_ll_address, "field 'll_address'");
    // The clicked view is passed on, so changeAddress receives the address row itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeAddress(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = finder.castView(view, R.id.pb, "field 'pb'");
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.mylocation, "field 'mylocation'");
    target.mylocation = finder.castView(view, R.id.mylocation, "field 'mylocation'");
  }

  /**
   * Only the fields are cleared; the click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.pull_to_re = null;
    target.ll_address = null;
    target.pb = null;
    target.mListView = null;
    target.mylocation = null;
  }
}
