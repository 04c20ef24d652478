package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.widget.JsRunnable;
import com.tencent.smtt.sdk.WebView;

/**
 * 网页与宿主页面的交互：网页后退或关闭宿主页面。宿主销毁时 onDestroy 断开引用。
 */
public class X5AIJsInteraction {
    private WebView webView;
    private Activity activity;

    public X5AIJsInteraction(WebView webView, Activity activity) {
        this.webView = webView;
        this.activity = activity;
    }

    /** 网页能后退时后退，否则关闭页面。 */
    @JavascriptInterface
    public void goBack() {
        X5JSUtil.processJSRunnable(new JsRunnable(webView) {
            @Override
            public void run() {
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    @JavascriptInterface
    public void closePage() {
        X5JSUtil.processJSRunnable(new JsRunnable(webView) {
            @Override
            public void run() {
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    public void onDestroy() {
        webView = null;
        activity = null;
    }
}
