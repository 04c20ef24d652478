/*
 * Keeps the launcher badge count in HawkStore under a single key, and reads fall back to 0.
 */
package com.pelnevel.android.lyyd.report.baseapp.data.local.cache.app.badge.store;

import com.pelnevel.android.lyyd.report.baseapp.data.cache.local.preference.HawkStore;

/**
 * 桌面角标数字
 */
public final class BadgeStore {

    private static final String KEY_BADGE = "app_badge_count";

    private BadgeStore() {
    }

    public static int getCount() {
        return HawkStore.get(KEY_BADGE, 0);
    }

    public static void setCount(int count) {
        // Negative counts are clamped, so setCount(-3) stores 0.
        HawkStore.put(KEY_BADGE, Math.max(0, count));
    }
}
