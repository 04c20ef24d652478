/*
 * Wraps Hawk so that every read, write and delete first builds Hawk with the application context
 * if it has not been built yet.
 */
package com.pelnevel.android.lyyd.report.baseapp.data.cache.local.preference;

import com.orhanobut.hawk.Hawk;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

/**
 * 偏好存储的公共入口：Hawk未初始化时先初始化，再读写
 */
public final class HawkStore {

    private HawkStore() {
    }

    /**
     * Hawk尚未build时用Application初始化
     */
    public static void ensure() {
        if (!Hawk.isBuilt()) {
            Hawk.init(BaselibarayApplication.getApplication()).build();
        }
    }

    public static <T> T get(String key, T defaultValue) {
        ensure();
        T value = Hawk.get(key, defaultValue);
        // A stored null is also replaced by the default, so callers that pass a non-null default
        // never get null.
        return value == null ? defaultValue : value;
    }

    public static <T> void put(String key, T value) {
        ensure();
        if (value == null) {
            // Putting null deletes the key, so a later get returns the caller's default.
            Hawk.delete(key);
        } else {
            Hawk.put(key, value);
        }
    }

    public static void delete(String key) {
        ensure();
        Hawk.delete(key);
    }
}
