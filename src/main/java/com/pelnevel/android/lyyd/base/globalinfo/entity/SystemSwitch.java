/*
 * Holds the system switches sent by the school server. Most switches are strings holding "0" or
 * "1", and the nested classes group related switches. Everything is Serializable so the whole
 * object can be serialized as one.
 */
package com.pelnevel.android.lyyd.base.globalinfo.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务器下发的系统开关
 */
public class SystemSwitch implements Serializable {

    /**
     * Fixed serial version; changing the fields without changing this can break reading previously
     * serialized data.
     */
    private static final long serialVersionUID = 1L;

    /** 消息推送长连接端口 */
    public MinaPort mina_port;
    /** 通讯录Tab开关 */
    public AddressPage addressPage;
    /** 个人页开关（紧急提醒） */
    public PersonalDetailPageBean personalDetailPage;
    /** 头像显示开关 */
    public TouXiang touxiang;
    /** 关闭时需清除Cookie的应用 */
    public CleanData cleanData = new CleanData();

    /** 欢迎页图片地址，空或"0"表示无 */
    private String app_welcome_page_url;
    /** "1" 显示全部已读 */
    private String all_messages_read;
    /** "1" 显示全部删除 */
    private String all_messages_delete;
    /** "1" 显示批量删除 */
    private String batch_messages_delete;
    /** "0" 不显示桌面角标 */
    private String app_application_mark;

    /**
     * Returns the raw value; "", null and "0" all mean that no welcome image is set.
     */
    public String getApp_welcome_page_url() {
        return app_welcome_page_url;
    }

    /**
     * Raw "0"/"1" string; callers compare it to "1" themselves.
     */
    public String getAll_messages_read() {
        return all_messages_read;
    }

    public String getAll_messages_delete() {
        return all_messages_delete;
    }

    public String getBatch_messages_delete() {
        return batch_messages_delete;
    }

    /**
     * Raw string; only "0" turns the badge off, so null keeps it on.
     */
    public String getApp_application_mark() {
        return app_application_mark;
    }

    /**
     * The port arrives as a string; callers parse it.
     */
    public static class MinaPort implements Serializable {
        public String mina_port;
    }

    /**
     * Switch for the contacts tab.
     */
    public static class AddressPage implements Serializable {
        /** "0" 隐藏通讯录Tab */
        public String isShowAddressTab;
    }

    /**
     * Switch for the urgent reminder.
     */
    public static class PersonalDetailPageBean implements Serializable {
        /** "1" 开启紧急提醒 */
        public String isUrgentRemind;
    }

    /**
     * Switch for avatar images.
     */
    public static class TouXiang implements Serializable {
        /** "0" 不显示头像图片 */
        public String touxiang;
    }

    /**
     * Ids of the apps whose cookies are cleared on close.
     */
    public static class CleanData implements Serializable {
        /**
         * Starts as an empty list, but deserialized data can still set it to null.
         */
        public List<String> clean_yyids = new ArrayList<>();
    }
}
