/*
 * Wires the product detail screen's comment row and buy button for ButterKnife: bind finds each
 * required view in source, stores it in the matching target field and attaches a debounced click
 * listener that calls toComment or toBuy. unbind clears only the two fields, leaving the listeners
 * on the views.
 */
package com.eltalin.act.round;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zswk.miaoxin.R;

public class ProductDetailAct$$ViewBinder<T extends com.eltalin.act.round.ProductDetailAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this quoted description if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.product_detail_rl_comment, "field 'rl_comment' and method 'toComment'");
    target.rl_comment = finder.castView(view, R.id.product_detail_rl_comment, "field 'rl_comment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toComment();
      }
    });
    view = finder.findRequiredView(source, R.id.product_detail_btn_buy, "field 'btn_buy' and method 'toBuy'");
    target.btn_buy = finder.castView(view, R.id.product_detail_btn_buy, "field 'btn_buy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toBuy();
      }
    });
  }

  @Override public void unbind(T target) {
    target.rl_comment = null;
    target.btn_buy = null;
  }
}
