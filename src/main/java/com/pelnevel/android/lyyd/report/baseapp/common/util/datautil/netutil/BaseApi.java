package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil;

import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;

/**
 * 接口类的基类：把请求交给 {@link HttpClient} 发出。
 * requestObject 得到单个对象（也接受任一种回调），requestList 得到列表。
 */
public class BaseApi {

    protected <R> void requestObject(NetRequest request, BaseJsonCallback<R> callback) {
        HttpClient.post(request, callback);
    }

    protected <T> void requestList(NetRequest request, JsonRequestCallback<T> callback) {
        HttpClient.post(request, callback);
    }
}
