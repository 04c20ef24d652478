/*
 * Reads connectivity, device and package facts through Android system services. Methods that take
 * a context return false, "" or 0 for a null context instead of failing. The no-argument forms
 * take the application instance from BaselibarayApplication, so their answers depend on it having
 * been set.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

/**
 * Network state, device id and app version helpers. The no-context forms use the application.
 */
public final class NetworkUtil {

    private NetworkUtil() {
    }

    /**
     * May be null before the application is set; getDeviceId and packageInfo both treat a null
     * context as unknown.
     */
    private static Context app() {
        return BaselibarayApplication.getApplication();
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager, no active network, or a network that is not yet connected all count
        // as offline.
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // True only when the active network is connected and its type is Wi-Fi, so a connected
        // mobile network gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * The device's ANDROID_ID ("" when unknown).
     */
    public static String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceId() {
        return getDeviceId(app());
    }

    /**
     * 设备信息：厂商 型号 系统版本
     */
    public static String getDeviceInfo() {
        // Joins three build values with spaces: maker X, model Y and release 9 give "X Y Android
        // 9".
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    /**
     * Flags 0 asks only for the basic package record. A lookup failure gives null, which both
     * version getters turn into a default.
     */
    private static PackageInfo packageInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppVersionName() {
        PackageInfo info = packageInfo(app());
        // A missing record and a null versionName both give "", so callers never receive null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // Returns 0 when the package record cannot be read.
        return info == null ? 0 : info.versionCode;
    }
}
