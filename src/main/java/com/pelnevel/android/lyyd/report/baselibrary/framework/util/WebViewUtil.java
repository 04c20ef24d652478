package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The settings every in-app web page uses.
 */
public final class WebViewUtil {

    private WebViewUtil() {
    }

    /**
     * JavaScript and DOM storage on, UTF-8, pages fit the width, file access and mixed content
     * allowed.
     */
    public static void configure(WebView webView) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        settings.setSupportZoom(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }
}
