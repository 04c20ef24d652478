/*
 * Stateless client for two home message endpoints; each sends a list request to
 * ServerConstant.getBaseUrl() plus a fixed path, with no parameters.
 */
package com.pelnevel.android.report.mobile_campus.module.main.repository;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerConstant;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseApi;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.UrlBuilder;

/**
 * 首页消息类接口：登录后弹窗图片、首页消息项。
 */
public class MessageRepository extends BaseApi {
    public static final String PATH_BANNERS = "/mobileapi_ydxy/api/java/home/getBanners";
    public static final String PATH_MESSAGES = "/mobileapi_ydxy/api/java/home/getHomeMessages";

    /**
     * Forwards the callback as it is, without checking it.
     */
    public <T> void getBanners(JsonRequestCallback<T> callback) {
        requestList(UrlBuilder.build(ServerConstant.getBaseUrl() + PATH_BANNERS, null), callback);
    }

    public <T> void getMessages(JsonRequestCallback<T> callback) {
        // A null callback means no request is sent at all.
        if (callback == null) {
            return;
        }
        requestList(UrlBuilder.build(ServerConstant.getBaseUrl() + PATH_MESSAGES, null), callback);
    }
}
