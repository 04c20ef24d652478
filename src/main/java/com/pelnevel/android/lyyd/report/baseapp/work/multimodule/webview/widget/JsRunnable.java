/*
 * A Runnable tied to a WebView; X5JSUtil.processJSRunnable posts it to that WebView, or runs it
 * directly when the WebView is null.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.widget;

import com.tencent.smtt.sdk.WebView;

/**
 * 要在网页所在线程（主线程）执行的 JS 回调，带着它的 WebView。
 */
public abstract class JsRunnable implements Runnable {
    protected final WebView webView;

    public JsRunnable(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }
}
