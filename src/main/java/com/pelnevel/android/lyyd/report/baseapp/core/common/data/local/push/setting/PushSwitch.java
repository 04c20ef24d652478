/*
 * Reads the user's push notification setting from the preference store, treating an unset value as
 * enabled.
 */
package com.pelnevel.android.lyyd.report.baseapp.core.common.data.local.push.setting;

import com.pelnevel.android.lyyd.report.baseapp.data.cache.local.preference.HawkStore;

/**
 * 推送开关（用户设置），未设置时开启
 */
public final class PushSwitch {

    private static final String KEY_PUSH_ENABLED = "push_enabled";

    private PushSwitch() {
    }

    public static boolean isEnabled() {
        return HawkStore.get(KEY_PUSH_ENABLED, Boolean.TRUE);
    }
}
