package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for Tencent X5's GeolocationPermissionsCallback: answers a page's request to use the
 * device location (backed by android.webkit.GeolocationPermissions.Callback).
 */
public interface GeolocationPermissionsCallback {
    void invoke(String origin, boolean allow, boolean retain);
}
