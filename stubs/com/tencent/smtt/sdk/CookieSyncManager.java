package com.tencent.smtt.sdk;

import android.content.Context;

/**
 * Stand-in for Tencent X5's CookieSyncManager: delegates to android.webkit.CookieSyncManager
 * (cookies are persisted by CookieManager.flush on current platforms).
 */
public class CookieSyncManager {

    private static CookieSyncManager sInstance;

    private CookieSyncManager() {
    }

    @SuppressWarnings("deprecation")
    public static synchronized CookieSyncManager createInstance(Context context) {
        android.webkit.CookieSyncManager.createInstance(context);
        if (sInstance == null) {
            sInstance = new CookieSyncManager();
        }
        return sInstance;
    }
}
