/*
 * Serializable message row with id, title, content and send time; only the send time can be read
 * and replaced.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.entity;

import java.io.Serializable;

/**
 * 消息列表的一行
 */
public class MessageReportItem implements Serializable {

    private String id;
    private String title;
    private String content;
    private String sendTime;

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }
}
