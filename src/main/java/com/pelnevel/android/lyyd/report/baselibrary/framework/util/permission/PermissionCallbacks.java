package com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission;

/**
 * Permission requests a fragment forwards to its host activity.
 */
public interface PermissionCallbacks {

    void requestPermissions(PermissionCallback listener);

    void requestPermissionsWithDefaultCode(PermissionCallback listener);

    void requestPermissionsForCode(int code, PermissionCallback listener);
}
