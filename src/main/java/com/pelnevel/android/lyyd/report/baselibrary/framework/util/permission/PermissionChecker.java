package com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;

/**
 * Start-up check of the storage permission the app needs for downloads, photos and caches: asks
 * for it on the top screen when it is not held.
 */
public final class PermissionChecker {

    private PermissionChecker() {
    }

    public static boolean isStorageGranted() {
        return ContextCompat.checkSelfPermission(BaselibarayApplication.getApplication(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static void check() {
        if (isStorageGranted()) {
            return;
        }
        Activity top = BaselibarayApplication.getApplication().getTopActivity();
        if (top instanceof BaseActivity) {
            ((BaseActivity) top).requestStoragePermission(new PermissionCallback() {
            });
        }
    }
}
