/*
 * Carries an event's filter parameters in public mutable fields, filled by overloaded constructors
 * that each set type plus some of the rest; omitted strings stay null and clickIndex stays zero.
 */
package com.eltalin.bean;

public class EventFilter {
    public int type;
    public String sex;
    public String action;
    public int clickIndex;

    public EventFilter(int type) {
        this.type = type;
    }

    public EventFilter(int type, int clickIndex) {
        this.type = type;
        this.clickIndex = clickIndex;
    }

    public EventFilter(int type,String action) {
        this.type = type;
        this.action = action;
    }

    /**
     * Takes sex before action, so a call passing two strings must give them in that order.
     */
    public EventFilter(int type,String sex,String action) {
        this.type = type;
        this.action = action;
        this.sex = sex;
    }

    public EventFilter(int type,String sex,String action,int clickIndex) {
        this.type = type;
        this.action = action;
        this.sex = sex;
        this.clickIndex = clickIndex;
    }
}
