/*
 * Sends the password login and login-page tips requests. login uses the callback set by
 * setLoginCallback at the moment of the call, and skips the request when the account or password
 * is empty. It forwards each network-layer event to that callback. A server-side failure first
 * asks the page to clear the password, while a failure after a network error does not. getPassTips
 * only builds the call, and nothing is sent until the returned RequestCall is executed.
 */
package com.pelnevel.android.report.mobile_campus.module.base.service;

import com.pelnevel.android.report.mobile_campus.module.common.request.RequestCall;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.report.mobile_campus.module.common.request.CampusRequest;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.PassTips;
import com.pelnevel.android.report.mobile_campus.module.launch.view.ActivityProgressCallback;

/**
 * 账号密码登录与登录页提示配置。登录结果统一交给 setLoginCallback 设置的回调；
 * 服务器拒绝（非网络错误）时先让登录页清空密码，再报告失败。
 */
public class LoginService extends CampusRequest {
    public static final String PATH_LOGIN = "/mobileapi_ydxy/open/auth/login";
    public static final String PATH_PASS_TIPS = "/mobileapi_ydxy/open/config/passTips";

    private ActivityProgressCallback loginCallback;

    public void setLoginCallback(ActivityProgressCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    /**
     * 读取服务器的登录页提示（账号/密码提示、忘记密码、申诉、游客与短信登录开关）。
     */
    public RequestCall getPassTips(JsonCallback<PassTips> callback) {
        return new RequestCall(build(PATH_PASS_TIPS), callback);
    }

    public void login(String account, String password) {
        // Copied to a final local so that a later setLoginCallback does not redirect the events of
        // a request already in flight; with no callback set, nothing is sent at all.
        final ActivityProgressCallback callback = loginCallback;
        if (callback == null) {
            return;
        }
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            callback.onCancel();
            return;
        }
        requestLogin(build(PATH_LOGIN, "account", account, "password", password,
                "deviceId", com.pelnevel.android.lyyd.report.baselibrary.framework.util.NetworkUtil.getDeviceId()),
                new JsonCallback<UserEntity>(UserEntity.class) {
                    // Set by onNetworkError so that a following onFailure for the same request
                    // keeps the typed password.
                    private boolean networkError;

                    @Override
                    public void onStart(Object tag) {
                        callback.onStart(tag);
                    }

                    @Override
                    public void onSuccess(String code, String msg, String json, UserEntity data, Object tag) {
                        // A success response without a user body is reported as a failure, with a
                        // default message when the server sends none; this path does not clear the
                        // password.
                        if (data == null) {
                            callback.onFailure(code, TextUtils.isEmpty(msg) ? "登录失败" : msg, json, tag);
                            return;
                        }
                        callback.onSuccess(code, msg, json, data, tag);
                    }

                    @Override
                    public void onNetworkError(Object tag) {
                        networkError = true;
                        callback.onNetworkError(tag);
                    }

                    @Override
                    public void onFailure(String code, String msg, String detail, Object tag) {
                        if (!networkError) {
                            callback.onClearPassword();
                        }
                        callback.onFailure(code, msg, detail, tag);
                    }

                    @Override
                    public void onFinish(Object tag) {
                        // onFinish is forwarded before onComplete, so the page receives both in
                        // that order.
                        callback.onFinish(tag);
                        callback.onComplete();
                    }
                });
    }
}
