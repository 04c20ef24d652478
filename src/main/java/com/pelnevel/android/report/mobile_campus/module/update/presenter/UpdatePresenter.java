/*
 * Passes the caller's callback to one AppService's newest-version request and returns that
 * request's RequestCall to the caller, who receives the parsed NewestVersioin through the
 * callback.
 */
package com.pelnevel.android.report.mobile_campus.module.update.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.report.mobile_campus.module.common.request.RequestCall;
import com.pelnevel.android.report.mobile_campus.module.common.service.AppService;
import com.pelnevel.android.report.mobile_campus.module.my.entity.NewestVersioin;

/**
 * 设置页的检查更新：向服务器查询最新版本，调用 execute 时发出。
 */
public class UpdatePresenter {
    private final AppService appService = new AppService();

    public RequestCall checkNewestVersion(JsonCallback<NewestVersioin> callback) {
        return appService.requestNewestVersion(callback);
    }
}
