/*
 * Sends and checks SMS codes for an explicit user and phone. Both go through the callback from
 * setCallback, so one shared instance delivers both results to the same callback.
 */
package com.pelnevel.android.report.mobile_campus.module.common.request;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;

/**
 * 短信验证码：发送（type "1" 绑定手机，"4" 设备验证）与校验。
 */
public class VerifyCodeRequest extends CampusRequest {
    public static final String PATH_SEND = "/mobileapi_ydxy/api/sms/sendCode";
    public static final String PATH_CHECK = "/mobileapi_ydxy/api/sms/checkCode";

    public VerifyCodeRequest setCallback(JsonCallback<String> callback) {
        bindCallback(callback);
        return this;
    }

    public void sendCode(String userId, String phone, String type, boolean isCircle) {
        // isCircle goes out as the text "true" or "false".
        send(build(PATH_SEND, "userId", userId, "phone", phone, "type", type, "isCircle", String.valueOf(isCircle)));
    }

    public void checkCode(String userId, String phone, String code, boolean isCircle) {
        send(build(PATH_CHECK, "userId", userId, "phone", phone, "code", code, "isCircle", String.valueOf(isCircle)));
    }
}
