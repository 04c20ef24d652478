/*
 * Sends the SMS-login requests: checking a phone number, sending a login code, logging in with
 * that code, and logging in with a code from a device the user is switching to. Each method builds
 * a request from a path plus alternating name and value arguments through the inherited build. It
 * then passes that request, with the caller's callback, to requestObject or requestLogin. No state
 * is kept between calls.
 */
package com.pelnevel.android.report.mobile_campus.module.account.model;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.report.mobile_campus.module.common.request.CampusRequest;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.CheckPhoneBean;

/**
 * 短信登录：手机号校验、发送登录验证码、验证码登录，以及新设备上的验证码登录。
 */
public class LoginModel extends CampusRequest {
    public static final String PATH_CHECK_PHONE = "/mobileapi_ydxy/open/sms/checkPhone";
    public static final String PATH_SEND_LOGIN_CODE = "/mobileapi_ydxy/open/sms/sendLoginCode";
    public static final String PATH_SMS_LOGIN = "/mobileapi_ydxy/open/auth/smsLogin";
    public static final String PATH_CHANGE_DEVICE_LOGIN = "/mobileapi_ydxy/open/auth/changeDeviceLogin";

    /**
     * 手机号是否可用于短信登录，以及发送间隔。
     */
    public void checkPhone(String phone, JsonCallback<CheckPhoneBean> callback) {
        requestObject(build(PATH_CHECK_PHONE, "phone", phone), callback);
    }

    public void requestIdentifyCode(String phone, JsonCallback<String> callback) {
        requestObject(build(PATH_SEND_LOGIN_CODE, "phone", phone), callback);
    }

    public void loginByIdentifyCode(String phone, String code, JsonCallback<UserEntity> callback) {
        // Both login calls also send this device's ID, read afresh on each call.
        requestLogin(build(PATH_SMS_LOGIN, "phone", phone, "code", code, "deviceId", deviceId()), callback);
    }

    /**
     * 换设备登录：验证码通过后，本机成为该用户的设备。
     */
    public void loginWithChangeDevice(String code, String phone, String userId, JsonCallback<UserEntity> callback) {
        requestLogin(build(PATH_CHANGE_DEVICE_LOGIN, "code", code, "phone", phone, "userId", userId,
                "deviceId", deviceId()), callback);
    }

    /**
     * Shared by the two login methods so they send the same device identifier.
     */
    private static String deviceId() {
        return com.pelnevel.android.lyyd.report.baselibrary.framework.util.NetworkUtil.getDeviceId();
    }
}
