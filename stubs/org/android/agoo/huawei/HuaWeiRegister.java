package org.android.agoo.huawei;

import android.app.Application;

/**
 * Stand-in for Agoo's HuaWeiRegister: registers the Huawei vendor push channel. Here it does
 * nothing (there is no vendor service to reach).
 */
public class HuaWeiRegister {

    public static void register(Application application) {
    }
}
