/*
 * Hosts a StoreSearchFmt declared in the layout and, in processLogic, passes it the title, shop id
 * and isuser flag from the intent, also using the title as the screen title.
 */
package com.eltalin.act.round;

import android.os.Bundle;

import com.eltalin.act.base.BaseAct;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

/**
 * 搜索商品
 */
public class SearchGoodsAct extends BaseAct {


    private StoreSearchFmt search_frg;
    private String title;
    private boolean isuser;
    private String shopid;


    @Override
    protected BaseAct getAct() {
        return this;
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_goods_search);

        // The fragment is looked up here and used in processLogic, so the layout must declare a
        // StoreSearchFmt with this ID.
        search_frg = (StoreSearchFmt) getSupportFragmentManager().findFragmentById(R.id.search_frg);

    }

    @Override
    protected TopView getTopViews() {
        return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
    }

    @Override
    protected void processLogic() {


        title = getIntent().getStringExtra("title");
        shopid = getIntent().getStringExtra("shopid");

        // isuser is false when the caller leaves it out.
        isuser = getIntent().getBooleanExtra("isuser", false);

        setTopTitle(title);

        search_frg.getData(title, shopid, isuser);

    }
}
