/*
 * Read-only serializable record of one unified-center notification. With no setters or
 * constructor, the private fields can only be filled by reflection-based parsing and otherwise
 * stay null; each getter returns its field unchanged, and tabId has no getter.
 */
package com.pelnevel.android.report.mobile_campus.module.main.entity;

import java.io.Serializable;

/**
 * 统一通知中心的一条通知。
 */
public class UnifyNotificationBean implements Serializable {
    private String noticeId;
    private String title;
    private String publisher;
    private String publishTime;
    private String url;
    private String tabId;

    public String getNoticeId() {
        return noticeId;
    }

    public String getTitle() {
        return title;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getUrl() {
        return url;
    }
}
