package com.eltalin.act.round;

import com.eltalin.util.UrlUtils;

/**
 * A product's comments (extra id = goodsId), opened from ProductDetailAct: HunterEvalutionAct's
 * paged list over the goods comment list.
 */
public class UserCommentsAct extends HunterEvalutionAct {
    @Override
    protected String listUrl() {
        return UrlUtils.getComment(this);
    }

    @Override
    protected String idParam() {
        // The name under which the product id goes to the comment list.
        return "goodsId";
    }
}
