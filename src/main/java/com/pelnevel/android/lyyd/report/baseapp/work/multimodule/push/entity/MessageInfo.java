/*
 * Serializable unread summary; the count is held as a String, not a number, and only it has a
 * getter.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.entity;

import java.io.Serializable;

/**
 * 未读消息数
 */
public class MessageInfo implements Serializable {

    /** 未读条数 */
    private String count;
    /** 消息类型（如"circle"） */
    private String type;

    public String getCount() {
        return count;
    }
}
