/*
 * Asks whether a school has the app market enabled. loadSchoolMarket binds the callback and
 * returns a MarketCall. Its execute goes through the shared send, so it stops after destroy and
 * uses whichever callback is bound when it runs.
 */
package com.pelnevel.android.report.mobile_campus.module.common.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.report.mobile_campus.module.common.request.CampusRequest;

/**
 * 应用页的接口：学校是否开通了应用市场（data 为 true / false）。
 */
public class WorkPresenter extends CampusRequest {
    public static final String PATH_MARKET_ENABLED = "/mobileapi_ydxy/api/app/isMarketEnabled";

    /** 设回调，execute(学校代码) 时发出 */
    public MarketCall loadSchoolMarket(JsonCallback<Boolean> callback) {
        bindCallback(callback);
        return new MarketCall();
    }

    public class MarketCall {
        public void execute(String schoolId) {
            send(build(PATH_MARKET_ENABLED, "schoolId", schoolId));
        }
    }
}
