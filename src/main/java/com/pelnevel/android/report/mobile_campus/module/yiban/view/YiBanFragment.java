/*
 * Shows a server web page inside a fragment with no toolbar. initViews sets up a WebView with
 * JavaScript, DOM storage and a YBGWebViewClient. initData loads the server base URL plus
 * PATH_YIBAN, sending the login headers, and onRetry reloads whatever the view is showing.
 * initViews must run before initData and onRetry, because both use the webView field that it
 * assigns.
 */
package com.pelnevel.android.report.mobile_campus.module.yiban.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerConstant;
import com.pelnevel.android.lyyd.report.baseapp.core.util.data.login.LoginHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.YBGWebViewClient;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.report.mobile_campus.R;

/**
 * 主界面“易办”标签：学校的易办服务首页（网页），未装易班客户端时显示。
 */
public class YiBanFragment extends BaseFragmentEx {
    /**
     * Appended to the base URL with no separator added, so the leading slash is what joins the
     * two.
     */
    public static final String PATH_YIBAN = "/mobileapi_ydxy/html/yiban";

    private WebView webView;

    public static YiBanFragment newInstance() {
        YiBanFragment fragment = new YiBanFragment();
        // An empty Bundle means getArguments() is non-null even though nothing is passed.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_fragment_yiban;
    }

    @Override
    public void setToolbarHelper(ToolbarHelper toolbarHelper) {
        // 没有标题栏
    }

    @Override
    public boolean shouldRestoreState(Bundle savedState) {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initViews() {
        webView = (WebView) findViewById(R.id.yiban_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new YBGWebViewClient(getContext()));
    }

    @Override
    public void initData() {
        // The headers from LoginHelper go with this load, so the page is requested as the
        // logged-in user.
        webView.loadUrl(ServerConstant.getBaseUrl() + PATH_YIBAN, LoginHelper.getHeaders());
    }

    @Override
    public void onRetry() {
        // Reloads the page the WebView currently holds, which differs from the start page if the
        // user has navigated inside it.
        webView.reload();
    }
}
