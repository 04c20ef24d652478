/*
 * X5 counterpart of YBGWebViewClient: URL routing reuses the same package-private openExternal, so
 * both clients treat every scheme identically.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * X5 网页的通用 WebViewClient：http(s) 在页内打开，电话、短信、邮件等外部协议交给系统。
 */
public class X5YBGWebViewClient extends WebViewClient {
    protected final Context context;

    public X5YBGWebViewClient(Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return YBGWebViewClient.openExternal(context, url);
    }
}
