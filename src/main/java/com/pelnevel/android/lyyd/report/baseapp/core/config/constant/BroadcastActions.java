/*
 * Defines the action strings for in-app broadcasts, each built by appending a name to one shared
 * prefix qualified by the app's package.
 */
package com.pelnevel.android.lyyd.report.baseapp.core.config.constant;

/**
 * 应用内广播的Action
 */
public final class BroadcastActions {

    /**
     * Changing the prefix changes every action, so senders and receivers must both use these
     * constants.
     */
    private static final String PREFIX = "com.pelnevel.android.report.mobile_campus.action.";

    /**
     * 用户信息已更新
     */
    public static final String USER_INFO_UPDATED = PREFIX + "USER_INFO_UPDATED";
    /**
     * 启用桌面小部件（登录后）
     */
    public static final String WIDGET_ENABLE = PREFIX + "WIDGET_ENABLE";
    /**
     * 停用桌面小部件（登出后）
     */
    public static final String WIDGET_DISABLE = PREFIX + "WIDGET_DISABLE";

    private BroadcastActions() {
    }
}
