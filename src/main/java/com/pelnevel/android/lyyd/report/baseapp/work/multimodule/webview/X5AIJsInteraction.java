/*
 * Holds the host WebView and Activity for page calls; onDestroy drops both references, so this
 * object no longer keeps them reachable once the host is gone.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview;

import android.app.Activity;

import com.tencent.smtt.sdk.WebView;

/**
 * 网页与宿主页面的交互对象（注册名为空）。宿主销毁时 onDestroy 断开引用。
 */
public class X5AIJsInteraction {
    private WebView webView;
    private Activity activity;

    public X5AIJsInteraction(WebView webView, Activity activity) {
        this.webView = webView;
        this.activity = activity;
    }

    public void onDestroy() {
        webView = null;
        activity = null;
    }
}
