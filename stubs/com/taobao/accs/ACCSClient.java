package com.taobao.accs;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for ACCS's ACCSClient: keeps the client configurations by tag (the channel Umeng push
 * rides on).
 */
public class ACCSClient {

    private static final Map<String, AccsClientConfig> sConfigs = new HashMap<>();

    public static synchronized boolean init(Context context, AccsClientConfig config) {
        if (context == null || config == null) {
            throw new IllegalArgumentException("context and config must not be null");
        }
        sConfigs.put(config.getTag(), config);
        return true;
    }

    public static synchronized AccsClientConfig getConfig(String tag) {
        return sConfigs.get(tag);
    }
}
