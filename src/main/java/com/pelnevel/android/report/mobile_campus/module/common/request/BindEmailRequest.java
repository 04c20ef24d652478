/*
 * Binds an email for the user id and type the caller passes in, not the session user. The response
 * goes to the callback from setCallback, and nothing is sent after destroy.
 */
package com.pelnevel.android.report.mobile_campus.module.common.request;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.report.mobile_campus.module.my.entity.SavePhoneResult;

/**
 * 绑定邮箱。
 */
public class BindEmailRequest extends CampusRequest {
    public static final String PATH = "/mobileapi_ydxy/api/user/bindEmail";

    public BindEmailRequest setCallback(JsonCallback<SavePhoneResult> callback) {
        bindCallback(callback);
        return this;
    }

    public void bindEmail(String userId, String userType, String email) {
        send(build(PATH, "userId", userId, "userType", userType, "email", email));
    }
}
