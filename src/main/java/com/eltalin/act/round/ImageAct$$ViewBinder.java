/*
 * Assigns the image_iv view of the bound source to ImageAct's image_iv field on bind and sets it
 * back to null on unbind.
 */
package com.eltalin.act.round;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

public class ImageAct$$ViewBinder<T extends ImageAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, so the layout must contain image_iv.
    view = finder.findRequiredView(source, R.id.image_iv, "field 'image_iv'");
    target.image_iv = finder.castView(view, R.id.image_iv, "field 'image_iv'");
  }

  @Override public void unbind(T target) {
    target.image_iv = null;
  }
}
