package org.android.agoo.huawei;

import android.app.Application;

/**
 * Stand-in for Agoo's HuaWeiRegister: registers the Huawei vendor push channel. Here it only
 * records that the channel was registered (there is no vendor service to reach).
 */
public class HuaWeiRegister {

    private static boolean sRegistered;

    public static synchronized void register(Application application) {
        if (application != null) {
            sRegistered = true;
        }
    }

    public static synchronized boolean isRegistered() {
        return sRegistered;
    }
}
