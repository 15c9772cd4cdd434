/*
 * Binds the single product label of a product row holder to the view with that id, and clears it
 * on unbind. A missing id fails the required lookup.
 */
package com.eltalin.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

public class ProductsecAdapter$ViewHolder$$ViewBinder<T extends ProductsecAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.product_tv, "field 'product_tv'");
        target.product_tv = finder.castView(view, R.id.product_tv, "field 'product_tv'");
    }

    @Override public void unbind(T target) {
        target.product_tv = null;
    }
}
