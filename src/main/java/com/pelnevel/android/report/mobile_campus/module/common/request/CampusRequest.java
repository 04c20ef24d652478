/*
 * Base for the campus request classes. build turns a path and a flat key/value list into a request
 * on the address from ServerConstant. send dispatches that request with the callback stored by
 * bindCallback, and destroy stops send for good. currentUserId and currentUserType read the
 * session user at call time.
 */
package com.pelnevel.android.report.mobile_campus.module.common.request;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerConstant;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseApi;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseJsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionManager;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;

/**
 * 账号类请求的公共部分：先 setCallback 再调用具体接口方法；地址为学校服务器地址 + 接口路径。
 * destroy 之后不再发送请求。
 */
public abstract class CampusRequest extends BaseApi {
    /**
     * Shared by every send of one instance, so binding a new callback redirects all later
     * responses.
     */
    protected BaseJsonCallback<?> callback;
    private boolean destroyed;

    protected void bindCallback(BaseJsonCallback<?> callback) {
        this.callback = callback;
    }

    /**
     * 组请求：path 为接口路径，keyValues 依次为参数名、参数值（null 值按空串发送）。
     */
    protected static NetRequest build(String path, String... keyValues) {
        NetRequest request = new NetRequest(ServerConstant.url(path));
        // Pairs are read two at a time and a trailing key without a value is dropped; for example,
        // ("a", "1", "b") sends only a=1.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            request.addParam(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
        return request;
    }

    /**
     * 用 setCallback 设置的回调发出请求。
     */
    protected void send(NetRequest request) {
        if (destroyed) {
            return;
        }
        requestObject(request, callback);
    }

    protected static String currentUserId() {
        UserEntity user = SessionManager.getCurrentUser();
        // Returns an empty string when no one is logged in or the id is empty, so this parameter
        // is never null.
        return user == null || TextUtils.isEmpty(user.getUserId()) ? "" : user.getUserId();
    }

    protected static String currentUserType() {
        UserEntity user = SessionManager.getCurrentUser();
        return user == null || TextUtils.isEmpty(user.getUserType()) ? "" : user.getUserType();
    }

    /**
     * 页面销毁时调用：丢掉回调，之后的 send 不再发出。
     */
    public void destroy() {
        // There is no reset, so send stays silent on this instance from now on.
        destroyed = true;
        callback = null;
    }
}
