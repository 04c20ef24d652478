/*
 * Sends the logout request. The callback is bound first through setCallback, which returns the
 * same instance so calls chain, as in new AccountRequest().setCallback(cb).logout(id, type).
 */
package com.pelnevel.android.report.mobile_campus.module.account.request;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.report.mobile_campus.module.common.request.CampusRequest;

/**
 * 退出登录：通知服务器结束该用户的会话（并记录退出日志）。
 */
public class AccountRequest extends CampusRequest {
    public static final String PATH_LOGOUT = "/mobileapi_ydxy/open/auth/logout";

    public AccountRequest setCallback(JsonCallback<String> callback) {
        bindCallback(callback);
        return this;
    }

    public void logout(String userId, String userType) {
        send(build(PATH_LOGOUT, "userId", userId, "userType", userType));
    }
}
