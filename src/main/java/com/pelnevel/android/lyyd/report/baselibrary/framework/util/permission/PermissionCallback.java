package com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission;

import java.util.List;

/**
 * Result of a runtime permission request made through BaseActivity.requestPermission. Subclasses
 * override the outcomes they care about; both are empty by default.
 */
public abstract class PermissionCallback {

    /**
     * All asked permissions are held.
     */
    public void onGranted(int requestCode, List<String> perms) {
    }

    /**
     * At least one permission was refused; perms lists the refused ones.
     */
    public void onDenied(int requestCode, List<String> perms) {
    }
}
