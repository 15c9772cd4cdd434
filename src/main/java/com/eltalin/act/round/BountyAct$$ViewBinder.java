/*
 * Attaches BountyAct's views to its fields: bind looks up five views by id in source, casts each
 * into the matching field of target, and makes the address row call changeAddress when clicked.
 * unbind clears the same five fields. bind must run before the activity touches any of them.
 */
package com.eltalin.act.round;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.PullToRefreshLayout;
import com.eltalin.view.PullableListView;
import com.zswk.miaoxin.R;

public class BountyAct$$ViewBinder<T extends BountyAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when an id is absent, so every id here
    // must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.p2rl, "field 'p2rl'");
    target.p2rl = finder.castView(view, R.id.p2rl, "field 'p2rl'");
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = finder.castView(view, R.id.pb, "field 'pb'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    // The address row is both stored and wired to a click; the debouncing listener drops repeat
    // clicks that come in quick succession and forwards the view to changeAddress.
    view = finder.findRequiredView(source, R.id.bounty_ll_address, "field 'll_address' and method 'changeAddress'");
    target.ll_address = finder.castView(view, R.id.bounty_ll_address, "field 'll_address'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeAddress(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mylocation, "field 'mylocation'");
    target.mylocation = finder.castView(view, R.id.mylocation, "field 'mylocation'");
  }

  /**
   * Only the field references are cleared; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.p2rl = null;
    target.pb = null;
    target.listView = null;
    target.ll_address = null;
    target.mylocation = null;
  }
}
