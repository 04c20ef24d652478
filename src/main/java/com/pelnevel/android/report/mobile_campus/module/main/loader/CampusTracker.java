/*
 * Loads the guest home-page module list: withCallback stores a MainList callback and returns this
 * for chaining, and load then sends a list request with no query parameters.
 */
package com.pelnevel.android.report.mobile_campus.module.main.loader;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerConstant;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseApi;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.UrlBuilder;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;

/**
 * 游客（未登录）首页模块的加载：withCallback 设回调，load 发请求。
 */
public class CampusTracker extends BaseApi {
    public static final String PATH_GUEST_MAIN_LIST = "/mobileapi_ydxy/open/home/getMainList";
    private JsonRequestCallback<MainList> callback;

    public CampusTracker withCallback(JsonRequestCallback<MainList> callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Without a callback the call returns and no request goes out, so withCallback must run first;
     * the URL is rebuilt from ServerConstant.getBaseUrl() on each call, so a changed base address
     * applies to the next load.
     */
    public void load() {
        if (callback == null) {
            return;
        }
        requestList(UrlBuilder.build(ServerConstant.getBaseUrl() + PATH_GUEST_MAIN_LIST, null), callback);
    }
}
