/*
 * Binds the finish button of the set-password layout into SetLoginPsdAat.finish_btn when
 * ButterKnife.bind runs and sets the field back to null in unbind; binding fails if the layout
 * lacks that id.
 */
package com.eltalin.act.base;

import android.view.View;

import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

public class SetLoginPsdAat$$ViewBinder<T extends com.eltalin.act.base.SetLoginPsdAat>
        implements
        ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder,
                     final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.finish_btn,
                "field 'finish_btn'");
        target.finish_btn = finder.castView(view, R.id.finish_btn,
                "field 'finish_btn'");
    }

    @Override
    public void unbind(T target) {
        target.finish_btn = null;
    }

}
