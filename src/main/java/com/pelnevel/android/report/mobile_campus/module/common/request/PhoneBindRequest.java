/*
 * Binds a phone for an explicit user id, sending at once through the bound callback. Also builds
 * an account cancellation request that waits for execute.
 */
package com.pelnevel.android.report.mobile_campus.module.common.request;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;

/**
 * 当前用户的手机号绑定，以及账号注销。
 */
public class PhoneBindRequest extends CampusRequest {
    public static final String PATH_BIND_PHONE = "/mobileapi_ydxy/api/user/bindPhone";
    public static final String PATH_CANCEL_ACCOUNT = "/mobileapi_ydxy/api/user/cancelAccount";

    public PhoneBindRequest setCallback(JsonCallback<String> callback) {
        bindCallback(callback);
        return this;
    }

    /**
     * 给指定用户绑定手机号（登录流程中用户尚未存入会话时使用）。
     */
    public void bindPhone(String userId, String phone) {
        send(build(PATH_BIND_PHONE, "userId", userId, "phone", phone));
    }

    /**
     * 注销当前账号；返回的请求调用 execute 时发出，成功时 data 为 "true"。
     */
    public RequestCall cancelAccount(JsonCallback<String> callback) {
        // The user id and type are read from the session here, when cancelAccount is called, not
        // when the call is executed.
        return new RequestCall(build(PATH_CANCEL_ACCOUNT, "userId", currentUserId(), "userType", currentUserType()), callback);
    }
}
