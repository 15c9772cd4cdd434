package com.eltalin.act.me;

/**
 * 已完成: the buyer's finished orders; WaitOrdersAct with status 2.
 */
public class FinishOrdersAct extends WaitOrdersAct {
    @Override
    protected int status() {
        // The status this list asks for; 2 is 已完成.
        return 2;
    }
}
