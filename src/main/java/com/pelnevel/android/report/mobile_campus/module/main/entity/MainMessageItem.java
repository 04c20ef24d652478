/*
 * Serializable home-page message item that pairs a TYPE string with a light-app entry; the nested
 * bean carries the serial, title, picture address and optional link of the popup image shown after
 * login.
 */
package com.pelnevel.android.report.mobile_campus.module.main.entity;

import com.pelnevel.android.lyyd.report.baseapp.work.module.main.index.entity.GetHomePageListEntity;

import java.io.Serializable;

/**
 * 首页消息项：轻应用网页入口（datalightApp）；DataBannerBean 是登录后弹出的图片。
 */
public class MainMessageItem implements Serializable {
    public String TYPE;
    public GetHomePageListEntity datalightApp;

    /** 弹窗图片 */
    public static class DataBannerBean implements Serializable {
        public String XLH;
        public String TITLE;
        /** 图片地址 */
        public String PICTURE;
        /** 点击跳转地址，可为空 */
        public String URL;
    }
}
