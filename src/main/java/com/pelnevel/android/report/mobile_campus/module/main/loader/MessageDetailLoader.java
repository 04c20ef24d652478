/*
 * Fetches the detail of one message through requestObject and delivers it to a String callback set
 * with setDetailCallback.
 */
package com.pelnevel.android.report.mobile_campus.module.main.loader;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerConstant;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseApi;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息详情正文的加载（列表未带正文时使用）。
 */
public class MessageDetailLoader extends BaseApi {
    public static final String PATH_DETAIL = "/mobileapi_ydxy/api/java/message/getDetail";
    private JsonCallback<String> detailCallback;

    public MessageDetailLoader setDetailCallback(JsonCallback<String> callback) {
        this.detailCallback = callback;
        return this;
    }

    /**
     * Without a callback the call returns and nothing is sent, so setDetailCallback must come
     * first; a null id or channel code is sent as an empty string, so both keys are always
     * present.
     */
    public void loadDetail(String messageId, String channelCode) {
        if (detailCallback == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("xlh", messageId == null ? "" : messageId);
        params.put("channelCode", channelCode == null ? "" : channelCode);
        requestObject(UrlBuilder.build(ServerConstant.getBaseUrl() + PATH_DETAIL, params), detailCallback);
    }
}
