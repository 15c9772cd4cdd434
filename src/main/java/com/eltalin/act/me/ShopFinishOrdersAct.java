package com.eltalin.act.me;

/**
 * Second page of TabShoppsOrderAct: the shop's finished orders.
 */
public class ShopFinishOrdersAct extends AllShopOrdersAct {
    @Override
    protected boolean isFinish() {
        // Asks for finished orders and gives detail screens status 1.
        return true;
    }
}
