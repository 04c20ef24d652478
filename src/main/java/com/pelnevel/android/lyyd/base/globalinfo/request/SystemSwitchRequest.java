/*
 * Sends the system-switch request to the school server. request() stores the callback and send()
 * builds the parameters from the session and the school config, then posts; the two calls must
 * happen in that order.
 */
package com.pelnevel.android.lyyd.base.globalinfo.request;

import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpClient;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.UrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.core.data.local.school.config.SchoolConfigManager;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionManager;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 向学校服务器请求系统开关。先设置回调（request），再send()发出。
 */
public class SystemSwitchRequest {

    /** 系统开关接口路径 */
    public static final String PATH = "/mobileapi_ydxy/api/java/system/getSystemSwitch";

    /**
     * Passed unchanged to HttpClient.post; it stays null until request() is called.
     */
    private JsonCallback<SystemSwitch> callback;

    /**
     * 设置回调
     */
    public SystemSwitchRequest request(JsonCallback<SystemSwitch> callback) {
        // Returns this so that request(cb).send() can be chained.
        this.callback = callback;
        return this;
    }

    /**
     * 发出请求
     */
    public void send() {
        // Empty strings replace missing values, so all three keys are always sent.
        Map<String, String> params = new HashMap<>();
        UserEntity user = SessionManager.getCurrentUser();
        // With no logged-in user, both userId and userType are sent as "".
        params.put("userId", user == null || user.getUserId() == null ? "" : user.getUserId());
        params.put("userType", user == null || user.getUserType() == null ? "" : user.getUserType());
        String schoolId = SchoolConfigManager.getInstance().getSchoolId();
        params.put("schoolId", schoolId == null ? "" : schoolId);
        // Combines the school URL and the fixed PATH, adds the parameters, and posts the request.
        HttpClient.post(UrlBuilder.build(SchoolConfigManager.getInstance().getSchoolUrl() + PATH, params), callback);
    }
}
