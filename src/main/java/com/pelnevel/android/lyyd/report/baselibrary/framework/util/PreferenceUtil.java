package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import com.orhanobut.hawk.Hawk;

/**
 * Key-value preferences stored through Hawk (Hawk.init runs at app start).
 */
public final class PreferenceUtil {

    private PreferenceUtil() {
    }

    public static <T> boolean put(String key, T value) {
        return Hawk.put(key, value);
    }

    /**
     * The stored boolean, false when none is stored.
     */
    public static boolean getBoolean(String key) {
        Boolean value = Hawk.get(key, Boolean.FALSE);
        return value != null && value;
    }
}
