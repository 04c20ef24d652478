/*
 * Reports the logged-in user's position to the school server, with one upload per call to upload.
 * Given coordinates are sent straight away. Otherwise, if locating is allowed, a one-shot AMap
 * client is created lazily, its single result is turned into coordinates and an address, and the
 * client is destroyed before sending. Location problems reach the listener with FLAG_LOCATE,
 * request or server problems with FLAG_UPLOAD, and success with the time stamped just before the
 * request.
 */
package com.pelnevel.android.lyyd.report.baseapp.service.location.upload.impl.task;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpClient;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.UrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.core.data.local.school.config.SchoolConfigManager;
import com.pelnevel.android.lyyd.report.baseapp.service.location.upload.impl.listener.LocationUploadListener;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionManager;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 登录用户的位置上报：给定经纬度时直接上报；为空且允许定位时先单次定位再上报
 */
public class LocationUploader {

    /** 位置上报接口路径 */
    public static final String PATH = "/mobileapi_ydxy/api/java/location/upload";

    public static final int FLAG_LOCATE = 0;
    public static final int FLAG_UPLOAD = 1;

    private final LocationUploadListener listener;
    /**
     * Lives from init until the first location result or stop; after that, a later upload builds a
     * new one.
     */
    private AMapLocationClient client;

    public LocationUploader(LocationUploadListener listener) {
        this.listener = listener;
    }

    /**
     * 创建单次定位的定位客户端
     */
    public void init() {
        Context context = BaselibarayApplication.getApplication();
        // Calling init again while a client exists does nothing, and without an application
        // context no client is made.
        if (context == null || client != null) {
            return;
        }
        try {
            client = new AMapLocationClient(context);
            AMapLocationClientOption option = new AMapLocationClientOption();
            // One-shot mode makes the client report a single result, matching the single upload
            // each call makes.
            option.setOnceLocation(true);
            option.setNeedAddress(true);
            client.setLocationOption(option);
        } catch (Throwable e) {
            client = null;
        }
    }

    /**
     * 上报位置
     * @param longitude 经度，空时定位获取
     * @param latitude  纬度，空时定位获取
     * @param locate    经纬度为空时是否先定位
     */
    public void upload(String longitude, String latitude, boolean locate) {
        if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
            // Supplied coordinates skip locating entirely and are sent with an empty address. Both
            // must be non-empty, so one missing value triggers locating.
            send(longitude, latitude, "");
            return;
        }
        if (!locate) {
            fail(FLAG_LOCATE, "没有位置信息");
            return;
        }
        if (client == null) {
            init();
        }
        if (client == null) {
            fail(FLAG_LOCATE, "定位不可用");
            return;
        }
        // Each upload replaces the listener, so only the latest call's handler receives the
        // result.
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // The client is destroyed before sending, so the one-shot client is not reused and
                // the next locating upload goes through init again.
                stop();
                if (location == null || location.getErrorCode() != 0) {
                    fail(FLAG_LOCATE, location == null ? "定位失败" : location.getErrorInfo());
                    return;
                }
                // Coordinates are sent as the default double text; for example, 116.4 becomes
                // "116.4".
                send(String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()),
                        location.getAddress());
            }
        });
        try {
            client.startLocation();
        } catch (Throwable e) {
            fail(FLAG_LOCATE, "定位失败");
        }
    }

    /**
     * 停止定位
     */
    public void stop() {
        if (client != null) {
            try {
                client.stopLocation();
                client.onDestroy();
            } catch (Throwable ignored) {
            }
            client = null;
        }
    }

    private void send(String longitude, String latitude, String address) {
        UserEntity user = SessionManager.getCurrentUser();
        // The time is formatted once before the request and handed back in onSuccess, so it marks
        // when the upload was sent, not when the server answered.
        final String nowTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        Map<String, String> params = new HashMap<>();
        params.put("userId", user.getUserId() == null ? "" : user.getUserId());
        params.put("userType", user.getUserType() == null ? "" : user.getUserType());
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("address", address == null ? "" : address);
        params.put("time", nowTime);
        HttpClient.post(UrlBuilder.build(SchoolConfigManager.getInstance().getSchoolUrl() + PATH, params),
                new JsonCallback<String>(String.class) {
                    @Override
                    public void onSuccess(String code, String msg, String json, String data, Object tag) {
                        // Only server code "0" counts as success; any other code is reported with
                        // the server message under FLAG_UPLOAD.
                        if ("0".equals(code)) {
                            if (listener != null) {
                                listener.onSuccess(FLAG_UPLOAD, msg, nowTime);
                            }
                        } else {
                            fail(FLAG_UPLOAD, msg);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg, String detail, Object tag) {
                        fail(FLAG_UPLOAD, msg);
                    }
                });
    }

    private void fail(int flag, String error) {
        if (listener != null) {
            listener.onFailure(flag, error);
        }
    }
}
