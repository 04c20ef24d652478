/*
 * Ends a user session and resets or exits the app through the AppLogoutHandler callbacks. logout
 * and logoutInBackground run the same sequence. It tears down logged-in services, wipes the stored
 * user and global state, clears the HTTP cache and drops the cached session. It then optionally
 * shows a toast and returns to the index page. The background variant posts this work through
 * HandlerUtil instead of running it in the caller.
 */
package com.pelnevel.android.lyyd.report.lifecycle;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.base.constant.AppConstants;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.messaging.BadgeUtil;
import com.pelnevel.android.lyyd.base.messaging.ChatHelper;
import com.pelnevel.android.lyyd.feedback.widget.ScreenShotService;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpClient;
import com.pelnevel.android.lyyd.report.baseapp.core.config.constant.BroadcastActions;
import com.pelnevel.android.lyyd.report.baseapp.core.helper.data.cache.holder.SessionCache;
import com.pelnevel.android.lyyd.report.baseapp.core.helper.widget.BroadcastSender;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.AppLogoutHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.LifeManagerSession;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionManager;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.module.vpn.VpnProvider;
import com.pelnevel.android.lyyd.report.baselibrary.framework.module.vpn.storage.VpnAccountStore;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.AnalyticsHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.HandlerUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageLoadUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.IntentUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.timetable.widget.desk.WidgetProvider;
import com.pelnevel.android.report.mobile_campus.commond.umeng.UmengPushHelper;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebStorage;

/**
 * 登出/重置处理器
 */
class SessionLogoutHandler implements AppLogoutHandler {
    @Override
    public void logout(Context lifecycle, final Application application, String logoutMsg, final boolean isNeedToIndex) {
        // Order matters: performLogout reads the current user's id for the push alias, and
        // clearUserData then replaces that user with an empty UserEntity.
        performLogout(application);
        clearUserData(application);
        clearNetworkCache(application);

        // The cached session is dropped after the data wipe, the same way in both logout paths.
        SessionCache.current = null;

        if (isNeedToIndex) {
            if (!TextUtils.isEmpty(logoutMsg)) {
                YBGToastUtil.show(application, logoutMsg);
            }
            // The index page is started from the caller's context before all activities are
            // finished. The cast requires the application to be a BaselibarayApplication.
            IntentUtil.startActivity(lifecycle, AppConstants.PAGE_INDEX, null);
            ((BaselibarayApplication) application).finishAllActivities();
        }
    }

    private static void performLogout(final Application application) {
        // With no logged-in user the service teardown is skipped, but the callers still clear user
        // data and the cache.
        if (!LifeManagerSession.isLoggedIn()) {
            return;
        }
        // Stops the screenshot service that AppInitializer starts on widget setup, session refresh
        // and logged-in start-up.
        application.stopService(new Intent(application, ScreenShotService.class));
        UmengPushHelper.deleteAlias2(application, SessionManager.getCurrentUser().getUserId());
        stopBackgroundWork();
        disableDeskWidgets(application);
        ChatHelper.logout2();

        onLogoutHook(application);
        clearWebData();
        AnalyticsHelper.onLogout();
        // The app badge count is reset to 0.
        BadgeUtil.setBadge(application, 0);
    }

    @Override
    public void resetApp(Application application) {
        ImageLoadUtil.clearCache();
        // The image cache is cleared even when application is null; only finishing the activities
        // needs it.
        if (application != null) {
            ((BaselibarayApplication) application).finishAllActivities();
        }
    }

    @Override
    public void exitProcess(Application application) {
        ((BaselibarayApplication) application).finishAllActivities();
        // Activities are finished first, then the process ends with status 0.
        System.exit(0);
    }

    @Override
    public void logoutInBackground(final Application application, final String errorMsg, final boolean showMessage) {
        // Posted through HandlerUtil, so the logout work runs as a posted task rather than
        // directly on the caller's stack.
        HandlerUtil.post(new Runnable() {
            @Override
            public void run() {
                performLogout(application);
                clearUserData(application);
                clearNetworkCache(application);
                SessionCache.current = null;
                if (showMessage) {
                    if (!TextUtils.isEmpty(errorMsg)) {
                        YBGToastUtil.show(application, errorMsg);
                    }
                    ((BaselibarayApplication) application).finishAllActivities();
                    // Unlike logout, this finishes the activities before starting the index page.
                    // It uses the application context because no activity context is passed in.
                    IntentUtil.startActivity(application.getApplicationContext(), AppConstants.PAGE_INDEX, null);
                }
            }
        });
    }

    /**
     * 登出后去除用户信息
     * @param application Application实例
     */
    private static void clearUserData(Application application) {
        SessionManager.updateUserInfo(new UserEntity());
        // Global parameter state is cleared together with the user entity.
        GlobalParamInfo.getInstance().clearAllState();
    }

    /**
     * 清除网络缓存
     * @param application Application实例
     */
    private static void clearNetworkCache(Application application) {
        HttpClient.clearCache();
    }

    /**
     * webview清除session
     */
    private static void clearWebData() {
        // Clears cookies and web storage for both the com.tencent.smtt WebView engine and the
        // platform android.webkit engine, since each keeps its own store. Each
        // CookieSyncManager.createInstance call comes before its CookieManager use, which older
        // platform versions require.
        CookieSyncManager.createInstance(BaselibarayApplication.getApplication());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        WebStorage.getInstance().deleteAllData();
        android.webkit.CookieSyncManager.createInstance(BaselibarayApplication.getApplication());
        android.webkit.CookieManager cookieManager2 = android.webkit.CookieManager.getInstance();
        cookieManager2.removeAllCookie();
        android.webkit.WebStorage.getInstance().deleteAllData();
    }

    private static void stopBackgroundWork() {
        // The VPN is logged out only when an instance exists, is opened and authorized, and
        // isConnected reports false. The stored VPN account is cleared in every case.
        if (VpnProvider.hasInstance() && !VpnProvider.isConnected() && VpnProvider.getInstance().isVpnOpened()
                && VpnProvider.getInstance().isAuthorized()) {
            VpnProvider.getInstance().logout();
        }
        VpnAccountStore.clearVpnInfo();
    }

    /**
     * 停用所有桌面小部件
     * @param application Application实例
     */
    private static void disableDeskWidgets(Application application) {
        // Same optional class lookup as in AppInitializer; if it fails, the array's second entry
        // is null.
        Class infoDeskWidget = null;
        try {
            infoDeskWidget = Class.forName("com.pelnevel.android.lyyd.authentication_code.widget.desk.AuthenticationDeskWidget");
        } catch (Exception e) {
        }
        Class clz[] = {WidgetProvider.class, infoDeskWidget};
        BroadcastSender.sendToWidgets(application, BroadcastActions.WIDGET_DISABLE, clz);
    }

    private static void onLogoutHook(Application application) {
    }

}
