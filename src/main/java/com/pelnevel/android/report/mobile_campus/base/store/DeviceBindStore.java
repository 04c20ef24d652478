/*
 * Keeps two device-binding flags in Hawk. Hawk is initialized from the application on first use,
 * so any method can be called first. An unset verified flag reads as false.
 */
package com.pelnevel.android.report.mobile_campus.base.store;

import com.orhanobut.hawk.Hawk;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

/**
 * 设备绑定状态的本地存储（Hawk）：本机是否已通过设备校验、是否已绑定到账号。
 */
public class DeviceBindStore {
    private static final String KEY_VERIFIED = "device_verified";
    private static final String KEY_BOUND = "device_bound";

    private static void ensureHawk() {
        // The isBuilt check keeps repeated calls from initializing Hawk again.
        if (!Hawk.isBuilt()) {
            Hawk.init(BaselibarayApplication.getApplication()).build();
        }
    }

    public static void setVerified(boolean verified) {
        ensureHawk();
        Hawk.put(KEY_VERIFIED, verified);
    }

    public static boolean isVerified() {
        ensureHawk();
        return Hawk.get(KEY_VERIFIED, false);
    }

    public static void setDeviceBound(boolean bound) {
        ensureHawk();
        Hawk.put(KEY_BOUND, bound);
    }
}
