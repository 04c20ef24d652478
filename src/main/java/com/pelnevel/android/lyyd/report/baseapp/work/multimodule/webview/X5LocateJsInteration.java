/*
 * Exposes page-callable methods, each marked JavascriptInterface and empty here, so a page can
 * call any of them without effect until a subclass overrides it; subclasses answer the page
 * through the protected WebView, for example with X5JSUtil.callJs.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview;

import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

/**
 * 轻应用页面的 JS 接口（注册名 ybgLightApp）：定位、应用/学校信息、Wi-Fi、录音、选文件等。
 * 各方法在此为空实现，由网页容器按需重写。
 */
public class X5LocateJsInteration {
    /**
     * Page WebView given at construction, kept for subclasses to call back into the page.
     */
    protected WebView mWebView;

    public X5LocateJsInteration(WebView webView) {
        this.mWebView = webView;
    }

    /** 地图 SDK 定位，结果回传 funFromjs(地址, 纬度, 经度, 设备号, 详情)。 */
    @JavascriptInterface
    public void clickOnAndroid() {
    }

    /** 系统定位，结果回传 funFromjs。 */
    @JavascriptInterface
    public void clickOnAndroidSystem() {
    }

    @JavascriptInterface
    public void closeWindow() {
    }

    @JavascriptInterface
    public void commitShare(String json) {
    }

    @JavascriptInterface
    public void getAppName() {
    }

    @JavascriptInterface
    public void getSchoolName() {
    }

    @JavascriptInterface
    public void getUpdateTime() {
    }

    @JavascriptInterface
    public void getValidTime() {
    }

    @JavascriptInterface
    public void getWifiInfo() {
    }

    @JavascriptInterface
    public void openBrowser(String url) {
    }

    @JavascriptInterface
    public void record() {
    }

    @JavascriptInterface
    public void recordEnd() {
    }

    @JavascriptInterface
    public void recordStart() {
    }

    @JavascriptInterface
    public void selectFile() {
    }

    @JavascriptInterface
    public void selectPicture() {
    }

    @JavascriptInterface
    public void selectVideo() {
    }

    @JavascriptInterface
    public void signInSuccess() {
    }
}
