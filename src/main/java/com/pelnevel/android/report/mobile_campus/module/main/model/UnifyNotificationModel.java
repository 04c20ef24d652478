/*
 * Requests one page of unified notifications; an optional base address set with setBaseUrl
 * replaces the school server address as the prefix of the path.
 */
package com.pelnevel.android.report.mobile_campus.module.main.model;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerConstant;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseApi;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 统一通知接口：按分类与关键字分页取通知。baseUrl 为首页模块给出的地址前缀。
 */
public class UnifyNotificationModel extends BaseApi {
    public static final String PATH_LIST = "/unifyNotice/getNoticeList";
    private String baseUrl;

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * keyword and tabId fall back to empty strings, while pageNum and pageSize are passed through
     * unchanged, null included.
     */
    public <T> void getNotifications(String keyword, String tabId, String pageNum, String pageSize, JsonRequestCallback<T> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword == null ? "" : keyword);
        params.put("tabId", tabId == null ? "" : tabId);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // Chosen on each call, so a later setBaseUrl affects the next request; with baseUrl B the
        // request goes to B followed by /unifyNotice/getNoticeList, and an empty or null B uses
        // ServerConstant.getBaseUrl().
        String base = TextUtils.isEmpty(baseUrl) ? ServerConstant.getBaseUrl() : baseUrl;
        requestList(UrlBuilder.build(base + PATH_LIST, params), callback);
    }
}
