/*
 * Stores the home page message card's unread count in HawkStore under a single key.
 */
package com.pelnevel.android.lyyd.report.baseapp.app.core.data.cache.message.badge;

import com.pelnevel.android.lyyd.report.baseapp.data.cache.local.preference.HawkStore;

/**
 * 首页消息卡片的未读数
 */
public final class HomeMessageBadge {

    private static final String KEY = "home_message_unread";

    private HomeMessageBadge() {
    }

    public static void setUnreadCount(int count) {
        // Negative counts are stored as 0, e.g. -3 becomes 0.
        HawkStore.put(KEY, Math.max(0, count));
    }
}
