/*
 * Decides per navigation whether the WebView loads a URL itself or hands it to another app;
 * shouldOverrideUrlLoading delegates to openExternal, which X5YBGWebViewClient also calls.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 系统 WebView 的通用 WebViewClient：http(s)、file、about、javascript 在页内打开，
 * 电话、短信、邮件等外部协议交给系统应用。
 */
public class YBGWebViewClient extends WebViewClient {
    protected final Context context;

    public YBGWebViewClient(Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return openExternal(context, url);
    }

    /**
     * 非网页协议交给系统打开；返回 true 表示已处理，网页不再加载它。
     */
    static boolean openExternal(Context context, String url) {
        // A null URL is left to the WebView.
        if (url == null) {
            return false;
        }
        String lower = url.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("file:")
                || lower.startsWith("about:") || lower.startsWith("javascript:") || lower.startsWith("data:")
                || lower.startsWith("blob:")) {
            return false;
        }
        // tel: opens the dialer with the number filled in rather than calling; other schemes such
        // as mailto: use ACTION_VIEW.
        Intent intent = new Intent(lower.startsWith("tel:") ? Intent.ACTION_DIAL : Intent.ACTION_VIEW, Uri.parse(url));
        // Needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 没有能打开该协议的应用，忽略这次跳转
        }
        // True even when no app handled it, so the WebView never tries to load the unknown scheme.
        return true;
    }
}
