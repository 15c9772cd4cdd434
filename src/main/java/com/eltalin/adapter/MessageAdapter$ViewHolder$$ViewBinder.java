/*
 * Wires the sign, icon, distance and name widgets of a message row holder to the views in the row
 * by id, and clears all four on unbind. Every lookup is required, so a message layout missing one
 * of these ids fails at bind. The description strings carry the field names, not the id names.
 */
package com.eltalin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

public class MessageAdapter$ViewHolder$$ViewBinder<T extends MessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.msg_item_tv_sign, "field 'tv_sign'");
        target.tv_sign = finder.castView(view, R.id.msg_item_tv_sign, "field 'tv_sign'");
        view = finder.findRequiredView(source, R.id.msg_item_iv_icon, "field 'iv_icon'");
        target.iv_icon = finder.castView(view, R.id.msg_item_iv_icon, "field 'iv_icon'");
        view = finder.findRequiredView(source, R.id.msg_item_tv_distance, "field 'tv_distance'");
        target.tv_distance = finder.castView(view, R.id.msg_item_tv_distance, "field 'tv_distance'");
        view = finder.findRequiredView(source, R.id.msg_item_tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.msg_item_tv_name, "field 'tv_name'");
    }

    @Override public void unbind(T target) {
        target.tv_sign = null;
        target.iv_icon = null;
        target.tv_distance = null;
        target.tv_name = null;
    }
}
