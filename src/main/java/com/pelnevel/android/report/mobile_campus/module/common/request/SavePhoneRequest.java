/*
 * Saves a phone number for the user id and type the caller gives, sending at once through the
 * callback from setCallback; nothing is sent after destroy.
 */
package com.pelnevel.android.report.mobile_campus.module.common.request;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.report.mobile_campus.module.my.entity.SavePhoneResult;

/**
 * 只保存手机号（不绑定设备）。
 */
public class SavePhoneRequest extends CampusRequest {
    public static final String PATH = "/mobileapi_ydxy/api/user/savePhone";

    public SavePhoneRequest setCallback(JsonCallback<SavePhoneResult> callback) {
        bindCallback(callback);
        return this;
    }

    public void savePhone(String userId, String userType, String phone) {
        send(build(PATH, "userId", userId, "userType", userType, "phone", phone));
    }
}
