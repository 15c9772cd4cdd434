/*
 * Wires the four widgets of a goods row holder (name, price, sales count and picture) to the views
 * with those ids inside a row, and clears them again in unbind. Each lookup is required, so a row
 * layout missing any of these ids fails during bind instead of leaving a null field.
 */
package com.eltalin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

public class Goodsadapter$ViewHolder$$ViewBinder<T extends Goodsadapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field is found and then cast in turn. The description string names the field in any
     * failure message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.goodsname_tv, "field 'goodsname_tv'");
        target.goodsname_tv = finder.castView(view, R.id.goodsname_tv, "field 'goodsname_tv'");
        view = finder.findRequiredView(source, R.id.pay_tv, "field 'pay_tv'");
        target.pay_tv = finder.castView(view, R.id.pay_tv, "field 'pay_tv'");
        view = finder.findRequiredView(source, R.id.goodsnum_tv, "field 'goodsnum_tv'");
        target.goodsnum_tv = finder.castView(view, R.id.goodsnum_tv, "field 'goodsnum_tv'");
        view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
        target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    }

    @Override public void unbind(T target) {
        target.goodsname_tv = null;
        target.pay_tv = null;
        target.goodsnum_tv = null;
        target.icon = null;
    }
}
