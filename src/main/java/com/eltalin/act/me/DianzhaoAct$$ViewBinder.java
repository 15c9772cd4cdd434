/*
 * Connects the shop-sign screen's button and image to their fields: bind looks up each required
 * view by id in the source and casts it to the field's type, and unbind sets both fields back to
 * null so the target stops holding the views.
 */
package com.eltalin.act.me;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

public class DianzhaoAct$$ViewBinder<T extends DianzhaoAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.commit_btn, "field 'commit_btn'");
    target.commit_btn = finder.castView(view, R.id.commit_btn, "field 'commit_btn'");
    view = finder.findRequiredView(source, R.id.dianzhao_img, "field 'dianzhao_img'");
    target.dianzhao_img = finder.castView(view, R.id.dianzhao_img, "field 'dianzhao_img'");
  }

  @Override public void unbind(T target) {
    target.commit_btn = null;
    target.dianzhao_img = null;
  }
}
