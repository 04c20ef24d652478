package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Umeng push's UMessage: one push message (a notification to show, or a custom
 * message), with what to do when the notification is tapped (after_open) and the sender's extra
 * key/values.
 */
public class UMessage {

    public static final String DISPLAY_TYPE_NOTIFICATION = "notification";
    public static final String DISPLAY_TYPE_CUSTOM = "custom";
    public static final String NOTIFICATION_GO_APP = "go_app";
    public static final String NOTIFICATION_GO_URL = "go_url";
    public static final String NOTIFICATION_GO_ACTIVITY = "go_activity";
    public static final String NOTIFICATION_GO_CUSTOM = "go_custom";

    public String msg_id;
    public String display_type = DISPLAY_TYPE_NOTIFICATION;
    public String title;
    public String text;
    public String ticker;
    public String after_open = NOTIFICATION_GO_APP;
    public String url;
    public String activity;
    public String custom;
    public Map<String, String> extra = new HashMap<>();

    public UMessage() {
    }
}
