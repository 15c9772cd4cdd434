/*
 * Wires the seven widgets of a user row holder to views found by id in the row: signature,
 * distance, avatar, sex badge layout, VIP image, age and name. It nulls all of them on unbind.
 * Every lookup is required, and each found view is cast to the field's type. A layout that lacks
 * an id, or uses another widget type for it, therefore fails during bind instead of later in
 * getView.
 */
package com.eltalin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

public class RoundAdapter$ViewHolder$$ViewBinder<T extends RoundAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.round_item_tv_sign, "field 'tv_sign'");
        target.tv_sign = finder.castView(view, R.id.round_item_tv_sign, "field 'tv_sign'");
        view = finder.findRequiredView(source, R.id.round_item_tv_distance, "field 'tv_distance'");
        target.tv_distance = finder.castView(view, R.id.round_item_tv_distance, "field 'tv_distance'");
        view = finder.findRequiredView(source, R.id.round_item_iv_icon, "field 'iv_icon'");
        target.iv_icon = finder.castView(view, R.id.round_item_iv_icon, "field 'iv_icon'");
        view = finder.findRequiredView(source, R.id.sex_ll, "field 'sex_ll'");
        target.sex_ll = finder.castView(view, R.id.sex_ll, "field 'sex_ll'");
        view = finder.findRequiredView(source, R.id.isvip, "field 'isvip'");
        target.isvip = finder.castView(view, R.id.isvip, "field 'isvip'");
        view = finder.findRequiredView(source, R.id.round_item_tv_age, "field 'tv_age'");
        target.tv_age = finder.castView(view, R.id.round_item_tv_age, "field 'tv_age'");
        view = finder.findRequiredView(source, R.id.round_item_tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.round_item_tv_name, "field 'tv_name'");
    }

    /**
     * Dropping the references stops a holder that outlives its row from keeping those views alive.
     */
    @Override public void unbind(T target) {
        target.tv_sign = null;
        target.tv_distance = null;
        target.iv_icon = null;
        target.sex_ll = null;
        target.isvip = null;
        target.tv_age = null;
        target.tv_name = null;
    }
}
