/*
 * Hosts a plain Android WebView that loads the school market page with login headers. initViews
 * configures the WebView, and initData then loads the page. onRetry reloads, goBack is driven by
 * the hosting page, and onDestroyView releases the WebView.
 */
package com.pelnevel.android.report.mobile_campus.module.app.view;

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
 * 学校的应用市场（网页），在应用页的“市场”标签里；goBack 在市场页面里后退。
 */
public class MarketFragment extends BaseFragmentEx {
    /**
     * Appended to ServerConstant.getBaseUrl() when the page is loaded.
     */
    static final String PATH_MARKET = "/mobileapi_ydxy/html/market";

    private WebView webView;

    public static MarketFragment newInstance() {
        MarketFragment fragment = new MarketFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_fragment_market;
    }

    @Override
    public void setToolbarHelper(ToolbarHelper toolbarHelper) {
        // 标题栏由外层 WorkFragment 提供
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
        webView = (WebView) findViewById(R.id.market_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // JavaScript and DOM storage are both turned on; without them, script-driven pages and web
        // storage don't work.
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new YBGWebViewClient(getContext()));
    }

    @Override
    public void initData() {
        // loadUrl sends the extra headers from LoginHelper.getHeaders with this first request
        // only; later navigation inside the page does not carry them.
        webView.loadUrl(ServerConstant.getBaseUrl() + PATH_MARKET, LoginHelper.getHeaders());
    }

    @Override
    public void onRetry() {
        // reload repeats whatever page is current, which need not be the market start page.
        webView.reload();
    }

    /** 市场页面能后退时后退。 */
    public void goBack() {
        // Does nothing at the first page or after the view has been destroyed.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // The WebView is destroyed before super, and the field is nulled so that later goBack
            // calls find null and do nothing.
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
