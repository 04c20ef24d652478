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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }
}
