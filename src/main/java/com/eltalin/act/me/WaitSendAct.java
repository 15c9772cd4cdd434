package com.eltalin.act.me;

/**
 * 待发货: the buyer's paid orders that the shop has not finished yet; WaitOrdersAct with status 1.
 */
public class WaitSendAct extends WaitOrdersAct {
    @Override
    protected int status() {
        // The status this list asks for; 1 is 待发货.
        return 1;
    }
}
