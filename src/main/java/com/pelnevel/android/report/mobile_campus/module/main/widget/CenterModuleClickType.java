package com.pelnevel.android.report.mobile_campus.module.main.widget;

/**
 * 中心模块卡片内被点击的区域：快捷应用或资讯。
 */
public enum CenterModuleClickType {
    QUICK_APPS,
    NEWS
}
