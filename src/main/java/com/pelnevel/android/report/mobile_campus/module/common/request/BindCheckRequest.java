/*
 * Checks and binds the device for the session user. checkDevice reads the user and device id when
 * it is called and returns an unsent RequestCall with its own callback, so it does not depend on
 * destroy. bindDevice sends at once through the callback set by setCallback.
 */
package com.pelnevel.android.report.mobile_campus.module.common.request;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;

/**
 * 设备校验与设备绑定：当前用户是否已在本机验证过，把本机绑定到当前用户。data 为 true/false。
 */
public class BindCheckRequest extends CampusRequest {
    public static final String PATH_CHECK_DEVICE = "/mobileapi_ydxy/api/device/check";
    public static final String PATH_BIND_DEVICE = "/mobileapi_ydxy/api/device/bind";

    public BindCheckRequest setCallback(JsonCallback<Boolean> callback) {
        bindCallback(callback);
        return this;
    }

    /**
     * 本机是否已是当前用户验证过的设备；返回的请求调用 request 时发出。
     */
    public RequestCall checkDevice(JsonCallback<Boolean> callback) {
        return new RequestCall(build(PATH_CHECK_DEVICE, "userId", currentUserId(),
                "deviceId", com.pelnevel.android.lyyd.report.baselibrary.framework.util.NetworkUtil.getDeviceId()), callback);
    }

    public void bindDevice(String deviceId, String deviceInfo) {
        // The device id here is whatever the caller passes, not the one read in checkDevice.
        send(build(PATH_BIND_DEVICE, "userId", currentUserId(), "deviceId", deviceId, "deviceInfo", deviceInfo));
    }
}
