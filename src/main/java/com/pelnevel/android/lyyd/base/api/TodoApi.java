/*
 * Requests the urgent to-do list as a single object result. The URL is built from the server base
 * URL plus a fixed path, not from a URL provider.
 */
package com.pelnevel.android.lyyd.base.api;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerConstant;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseApi;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.UrlBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RequestParamUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 待办
 */
public class TodoApi extends BaseApi {

    /**
     * 加载紧急待办列表
     */
    public <T> void loadUrgentList(JsonCallback<T> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("pageNum", "1");
        // Page 1 with a page size of 100000 asks for the whole list in one response, so the code
        // makes no further paging calls.
        param.put("pageSize", "100000");

        requestObject(UrlBuilder.build(ServerConstant.getBaseUrl() + "/mobileapi_ydxy/api/java/todoitem/getUrgentList"
                        , RequestParamUtil.fromMap(param)
                )
                ,callback);
    }
}
