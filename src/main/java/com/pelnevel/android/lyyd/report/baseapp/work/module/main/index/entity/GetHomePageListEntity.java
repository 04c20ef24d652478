/*
 * Carries one home page card as a read-only value: every field is a String exposed only through a
 * getter, with no setters or constructor, and the class is Serializable; WebViewTag keeps one per
 * card.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.module.main.index.entity;

import java.io.Serializable;

/**
 * 首页的网页卡片：标题、卡片里显示的网页 URL，以及点击后打开的应用（APPID、APPTYPE、JUMP_TARGET）。
 * APPTYPE："1" 原生，"2" H5，"4" 插件。
 */
public class GetHomePageListEntity implements Serializable {
    private String TITLE;
    private String URL;
    private String APPID;
    private String APPTYPE;
    private String JUMP_TARGET;

    public String getTITLE() {
        return TITLE;
    }

    public String getURL() {
        return URL;
    }

    public String getAPPID() {
        return APPID;
    }

    public String getAPPTYPE() {
        return APPTYPE;
    }

    public String getJUMP_TARGET() {
        return JUMP_TARGET;
    }
}
