/*
 * Sends an app tap to the right page. jumpToApp checks LX in a fixed order: native, then plugin,
 * then H5 (LX 2 or 6, or any app with a URL). openNativeApp starts the route stored in the app.
 * The H5, plugin and web-page openers all start AppConstants.APP_WEB_PAGE with a Bundle whose
 * appInfo is a YDAPPInfo.DATABean, plus flags that select how the container loads it. Push extras
 * and bare URLs are first turned into that bean, so they follow the same paths.
 */
package com.pelnevel.android.report.mobile_campus.module.app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.constant.AppConstants;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.IntentUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.report.mobile_campus.commond.jpush.JPushExtraBean;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;

/**
 * 打开应用：按应用类型 LX，H5 应用进网页容器，原生应用进它的路由，推送消息跳到它的目标。
 * LX："1" 原生，"2" / "6" H5，"4" 插件（网页容器直接加载地址）。
 */
public final class AppJumpUtil {

    public static final String LX_NATIVE = "1";
    public static final String LX_H5 = "2";
    public static final String LX_PLUGIN = "4";
    public static final String LX_SERVER_PATH = "6";

    private AppJumpUtil() {
    }

    /**
     * 按应用类型打开应用。
     */
    public static void jumpToApp(Context context, AppInfo app) {
        // A null context or app is logged and ignored rather than thrown.
        if (context == null || app == null) {
            LogUtil.error(AppJumpUtil.class, "jumpToApp: context or app is null");
            return;
        }
        String lx = app.getLX();
        // LX is compared with equals on the constant, so a null LX matches no type and falls
        // through to the URL check.
        if (LX_NATIVE.equals(lx)) {
            openNativeApp(context, app);
        } else if (LX_PLUGIN.equals(lx)) {
            openPluginApp(context, AppConstants.APP_JUMP_SOURCE, app);
        } else if (LX_H5.equals(lx) || LX_SERVER_PATH.equals(lx) || !TextUtils.isEmpty(app.getURL())) {
            openH5App(context, AppConstants.APP_JUMP_SOURCE, app);
        } else {
            LogUtil.error(AppJumpUtil.class, "jumpToApp: no target for app " + app.getYYID());
        }
    }

    /**
     * 原生应用：URL 存的是页面路由，没有时用 YYID 作路由。
     */
    public static void openNativeApp(Context context, AppInfo app) {
        // Example: URL "" with YYID "abc" routes to "abc", and a non-empty URL always wins over
        // YYID. If both are empty, nothing starts and nothing is logged.
        String route = TextUtils.isEmpty(app.getURL()) ? app.getYYID() : app.getURL();
        if (TextUtils.isEmpty(route)) {
            return;
        }
        Bundle bundle = new Bundle();
        // The native page gets the original AppInfo unconverted, unlike the web openers, which
        // convert it with toBean.
        bundle.putSerializable("appInfo", app);
        try {
            IntentUtil.startActivity(context, route, bundle);
        } catch (ActivityNotFoundException e) {
            LogUtil.error(AppJumpUtil.class, "no page for route " + route);
        }
    }

    /**
     * H5 应用：在网页容器里带登录凭证打开。
     */
    public static void openH5App(Context context, String source, AppInfo app) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("appInfo", toBean(app));
        // openPluginApp builds the same Bundle except that it sets isLoadOnly instead of h5.
        bundle.putBoolean("h5", true);
        bundle.putString("source", source);
        IntentUtil.startActivity(context, AppConstants.APP_WEB_PAGE, bundle);
    }

    /**
     * 插件应用：网页容器直接加载应用地址。
     */
    public static void openPluginApp(Context context, String source, AppInfo app) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("appInfo", toBean(app));
        bundle.putBoolean("isLoadOnly", true);
        bundle.putString("source", source);
        IntentUtil.startActivity(context, AppConstants.APP_WEB_PAGE, bundle);
    }

    /**
     * 在网页容器里直接打开一个地址，title 作页面标题。
     */
    public static void openUrl(Context context, String title, String url) {
        // openUrl is the non-forced case of openWebPageWithButton, so a null context or an empty
        // url is ignored silently.
        openWebPageWithButton(context, title, url, false);
    }

    /**
     * 推送消息：按消息里的应用字段打开应用。
     */
    public static void jumpByPushExtra(Context context, JPushExtraBean extra) {
        if (extra == null) {
            return;
        }
        Gson gson = new Gson();
        // The extra is written to JSON and read back as a DATABean, so only fields whose JSON
        // names match carry over. The result then goes through the same LX dispatch as a tapped
        // app.
        jumpToApp(context, gson.fromJson(gson.toJson(extra), YDAPPInfo.DATABean.class));
    }

    /**
     * 打开网页；force 为 true 时页面不能返回（如强制修改密码）。
     */
    public static void openWebPageWithButton(Context context, String title, String url, boolean force) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        YDAPPInfo.DATABean bean = new YDAPPInfo.DATABean();
        // No real app stands behind this page: YYID is empty, LX is LX_H5, and isLoadOnly tells
        // the container to load url directly.
        bean.setYYID("");
        bean.setYYMC(title);
        bean.setURL(url);
        bean.setLX(LX_H5);
        Bundle bundle = new Bundle();
        bundle.putSerializable("appInfo", bean);
        bundle.putString("navigationBarTitle", title);
        bundle.putBoolean("isLoadOnly", true);
        // With force false the back button stays, which is how openUrl behaves.
        bundle.putBoolean("isHideBack", force);
        IntentUtil.startActivity(context, AppConstants.APP_WEB_PAGE, bundle);
    }

    /**
     * 网页容器按 YDAPPInfo.DATABean 读取应用，其它 AppInfo 子类先转成它。
     */
    private static YDAPPInfo.DATABean toBean(AppInfo app) {
        // A DATABean passes through as the same object. Any other AppInfo is copied through Gson,
        // and fields that DATABean lacks are lost.
        if (app instanceof YDAPPInfo.DATABean) {
            return (YDAPPInfo.DATABean) app;
        }
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(app), YDAPPInfo.DATABean.class);
    }
}
