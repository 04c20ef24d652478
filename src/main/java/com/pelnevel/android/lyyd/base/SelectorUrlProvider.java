/*
 * Builds full URLs for the person-selector API by joining the school base URL, the API root,
 * "/api/selector/" and an endpoint name.
 */
package com.pelnevel.android.lyyd.base;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerConstant;

/**
 * 人员选择器接口地址：按接口名拼成 "学校地址/mobileapi_ydxy/api/selector/接口名"
 */
public class SelectorUrlProvider {

    /**
     * Built once when the class loads from the API root.
     */
    public static final String MODULE_PATH = ServerConstant.API_ROOT + "/api/selector/";

    public String getUrl(String key) {
        // The base URL is read on every call; the key is appended as given, without encoding.
        return ServerConstant.getBaseUrl() + MODULE_PATH + key;
    }
}
