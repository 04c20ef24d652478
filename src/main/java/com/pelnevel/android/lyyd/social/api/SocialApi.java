/*
 * Builds the circle's request URLs from the server base plus a fixed path, and passes them with
 * the caller's callback to BaseApi's requestObject for single objects or requestList for lists.
 * params turns alternating key/value strings into the request parameter object.
 */
package com.pelnevel.android.lyyd.social.api;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseApi;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.UrlBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RequestParamUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of the campus circle.
 */
public class SocialApi extends BaseApi {

    private static String url(String method) {
        // For example, url("getPosts") gives the server URL followed by
        // /mobileapi_ydxy/api/java/social/getPosts.
        return ServerUrls.getServerUrl() + "/mobileapi_ydxy/api/java/social/" + method;
    }

    private static Object params(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        // Pairs are read two at a time, so a trailing key with no value is skipped: ("a", "1",
        // "b") yields only a=1. Null values are sent as empty strings.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
        return RequestParamUtil.fromMap(map);
    }

    public <T> void getUserInfo(String schoolId, String userId, String userType, JsonCallback<T> callback) {
        requestObject(UrlBuilder.build(url("getUserInfo"), params("xxdm", schoolId, "userId", userId, "userType", userType)), callback);
    }

    /** Names of the users followed by (type "following") or following (type "follower") the user. */
    public <T> void getUserList(String type, JsonRequestCallback<T> callback) {
        requestList(UrlBuilder.build(url("getUserList"), params("type", type)), callback);
    }

    /** Posts, all of them or (userId not empty) those of one user. */
    public <T> void getPosts(String userId, JsonRequestCallback<T> callback) {
        requestList(UrlBuilder.build(url("getPosts"), params("userId", userId)), callback);
    }

    public <T> void getMessages(JsonRequestCallback<T> callback) {
        // This request has no parameters, so null is passed to UrlBuilder.
        requestList(UrlBuilder.build(url("getMessages"), null), callback);
    }
}
