/*
 * Fetches the server's system switches and keeps them in the GlobalParamInfo singleton, with two
 * entry points built on the same request. onAppStart requests on every call and, on success,
 * stores the result and posts EVENT_SYSTEM_SWITCH_LOADED with it. init returns at once when
 * switches are already held, and otherwise stores them without posting. A failed or refused reply
 * leaves the stored switches as they were.
 */
package com.pelnevel.android.report.mobile_campus.module.support;

import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;
import com.pelnevel.android.lyyd.base.globalinfo.request.SystemSwitchRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusUtil;

/**
 * 进入主界面时的准备：向服务器取系统开关并保存，取到后发出 EventBus 事件
 * {@link #EVENT_SYSTEM_SWITCH_LOADED}（主界面据此连接消息端口、决定通讯录标签）。
 */
public final class StartupHelper {
    /** 系统开关已更新 */
    public static final int EVENT_SYSTEM_SWITCH_LOADED = 5;

    /**
     * Every member is static, so the class is never instantiated.
     */
    private StartupHelper() {
    }

    /**
     * 应用进入（或回到）主界面：重新获取系统开关，成功后保存并发出事件。
     */
    public static void onAppStart() {
        new SystemSwitchRequest().request(new JsonCallback<SystemSwitch>(SystemSwitch.class) {
            @Override
            public void onSuccess(String code, String msg, String json, SystemSwitch data, Object tag) {
                // Success needs both the code "0" and a parsed body. Any other reply keeps the
                // previous switches and sends no event, so subscribers only hear of switches that
                // were actually stored.
                if ("0".equals(code) && data != null) {
                    GlobalParamInfo.getInstance().setSystemSwitch(data);
                    EventBusUtil.post(EVENT_SYSTEM_SWITCH_LOADED, data);
                }
            }
        }).send();
    }

    /**
     * 确保系统开关已获取：已有时不再请求，也不发事件。
     */
    public static void init() {
        // When a value is already present, no request is made, so repeated calls after the first
        // success cost nothing.
        if (GlobalParamInfo.getInstance().getSystemSwitch2() != null) {
            return;
        }
        new SystemSwitchRequest().request(new JsonCallback<SystemSwitch>(SystemSwitch.class) {
            @Override
            public void onSuccess(String code, String msg, String json, SystemSwitch data, Object tag) {
                if ("0".equals(code) && data != null) {
                    GlobalParamInfo.getInstance().setSystemSwitch(data);
                }
            }
        }).send();
    }
}
