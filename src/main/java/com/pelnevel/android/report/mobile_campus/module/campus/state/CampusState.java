/*
 * Posts scanned QR content to the server endpoint that matches its kind. Each request carries the
 * session user's id and type, which are empty strings when no one is logged in. Every withXxx
 * method and requestScanLogin writes the same shared callback field, so the callback bound last
 * receives the response of every later submit. After destroy, submits send nothing.
 */
package com.pelnevel.android.report.mobile_campus.module.campus.state;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.report.mobile_campus.module.common.request.CampusRequest;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.ScanURL;

/**
 * 扫一扫结果的服务器接口：先用 withXxxCallback 设回调，再调用提交方法。
 * 微信 / BPM 二维码换取跳转地址，会议签到等扫码内容提交（可带经纬度），扫码登录确认。
 * destroy 之后不再发出请求。
 */
public class CampusState extends CampusRequest {
    public static final String PATH_SCAN_WECHAT = "/mobileapi_ydxy/api/java/scan/weChat";
    public static final String PATH_SCAN_BPM = "/mobileapi_ydxy/api/java/scan/bpm";
    public static final String PATH_SCAN_SUBMIT = "/mobileapi_ydxy/api/java/scan/submit";
    public static final String PATH_SCAN_LOCATION = "/mobileapi_ydxy/api/java/scan/submitWithLocation";
    public static final String PATH_SCAN_LOGIN = "/mobileapi_ydxy/api/java/scan/login";

    /**
     * Returns this so that a submit call can be chained straight after binding the callback.
     */
    public CampusState withCallback(JsonCallback<String> callback) {
        bindCallback(callback);
        return this;
    }

    public CampusState withWeChatCallback(JsonCallback<ScanURL> callback) {
        bindCallback(callback);
        return this;
    }

    public CampusState withBpmCallback(JsonCallback<ScanURL> callback) {
        bindCallback(callback);
        return this;
    }

    /** 微信二维码：服务器返回要打开的地址（ScanURL.jumpUrl） */
    public void scanWeChat(String result) {
        send(build(PATH_SCAN_WECHAT, "content", result, "userId", currentUserId(), "userType", currentUserType()));
    }

    /** BPM 流程二维码：服务器返回要打开的地址（ScanURL.jumpUrl） */
    public void scanBpm(String result) {
        send(build(PATH_SCAN_BPM, "content", result, "userId", currentUserId(), "userType", currentUserType()));
    }

    /** 提交扫码内容（会议签到等） */
    public void submitScan(String result) {
        send(build(PATH_SCAN_SUBMIT, "content", result, "userId", currentUserId(), "userType", currentUserType()));
    }

    /** 提交扫码内容和当前经纬度（空串表示不带位置） */
    public void submitScanWithLocation(String result, String longitude, String latitude) {
        // Longitude and latitude go out as given; null values are sent as empty strings by build.
        send(build(PATH_SCAN_LOCATION, "content", result, "longitude", longitude, "latitude", latitude,
                "userId", currentUserId(), "userType", currentUserType()));
    }

    /**
     * 扫码登录：确认用本账号登录扫到的网页端，execute 时发出。
     */
    public ScanLoginCall requestScanLogin(JsonCallback<String> callback) {
        // The callback is bound now, but the request is sent only by ScanLoginCall.execute, which
        // uses whatever callback is bound at that moment.
        bindCallback(callback);
        return new ScanLoginCall();
    }

    /**
     * An inner class, so execute goes through this instance's send and therefore stops working
     * after destroy.
     */
    public class ScanLoginCall {
        public void execute(String scanResult) {
            send(build(PATH_SCAN_LOGIN, "content", scanResult, "userId", currentUserId(), "userType", currentUserType()));
        }
    }
}
