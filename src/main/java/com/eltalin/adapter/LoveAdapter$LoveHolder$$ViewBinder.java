/*
 * Wires a love item holder's check image and label to the views with those ids in a row, and nulls
 * both fields on unbind. Both lookups are required, so a row layout lacking either id fails during
 * bind.
 */
package com.eltalin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

public class LoveAdapter$LoveHolder$$ViewBinder<T extends LoveAdapter.LoveHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.love_img, "field 'love_img'");
        target.love_img = finder.castView(view, R.id.love_img, "field 'love_img'");
        view = finder.findRequiredView(source, R.id.love_tv, "field 'love_tv'");
        target.love_tv = finder.castView(view, R.id.love_tv, "field 'love_tv'");
    }

    @Override public void unbind(T target) {
        target.love_img = null;
        target.love_tv = null;
    }
}
