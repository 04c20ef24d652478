package com.pelnevel.android.lyyd.report.baselibrary.framework.bean;

/**
 * App-wide EventBus message: an int code saying what happened plus an optional payload.
 */
public class EventBusBean {

    private int code;
    private Object data;

    public EventBusBean(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
