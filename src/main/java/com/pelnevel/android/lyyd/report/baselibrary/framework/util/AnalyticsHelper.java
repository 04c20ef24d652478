package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

/**
 * Page and event statistics through Umeng's MobclickAgent. Failures of the statistics SDK never
 * reach the caller.
 */
public final class AnalyticsHelper {

    private AnalyticsHelper() {
    }

    public static void onPageStart(Context context, String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        try {
            MobclickAgent.onPageStart(pageName);
        } catch (Throwable ignored) {
            // statistics are best effort
        }
    }

    public static void onPageEnd(Context context, String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        try {
            MobclickAgent.onPageEnd(pageName);
        } catch (Throwable ignored) {
            // statistics are best effort
        }
    }

    /**
     * 统计事件
     */
    public static void onEvent(Context context, String eventId) {
        if (context == null || TextUtils.isEmpty(eventId)) {
            return;
        }
        try {
            MobclickAgent.onEvent(context.getApplicationContext(), eventId);
        } catch (Throwable ignored) {
            // statistics are best effort
        }
    }

    /**
     * 退出登录后不再关联账号
     */
    public static void onLogout() {
        try {
            MobclickAgent.onProfileSignOff();
        } catch (Throwable ignored) {
            // statistics are best effort
        }
    }
}
