/*
 * Client for the unified to-do endpoints: the category list, the paged to-do list and mark-read.
 * Every request URL is built through url(), so setBaseUrl affects all three calls made after it.
 * Callers pass their own callbacks, and the only stored state is the base address.
 */
package com.pelnevel.android.report.mobile_campus.module.main.presenter;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerConstant;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseApi;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 统一待办接口：来源分类、待办 / 已办分页列表（type 1 待办、2 已办）、标记已读。
 * baseUrl 为服务端在首页模块里给出的地址前缀，未设置时用学校服务地址。
 */
public class TodoPresenter extends BaseApi {
    public static final String PATH_SORTS = "/unifyTodo/getSourceList";
    public static final String PATH_LIST = "/unifyTodo/getTodoList";
    public static final String PATH_READ = "/unifyTodo/markRead";
    private String baseUrl;

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * An empty or null baseUrl falls back to ServerConstant.getBaseUrl(); otherwise baseUrl is
     * used as given and the path is appended directly, so a baseUrl ending in a slash gives two
     * slashes before the path.
     */
    private String url(String path) {
        return (TextUtils.isEmpty(baseUrl) ? ServerConstant.getBaseUrl() : baseUrl) + path;
    }

    public <T> void getSortList(JsonRequestCallback<T> callback) {
        // Sends no parameters; the result arrives as a list through requestList.
        requestList(UrlBuilder.build(url(PATH_SORTS), null), callback);
    }

    /**
     * keyword and sourceCode default to empty strings, so a null sourceCode and an empty one, the
     * all-categories case of UnifyTodoSortBean, send the same request; pageNum, pageSize and type
     * are passed unchanged.
     */
    public <T> void getTodoList(String keyword, String pageNum, String pageSize, String sourceCode, String type, JsonRequestCallback<T> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword == null ? "" : keyword);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("sourceCode", sourceCode == null ? "" : sourceCode);
        params.put("type", type);
        requestList(UrlBuilder.build(url(PATH_LIST), params), callback);
    }

    public <T> void markAsRead(String todoId, JsonCallback<T> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("todoId", todoId == null ? "" : todoId);
        requestObject(UrlBuilder.build(url(PATH_READ), params), callback);
    }
}
