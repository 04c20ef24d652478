package org.android.agoo.xiaomi;

import android.content.Context;
import android.text.TextUtils;

/**
 * Stand-in for Agoo's MiPushRegistar: registers the Xiaomi vendor push channel with its app id and
 * key. Here it records the registration when both are given.
 */
public class MiPushRegistar {

    private static String sXiaomiId;
    private static String sXiaomiKey;

    public static synchronized void register(Context context, String xiaomiId, String xiaomiKey) {
        if (context != null && !TextUtils.isEmpty(xiaomiId) && !TextUtils.isEmpty(xiaomiKey)) {
            sXiaomiId = xiaomiId;
            sXiaomiKey = xiaomiKey;
        }
    }

    public static synchronized boolean isRegistered() {
        return sXiaomiId != null && sXiaomiKey != null;
    }
}
