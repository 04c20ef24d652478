/*
 * Routes JS bridge work onto a WebView's thread and builds javascript: calls whose arguments are
 * escaped string literals.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.widget.JsRunnable;
import com.tencent.smtt.sdk.WebView;

/**
 * JS 接口的工具：JS 接口方法在 JS 线程被调用，要动界面或网页时转到 WebView 的主线程。
 */
public final class X5JSUtil {
    private X5JSUtil() {
    }

    public static void processJSRunnable(JsRunnable runnable) {
        if (runnable == null) {
            return;
        }
        // Without a WebView the runnable runs at once on the calling thread; otherwise it is
        // queued through the WebView's post.
        WebView webView = runnable.getWebView();
        if (webView == null) {
            runnable.run();
        } else {
            webView.post(runnable);
        }
    }

    /**
     * 调用页面里的 JS 函数，参数按字符串传入（单引号已转义）。
     */
    public static void callJs(final WebView webView, final String function, final String... args) {
        if (webView == null) {
            return;
        }
        StringBuilder script = new StringBuilder("javascript:").append(function).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                script.append(',');
            }
            // Each argument becomes a single-quoted literal, so callJs(webView, "f", "it's", "1")
            // loads javascript:f('it\'s','1').
            script.append('\'').append(escape(args[i])).append('\'');
        }
        script.append(')');
        final String js = script.toString();
        processJSRunnable(new JsRunnable(webView) {
            @Override
            public void run() {
                webView.loadUrl(js);
            }
        });
    }

    static String escape(String value) {
        if (value == null) {
            return "";
        }
        // Backslashes are doubled first so the escapes added after them are not doubled again;
        // newlines become \n escapes, carriage returns are dropped, and null becomes an empty
        // string.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "");
    }
}
