/*
 * Copies the register screen's next button and agreement text view from the layout into
 * RegistAct's fields when ButterKnife.bind runs, and clears both fields again in unbind.
 */
package com.eltalin.act.base;

import android.view.View;

import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

public class RegistAct$$ViewBinder<T extends com.eltalin.act.base.RegistAct>
        implements
        ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder,
                     final T target, Object source) {
        View view;
        // findRequiredView makes binding fail if the layout has no view with this id, rather than
        // leaving the field null.
        view = finder.findRequiredView(source,
                R.id.btnnext, "field 'btnnext'");
        target.btnnext = finder.castView(view,
                R.id.btnnext, "field 'btnnext'");
        view = finder.findRequiredView(source,
                R.id.xieyitext, "field 'xieyitext'");
        target.xieyitext = finder.castView(view,
                R.id.xieyitext, "field 'xieyitext'");
    }

    @Override
    public void unbind(T target) {
        target.btnnext = null;
        target.xieyitext = null;
    }

}
