/*
 * Turns on cookie handling for the X5 engine; it reads the static application instance, so it must
 * run after BaselibarayApplication.onCreate has set it.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.init;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

/**
 * 启动时初始化网页内核：建立 Cookie 同步并允许网页 Cookie，之后各网页共用同一份 Cookie。
 */
public class WebViewInitializer {

    public void init() {
        CookieSyncManager.createInstance(BaselibarayApplication.getApplication());
        CookieManager.getInstance().setAcceptCookie(true);
    }
}
