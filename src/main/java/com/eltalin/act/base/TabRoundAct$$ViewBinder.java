/*
 * Copies seven views out of a layout into the matching fields of a TabRoundAct and clears them
 * again. bind looks up each view by resource id through the finder as a required view and casts it
 * to the field's type. unbind sets the same seven fields back to null so the activity no longer
 * holds them.
 */
package com.eltalin.act.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

public class TabRoundAct$$ViewBinder<T extends TabRoundAct> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup-then-cast pair reuses the one view variable; the quoted field name is passed
     * along so a failure can name the field whose view was not found or had the wrong type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.round_iv_select_line, "field 'mLine'");
        target.mLine = finder.castView(view, R.id.round_iv_select_line, "field 'mLine'");
        view = finder.findRequiredView(source, R.id.round_tab_1, "field 'tv_1'");
        target.tv_1 = finder.castView(view, R.id.round_tab_1, "field 'tv_1'");
        view = finder.findRequiredView(source, R.id.tab_round_store_level_2, "field 'pull_refresh_grid'");
        target.pull_refresh_grid = finder.castView(view, R.id.tab_round_store_level_2, "field 'pull_refresh_grid'");
        view = finder.findRequiredView(source, R.id.round_tab_2, "field 'tv_2'");
        target.tv_2 = finder.castView(view, R.id.round_tab_2, "field 'tv_2'");
        view = finder.findRequiredView(source, R.id.tab_round_store_select, "field 'll_select'");
        target.ll_select = finder.castView(view, R.id.tab_round_store_select, "field 'll_select'");
        view = finder.findRequiredView(source, R.id.tab_round_store_level_1, "field 'productcategory_lv'");
        target.productcategory_lv = finder.castView(view, R.id.tab_round_store_level_1, "field 'productcategory_lv'");
        view = finder.findRequiredView(source, R.id.round_tab_3, "field 'tv_3'");
        target.tv_3 = finder.castView(view, R.id.round_tab_3, "field 'tv_3'");
    }

    /**
     * Must null exactly the fields bind assigned; a field added to bind but left out here keeps
     * its view after unbinding.
     */
    @Override public void unbind(T target) {
        target.mLine = null;
        target.tv_1 = null;
        target.pull_refresh_grid = null;
        target.tv_2 = null;
        target.ll_select = null;
        target.productcategory_lv = null;
        target.tv_3 = null;
    }
}
