package com.pelnevel.android.lyyd.base.bean;

/**
 * Count of urgent unread messages.
 */
public class UrgentMessageBean {
    public int total;
}
