/*
 * Holds startup initialization settings and decides whether push may be initialized, a decision
 * that depends only on the stored privacy consent.
 */
package com.pelnevel.android.lyyd.report.baseapp.core.config.constant;

import com.pelnevel.android.lyyd.report.baseapp.data.cache.local.preference.app.privacy.PrivacyPreferences;

/**
 * 应用初始化设置
 */
public final class AppSettings {

    /**
     * 启动时是否预初始化WebView内核
     */
    public static boolean initWebView = true;
    /**
     * Toast样式（YBGToastUtil.init的style参数）
     */
    public static int toastStyle = 0;

    private AppSettings() {
    }

    /**
     * 是否允许初始化推送：用户同意隐私政策之后才允许
     */
    public static boolean isPushInitAllowed() {
        // Stays false until consent is stored as true, because an unset consent reads as false.
        return PrivacyPreferences.isPrivacyAgreed();
    }
}
