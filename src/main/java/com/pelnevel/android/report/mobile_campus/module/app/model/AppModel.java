/*
 * Builds the campus app API requests and passes each reply to the caller's callback. Every method
 * joins ServerConstant's base URL with a fixed path and encodes a parameter map through
 * RequestParamUtil and UrlBuilder. It then uses BaseApi's requestList for list replies or
 * requestObject for single values. No state is kept between calls, so one instance can serve any
 * number of requests.
 */
package com.pelnevel.android.report.mobile_campus.module.app.model;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerConstant;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseApi;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.UrlBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RequestParamUtil;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDXYBannerInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用相关接口：应用分组列表、应用页轮播图、应用状态检查、密码校验。
 */
public class AppModel extends BaseApi {

    /**
     * The paths are relative. The base URL is read again on every call, so a changed base applies
     * to the next request.
     */
    static final String PATH_APP_LIST = "/mobileapi_ydxy/api/app/getAppList";
    static final String PATH_BANNER_LIST = "/mobileapi_ydxy/api/app/getBannerList";
    static final String PATH_CHECK_APP_STATE = "/mobileapi_ydxy/api/app/checkAppState";
    static final String PATH_VERIFY_PASSWORD = "/mobileapi_ydxy/api/user/verifyPassword";

    /**
     * 当前用户的应用分组（常用应用组 TYPE 为 "0"）。
     */
    public void loadAppGroups(JsonRequestCallback<YDAPPInfo> callback) {
        // Both list requests send an empty parameter map. Each reply item is parsed into the class
        // given to the JsonRequestCallback's constructor.
        requestList(UrlBuilder.build(ServerConstant.getBaseUrl() + PATH_APP_LIST, RequestParamUtil.fromMap(new HashMap<String, String>())), callback);
    }

    public void loadBanners(JsonRequestCallback<YDXYBannerInfo> callback) {
        requestList(UrlBuilder.build(ServerConstant.getBaseUrl() + PATH_BANNER_LIST, RequestParamUtil.fromMap(new HashMap<String, String>())), callback);
    }

    /**
     * 打开应用前检查应用状态；返回的 data 是学校对该应用的公告（可为空）。
     */
    public void checkAppState(String appId, JsonCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("YYID", appId);
        // requestObject delivers one value rather than a list, which matches the
        // JsonCallback<String> the caller supplies.
        requestObject(UrlBuilder.build(ServerConstant.getBaseUrl() + PATH_CHECK_APP_STATE, RequestParamUtil.fromMap(param)), callback);
    }

    /**
     * 校验当前用户的登录密码。
     */
    public void verifyPassword(String password, JsonCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("password", password);
        // The password is sent under the key "password" through the same parameter path as every
        // other request in this class.
        requestObject(UrlBuilder.build(ServerConstant.getBaseUrl() + PATH_VERIFY_PASSWORD, RequestParamUtil.fromMap(param)), callback);
    }
}
