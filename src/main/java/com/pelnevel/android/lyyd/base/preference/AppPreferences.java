/*
 * Wraps HawkStore for app-level settings, giving fixed defaults when a key is missing: 0 for ints,
 * "" for strings, and expanded for app groups.
 */
package com.pelnevel.android.lyyd.base.preference;

import com.pelnevel.android.lyyd.report.baseapp.data.cache.local.preference.HawkStore;

/**
 * 应用级偏好（字体大小、首页选中Tab、应用分组折叠状态等）
 */
public final class AppPreferences {

    /**
     * Joined with the group type to form one key per group, for example "app_group_collapsed_" +
     * "work".
     */
    private static final String KEY_GROUP_COLLAPSED = "app_group_collapsed_";

    private AppPreferences() {
    }

    /**
     * 未存储时为0
     */
    public static int getInt(String key) {
        // Returns 0 for a missing key, so a stored 0 looks the same as a key that was never set.
        return HawkStore.get(key, 0);
    }

    public static void putInt(String key, int value) {
        HawkStore.put(key, value);
    }

    /**
     * 未存储时为""
     */
    public static String getString(String key) {
        // Returns "" for a missing key.
        return HawkStore.get(key, "");
    }

    public static void putString(String key, String value) {
        HawkStore.put(key, value);
    }

    /**
     * 应用分组是否折叠，未存储时为展开
     */
    public static boolean isGroupCollapsed(String groupType) {
        // Defaults to false, so a group that was never toggled shows as expanded.
        return HawkStore.get(KEY_GROUP_COLLAPSED + groupType, Boolean.FALSE);
    }

    public static void setGroupCollapsed(String groupType, boolean collapsed) {
        // Stored under the same joined key that isGroupCollapsed reads.
        HawkStore.put(KEY_GROUP_COLLAPSED + groupType, collapsed);
    }
}
