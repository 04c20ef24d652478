package com.taobao.agoo;

import android.content.Context;

import com.taobao.accs.ACCSClient;

/**
 * Stand-in for Agoo's TaobaoRegister: chooses which ACCS client configuration (by tag) push
 * registration uses; the tag must have been set up with ACCSClient.init.
 */
public class TaobaoRegister {

    public static synchronized void setAccsConfigTag(Context context, String tag) {
        if (ACCSClient.getConfig(tag) == null) {
            throw new IllegalStateException("no ACCS config for tag " + tag);
        }
    }
}
