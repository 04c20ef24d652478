/*
 * A serializable banner record whose fields are public and set directly; it has no accessors.
 */
package com.pelnevel.android.report.mobile_campus.module.app.entity;

import java.io.Serializable;

/**
 * 应用页轮播图：图片地址 TP，点击打开的网页 URL。
 */
public class YDXYBannerInfo implements Serializable {
    public String TP;
    public String URL;
    public String TITLE;
}
