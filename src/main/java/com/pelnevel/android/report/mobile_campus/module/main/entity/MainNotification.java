/*
 * Plain serializable record of one notification in the older message list; all fields are public
 * and written directly by callers, and getEXT returns the EXT app entry as stored, possibly null.
 */
package com.pelnevel.android.report.mobile_campus.module.main.entity;

import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;

import java.io.Serializable;

/**
 * 旧版消息列表（MessageListFragment）的一条通知。
 */
public class MainNotification implements Serializable {
    public String XLH;
    public String TITLE;
    public String CONTENT;
    public String SENDBY;
    public String SENDTIME;
    public String STATE;
    public String channelCode;
    public int isEmc;
    public YDAPPInfo.DATABean EXT;

    public YDAPPInfo.DATABean getEXT() {
        return EXT;
    }
}
