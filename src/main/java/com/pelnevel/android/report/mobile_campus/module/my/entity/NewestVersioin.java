package com.pelnevel.android.report.mobile_campus.module.my.entity;

/**
 * 版本检查结果：url 非空表示有新版本（下载地址），msg 为更新说明或提示，
 * android_force_update 为 "1" 时强制更新。
 */
public class NewestVersioin {
    public String version;
    public String url;
    public String msg;
    public String android_force_update;
}
