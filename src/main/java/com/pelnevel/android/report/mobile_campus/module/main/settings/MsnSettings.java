/*
 * Static accessors for one boolean kept in Hawk under a fixed key; the private constructor
 * prevents instances.
 */
package com.pelnevel.android.report.mobile_campus.module.main.settings;

import com.orhanobut.hawk.Hawk;

/**
 * 首页"消息"勾选状态，存于 Hawk。
 */
public final class MsnSettings {
    private static final String KEY = "main_msn_checked";

    private MsnSettings() {
    }

    public static boolean isMsnChecked() {
        // Any exception from Hawk reads as false, the same result as a missing key; setMsnChecked
        // has no such guard.
        try {
            return Hawk.get(KEY, false);
        } catch (Exception e) {
            return false;
        }
    }

    public static void setMsnChecked(boolean checked) {
        Hawk.put(KEY, checked);
    }
}
