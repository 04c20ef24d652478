package org.android.agoo.xiaomi;

import android.content.Context;

/**
 * Stand-in for Agoo's MiPushRegistar: registers the Xiaomi vendor push channel with its app id and
 * key. Here it does nothing (there is no vendor service to reach).
 */
public class MiPushRegistar {

    public static void register(Context context, String xiaomiId, String xiaomiKey) {
    }
}
