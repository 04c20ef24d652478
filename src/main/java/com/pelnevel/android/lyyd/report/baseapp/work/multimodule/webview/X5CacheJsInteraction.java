/*
 * Opens a private SharedPreferences file named PREFS_PREFIX plus the app id, so app 42 uses
 * ybg_cache_42; a null app id uses the prefix alone.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.smtt.sdk.WebView;

/**
 * 网页的本地缓存接口（注册名 ybgCache）：每个应用一份键值存储，应用之间互不可见。
 */
public class X5CacheJsInteraction {
    static final String PREFS_PREFIX = "ybg_cache_";

    private final SharedPreferences prefs;

    public X5CacheJsInteraction(WebView webView, String appId) {
        prefs = webView.getContext().getSharedPreferences(PREFS_PREFIX + (appId == null ? "" : appId), Context.MODE_PRIVATE);
    }
}
