/*
 * Stateless client for the home tabs: each method appends a fixed path to
 * ServerConstant.getBaseUrl() and sends no parameters. The tab and portal-module requests use
 * requestList with a JsonRequestCallback, while the iCampus, iOffice and ZHY requests use
 * requestObject with a JsonCallback. The base address is read on each call.
 */
package com.pelnevel.android.report.mobile_campus.module.main.repository;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerConstant;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseApi;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.UrlBuilder;

/**
 * 首页各 Tab 的数据接口：一级 Tab、微门户模块、iCampus、iOffice、ZHY。
 */
public class ListRepository extends BaseApi {
    public static final String PATH_TABS = "/mobileapi_ydxy/api/java/home/getMainTabs";
    public static final String PATH_MAIN_LIST = "/mobileapi_ydxy/api/java/home/getMainList";
    public static final String PATH_CAMPUS_LIST = "/mobileapi_ydxy/api/java/home/getICampusList";
    public static final String PATH_OFFICE_LIST = "/mobileapi_ydxy/api/java/home/getIOfficeList";
    public static final String PATH_ZHY_DATA = "/mobileapi_ydxy/api/java/home/getZhyData";

    /**
     * Returns the first-level tabs as a list.
     */
    public <T> void getTabs(JsonRequestCallback<T> callback) {
        requestList(UrlBuilder.build(ServerConstant.getBaseUrl() + PATH_TABS, null), callback);
    }

    public <T> void getMainList(JsonRequestCallback<T> callback) {
        requestList(UrlBuilder.build(ServerConstant.getBaseUrl() + PATH_MAIN_LIST, null), callback);
    }

    /**
     * A single object rather than a list, so the caller's callback parses one object.
     */
    public <T> void getCampusList(JsonCallback<T> callback) {
        requestObject(UrlBuilder.build(ServerConstant.getBaseUrl() + PATH_CAMPUS_LIST, null), callback);
    }

    public <T> void getOfficeList(JsonCallback<T> callback) {
        requestObject(UrlBuilder.build(ServerConstant.getBaseUrl() + PATH_OFFICE_LIST, null), callback);
    }

    /**
     * ZHYFragment calls this with a ZhyBean callback on the first load, on pull-to-refresh and on
     * retry.
     */
    public <T> void getZhyData(JsonCallback<T> callback) {
        requestObject(UrlBuilder.build(ServerConstant.getBaseUrl() + PATH_ZHY_DATA, null), callback);
    }
}
