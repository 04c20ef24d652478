/*
 * Reports whether the package com.yiban.app is installed by asking PackageManager for its info; a
 * NameNotFoundException means it is not installed.
 */
package com.pelnevel.android.report.mobile_campus.module.app.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 易班：手机上装有易班客户端时，易班入口交给客户端，不再显示内嵌页面。
 */
public final class YiBanChecker {
    static final String YIBAN_PACKAGE = "com.yiban.app";

    private YiBanChecker() {
    }

    public static boolean isYiBanBound(Context context) {
        try {
            // Only whether the lookup succeeds matters, and the returned info is discarded.
            context.getPackageManager().getPackageInfo(YIBAN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
