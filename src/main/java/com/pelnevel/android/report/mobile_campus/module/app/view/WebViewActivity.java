/*
 * Shows one web page with a title bar and a progress bar. The static b3 builds the Intent, and
 * shouldInterceptIntent reads title, url and html back into fields that setupToolbar and initViews
 * then use. initViews loads url when it is present and otherwise renders the HTML string. Back
 * steps through web history first, and onDestroy releases the WebView.
 */
package com.pelnevel.android.report.mobile_campus.module.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.YBGWebViewClient;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.report.mobile_campus.R;

/**
 * 简单网页页面：标题 + 网页；没有地址时显示传入的 HTML 内容。返回键先在网页里后退。
 */
public class WebViewActivity extends BaseActivity {
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_URL = "url";
    static final String EXTRA_HTML = "html";

    private String title;
    private String url;
    private String html;
    private WebView webView;
    private ProgressBar progressBar;

    /**
     * @param title 页面标题
     * @param url   网页地址
     * @param html  没有地址时显示的 HTML
     */
    public static Intent b3(Context context, String title, String url, String html) {
        // Any of title, url and html may be null; initViews chooses what to show from them.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_HTML, html);
        // Starting an Activity from a non-Activity context, such as the Application, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mobile_campus_activity_web_view;
    }

    @Override
    public boolean shouldInterceptIntent(Intent intent) {
        title = intent.getStringExtra(EXTRA_TITLE);
        url = intent.getStringExtra(EXTRA_URL);
        html = intent.getStringExtra(EXTRA_HTML);
        return true;
    }

    @Override
    public void setupToolbar(ToolbarHelper toolbarHelper) {
        // A null title is shown as empty, and the setText below runs only when a title was
        // actually given.
        TextView titleView = toolbarHelper.setTitle(title == null ? "" : title);
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initViews() {
        webView = findViewTyped(R.id.web_view);
        progressBar = findViewTyped(R.id.progressBar);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new YBGWebViewClient(this));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides at 100 and shows for any lower value, so it comes back on each new
                // load.
                progressBar.setVisibility(newProgress >= 100 ? android.view.View.GONE : android.view.View.VISIBLE);
            }
        });
        // url wins over html; when both are empty the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else if (!TextUtils.isEmpty(html)) {
            // A null base URL gives the content an about:blank origin, so relative links and
            // resources in the HTML can't resolve.
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page's own history and closes the Activity only when none
        // is left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // destroy runs before super, and the field is nulled so that onBackPressed then skips the
        // WebView.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return null;
    }
}
