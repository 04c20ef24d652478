package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.JavascriptInterface;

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

    @JavascriptInterface
    public void setItem(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    @JavascriptInterface
    public String getItem(String key) {
        return prefs.getString(key, null);
    }

    @JavascriptInterface
    public void removeItem(String key) {
        prefs.edit().remove(key).apply();
    }

    @JavascriptInterface
    public void clear() {
        prefs.edit().clear().apply();
    }
}
