/*
 * Device-binding client whose domain is fixed at construction and prefixes both request paths. The
 * two bindDevice overloads differ only by argument count: the two-argument form calls the check
 * path, the four-argument form calls the bind path.
 */
package com.pelnevel.android.report.mobile_campus.module.main.service;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseApi;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备绑定接口，发往扫码结果给出的 domain：查询设备是否已绑定、绑定设备。
 */
public class DeviceBindService extends BaseApi {
    public static final String PATH_CHECK = "/mobileapi_ydxy/open/device/checkBind";
    public static final String PATH_BIND = "/mobileapi_ydxy/api/device/bind";
    private final String domain;

    public DeviceBindService(String domain) {
        // A null domain becomes empty, so the request URL is then just the path.
        this.domain = domain == null ? "" : domain;
    }

    /** 查询 deviceId 是否已在 domain 绑定：成功即已绑定 */
    public <T> void bindDevice(String deviceId, JsonCallback<T> callback) {
        Map<String, String> params = new HashMap<>();
        // A null deviceId is sent as an empty string, so the key is always present.
        params.put("deviceId", deviceId == null ? "" : deviceId);
        requestObject(UrlBuilder.build(domain + PATH_CHECK, params), callback);
    }

    /** 绑定设备 */
    public <T> void bindDevice(String type, String deviceId, String deviceModel, JsonCallback<T> callback) {
        Map<String, String> params = new HashMap<>();
        // type is sent as given, null included, while deviceId and deviceModel default to empty
        // strings.
        params.put("type", type);
        params.put("deviceId", deviceId == null ? "" : deviceId);
        params.put("deviceModel", deviceModel == null ? "" : deviceModel);
        requestObject(UrlBuilder.build(domain + PATH_BIND, params), callback);
    }
}
