package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil;

import com.pelnevel.android.lyyd.report.baseapp.core.util.data.login.LoginHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;

/**
 * 接口类的基类：把请求交给 {@link HttpClient} 发出。
 * requestObject 得到单个对象（也接受任一种回调），requestList 得到列表，requestLogin 登录（先有 AES 密钥）。
 */
public class BaseApi {

    protected <R> void requestObject(NetRequest request, BaseJsonCallback<R> callback) {
        HttpClient.post(request, callback);
    }

    /**
     * A login: sent once the AES key pair is there (at once, or after the key exchange), so that the
     * session's requests carry the pair. When the key exchange fails, the login is not sent: its
     * callback gets that failure (a network error too) and its finish.
     */
    protected <R> void requestLogin(final NetRequest request, final BaseJsonCallback<R> callback) {
        if (LoginHelper.isAesKeyAvailable()) {
            requestObject(request, callback);
            return;
        }
        LoginHelper.requestAesKey(new JsonCallback<Object>(Object.class) {
            @Override
            public void onSuccess(String code, String msg, String json, Object data, Object tag) {
                requestObject(request, callback);
            }

            @Override
            public void onNetworkError(Object tag) {
                callback.onNetworkError(tag);
            }

            @Override
            public void onFailure(String code, String msg, String detail, Object tag) {
                callback.onFailure(code, msg, detail, tag);
                callback.onFinish(tag);
            }
        });
    }

    protected <T> void requestList(NetRequest request, JsonRequestCallback<T> callback) {
        HttpClient.post(request, callback);
    }
}
