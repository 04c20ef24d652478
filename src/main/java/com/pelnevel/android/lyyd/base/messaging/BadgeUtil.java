/*
 * Tracks an app icon badge count in BadgeStore and mirrors it onto the launcher icon where it can.
 * increaseBadge and decreaseBadge read the stored count, adjust it and pass it to setBadge.
 * setBadge sends the number to the launcher only when the system switch allows it, and stores it
 * either way. The launcher is updated only on Huawei ROMs, through the launcher's badge content
 * provider, naming the app's launch activity.
 */
package com.pelnevel.android.lyyd.base.messaging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;
import com.pelnevel.android.lyyd.report.baseapp.data.local.cache.app.badge.store.BadgeStore;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RomUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.badge.launcher.DefaultHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.badge.launcher.Helper;

public class BadgeUtil {

    public static void increaseBadge(Context context) {
        setBadge(context, getBadge() + 1);
    }

    /**
     * The count stops at zero: a stored 0 leaves both the store and the launcher untouched.
     */
    public static void decreaseBadge(Context context) {
        int num = getBadge();
        if (num > 0) {
            setBadge(context, --num);
        }
    }

    public static void setBadge(Context context, int num) {
        SystemSwitch systemSwitch = GlobalParamInfo.getInstance().getSystemSwitch();
        // A missing SystemSwitch counts as enabled; only an app_application_mark of "0" skips the
        // launcher update.
        if (systemSwitch == null || !"0".equals(systemSwitch.getApp_application_mark())) {
            applyBadge(context, num);
        }
        // The stored count changes even when the launcher does not, so getBadge still counts
        // changes made while the switch is off.
        BadgeStore.setCount(num);
    }

    public static int getBadge() {
        return BadgeStore.getCount();
    }

    private static void applyBadge(Context context, int num) {
        if (RomUtil.isHuawei()) {
            Bundle bundle = new Bundle();
            bundle.putString("package", context.getPackageName());
            bundle.putString("class", getLauncherClassName(context));
            bundle.putInt("badgenumber", num);
            // Passes the package, the launch activity class and the number to the provider's
            // change_badge method.
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, bundle);
        }
    }

    private static String getLauncherClassName(Context context) {
        ComponentName componentName = getLauncherComponent(context);
        // With no launch intent or no component, the class name is an empty string.
        return componentName == null ? "" : componentName.getClassName();
    }

    private static ComponentName getLauncherComponent(Context context) {
        ComponentName componentName = null;
        final PackageManager packageManager = context.getPackageManager();
        Intent launchIntent = packageManager
                .getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent != null) {
            componentName = launchIntent.getComponent();
        }
        return componentName;
    }

    private static final Helper helper = createHelper();

    private static Helper createHelper() {
        return pickHelper(new Class[] {
                DefaultHelper.class,
        });
    }

    // 返回第一个受支持的实现，都不支持时返回null
    private static Helper pickHelper(Class[] helpers) {
        Helper helper = null;
        try {
            // Classes are tried in array order. An exception while creating or querying one ends
            // the loop, so later classes are not tried.
            for (Class h : helpers) {
                Helper candidate = (Helper) h.newInstance();
                if (candidate.isSupported()) {
                    return candidate;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return helper;
    }

}
