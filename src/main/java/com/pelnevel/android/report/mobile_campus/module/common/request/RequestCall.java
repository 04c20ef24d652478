/*
 * Holds a built request and its callback. Each execute hands both to the network layer again, so
 * calling it twice sends the request twice.
 */
package com.pelnevel.android.report.mobile_campus.module.common.request;

import android.content.Context;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseApi;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseJsonCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;

/**
 * 已组好、尚未发出的请求：调用 execute 时才交给网络层发送，结果回到给定的回调。
 */
public class RequestCall extends BaseApi {
    private final NetRequest request;
    private final BaseJsonCallback<?> callback;

    public RequestCall(NetRequest request, BaseJsonCallback<?> callback) {
        this.request = request;
        this.callback = callback;
    }

    public void execute() {
        requestObject(request, callback);
    }

    /**
     * The context is ignored, so both overloads send in exactly the same way.
     */
    public void execute(Context context) {
        execute();
    }

}
