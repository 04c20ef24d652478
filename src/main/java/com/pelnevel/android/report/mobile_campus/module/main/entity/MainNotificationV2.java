/*
 * Serializable record of one message-center entry with public fields; the local selection flag is
 * transient, so Java serialization drops it and a deserialized copy always comes back unselected.
 */
package com.pelnevel.android.report.mobile_campus.module.main.entity;

import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;

import java.io.Serializable;

/**
 * 消息中心的一条消息。STATE "1" 未读、"2" 已读；isEmc 1 为紧急消息；EXT 为可打开的扩展应用。
 */
public class MainNotificationV2 implements Serializable {
    public String XLH;
    public String BATCHID;
    public String TITLE;
    public String CONTENT;
    public String SENDBY;
    public String SENDTIME;
    public String STATE;
    public String TYPE;
    public String channelCode;
    public int isEmc;
    public YDAPPInfo.DATABean EXT;
    /** 编辑模式下是否选中，仅本地使用 */
    public transient boolean isSelected;
}
