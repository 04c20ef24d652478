/*
 * Drives a home page card's loading indicator from WebView page events. Each page start clears the
 * error flag and shows loading, a finish shows content unless an error arrived during that load,
 * and an error shows the error view. Every change goes through apply, which first records the
 * state on the root's WebViewTag and then switches the MultiStateView found under the root.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.module.main.index.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.YBGWebViewClient;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.report.mobile_campus.R;

/**
 * 首页网页卡片的 WebViewClient：按加载进度把卡片（根视图里 id 为 msv_wb 的 MultiStateView）
 * 切到加载中、内容或出错，并把状态记到根视图的 WebViewTag 上。
 */
public class CampusWebViewClient extends YBGWebViewClient {
    /**
     * Card root view; when it is null every state change is ignored.
     */
    private final View root;
    /**
     * Set by onReceivedError and cleared at each page start, so a finish that follows an error
     * keeps the error view instead of switching to content.
     */
    private boolean failed;

    public CampusWebViewClient(Context context, View root) {
        super(context);
        this.root = root;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        failed = false;
        apply(WebViewTag.STATE_LOADING);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (!failed) {
            apply(WebViewTag.STATE_CONTENT);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        failed = true;
        apply(WebViewTag.STATE_ERROR);
    }

    private void apply(int state) {
        if (root == null) {
            return;
        }
        if (root.getTag() instanceof WebViewTag) {
            ((WebViewTag) root.getTag()).setState(state);
        }
        MultiStateView stateView = root.findViewById(R.id.msv_wb);
        if (stateView == null) {
            return;
        }
        if (state == WebViewTag.STATE_CONTENT) {
            stateView.setViewState(MultiStateView.ViewState.CONTENT);
        } else if (state == WebViewTag.STATE_ERROR) {
            stateView.setViewState(MultiStateView.ViewState.ERROR);
        } else {
            stateView.setViewState(MultiStateView.ViewState.LOADING);
        }
    }
}
