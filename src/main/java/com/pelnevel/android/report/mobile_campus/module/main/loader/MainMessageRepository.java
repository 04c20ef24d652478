/*
 * Message-center API client with two callback slots: one for paged list loads and one for read and
 * delete actions. The with and set methods fill these slots and return this for chaining, and all
 * the JsonCallback setters write the same action slot, so the last one set wins. Each public
 * request method builds its parameters and hands them to list or action, which drop the call
 * without a request when the matching slot is empty or the instance was cancelled. Cancelling
 * lasts for the life of the instance.
 */
package com.pelnevel.android.report.mobile_campus.module.main.loader;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerConstant;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseApi;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息中心接口：分页列表（每页 15 条）、标记已读、全部已读、删除单条 / 批量 / 全部。
 * 列表回调与动作回调分开保存，先设回调再调用动作方法。
 */
public class MainMessageRepository extends BaseApi {
    /**
     * loadMessages always asks for this many items per page, sent as the string "15".
     */
    public static final int PAGE_SIZE = 15;
    public static final String PATH_LIST = "/mobileapi_ydxy/api/java/message/getList";
    public static final String PATH_READ = "/mobileapi_ydxy/api/java/message/markRead";
    public static final String PATH_READ_ALL = "/mobileapi_ydxy/api/java/message/markAllRead";
    public static final String PATH_DELETE = "/mobileapi_ydxy/api/java/message/delete";
    public static final String PATH_DELETE_BATCH = "/mobileapi_ydxy/api/java/message/deleteBatch";
    public static final String PATH_DELETE_ALL = "/mobileapi_ydxy/api/java/message/deleteAll";

    /**
     * Stored with a wildcard type and cast back in list(), so this class does not check the
     * callback's generic type.
     */
    private JsonRequestCallback<?> listCallback;
    private JsonCallback<?> actionCallback;
    /**
     * Once set to true it is never reset, and list and action return early from then on.
     */
    private boolean cancelled;

    /**
     * Writes the same slot as withCallback(JsonRequestCallback).
     */
    public MainMessageRepository setMessageCallback(JsonRequestCallback<?> callback) {
        this.listCallback = callback;
        return this;
    }

    public MainMessageRepository withCallback(JsonRequestCallback<?> callback) {
        this.listCallback = callback;
        return this;
    }

    public MainMessageRepository withCallback(JsonCallback<?> callback) {
        this.actionCallback = callback;
        return this;
    }

    public MainMessageRepository withReadAllCallback(JsonCallback<?> callback) {
        this.actionCallback = callback;
        return this;
    }

    public MainMessageRepository withActionCallback(JsonCallback<?> callback) {
        this.actionCallback = callback;
        return this;
    }

    /** 清除回调（页面销毁时调用） */
    public void setCallback(Object callback) {
        // Only a null argument clears the two slots; a non-null value leaves both unchanged.
        if (callback == null) {
            listCallback = null;
            actionCallback = null;
        }
    }

    /** 取消：之后不再发出请求 */
    public void cancelRequests(Object tag) {
        // Later setters can refill the cleared slots, but list and action still return early
        // because this flag stays true.
        cancelled = true;
        listCallback = null;
        actionCallback = null;
    }

    /**
     * pageIndex is passed through unchanged, null included, unlike the id parameters of the other
     * methods, which are replaced by empty strings.
     */
    public void loadMessages(String pageIndex) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", pageIndex);
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        list(PATH_LIST, params);
    }

    public void markAsRead(String xlh, String batchId, String isEmc) {
        Map<String, String> params = new HashMap<>();
        // Null ids become empty strings, so all three keys are always in the parameter map.
        params.put("xlh", xlh == null ? "" : xlh);
        params.put("batchId", batchId == null ? "" : batchId);
        params.put("isEmc", isEmc == null ? "" : isEmc);
        action(PATH_READ, params);
    }

    /**
     * Sends an empty batchId and goes through the same action slot, so an action callback must
     * already be set.
     */
    public void markRead(String xlh, String isEmc) {
        markAsRead(xlh, "", isEmc);
    }

    public void markAllAsRead() {
        // Sends an empty parameter map to the mark-all endpoint.
        action(PATH_READ_ALL, new HashMap<String, String>());
    }

    public void deleteMessage(String xlh, String isEmc) {
        Map<String, String> params = new HashMap<>();
        params.put("xlh", xlh == null ? "" : xlh);
        params.put("isEmc", isEmc == null ? "" : isEmc);
        action(PATH_DELETE, params);
    }

    /** @param idsJson 序列号的 JSON 数组 */
    public void deleteMessages(String idsJson) {
        Map<String, String> params = new HashMap<>();
        // A null argument becomes "[]", an empty JSON array, rather than an empty string; a value
        // such as ["a","b"] is passed as is.
        params.put("xlhs", idsJson == null ? "[]" : idsJson);
        action(PATH_DELETE_BATCH, params);
    }

    public void deleteAllMessages() {
        // Sends an empty parameter map, again through the action slot.
        action(PATH_DELETE_ALL, new HashMap<String, String>());
    }

    /**
     * Shared gate for list loads: returns when cancelled or when no list callback is set,
     * otherwise builds the full URL from the base address, path and parameters and calls
     * requestList.
     */
    @SuppressWarnings("unchecked")
    private void list(String path, Map<String, String> params) {
        if (cancelled || listCallback == null) {
            return;
        }
        requestList(UrlBuilder.build(ServerConstant.getBaseUrl() + path, params), (JsonRequestCallback<Object>) listCallback);
    }

    /**
     * Same gate for read and delete calls, using the action slot and requestObject in place of
     * requestList.
     */
    @SuppressWarnings("unchecked")
    private void action(String path, Map<String, String> params) {
        if (cancelled || actionCallback == null) {
            return;
        }
        requestObject(UrlBuilder.build(ServerConstant.getBaseUrl() + path, params), (JsonCallback<Object>) actionCallback);
    }
}
