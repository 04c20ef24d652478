/*
 * Sends reimbursement requests through BaseApi to the school server and routes each result to the
 * callback stored by setCallback. Call setCallback first, then getUnExpenseList, because the
 * request reads the callback field when it is sent.
 */
package com.pelnevel.android.lyyd.reimburse.api;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseApi;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.UrlBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RequestParamUtil;
import com.pelnevel.android.lyyd.reimburse.entity.ReimbursedV2;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of the reimbursement module; results go to the callback set last.
 */
public class ReimburseApi extends BaseApi {

    /**
     * Read when each request is sent, so a request uses whichever callback was set last before it.
     */
    private JsonRequestCallback<ReimbursedV2> callback;

    public ReimburseApi setCallback(JsonRequestCallback<ReimbursedV2> callback) {
        this.callback = callback;
        return this;
    }

    /** Unreimbursed expenses of a project. */
    public void getUnExpenseList(String projectNumber) {
        Map<String, String> params = new HashMap<>();
        // A null project number is sent as an empty xmbh value instead of being left out.
        params.put("xmbh", projectNumber == null ? "" : projectNumber);
        // The server address is read from ServerUrls on every call, so a changed server property
        // applies to the next request.
        requestList(UrlBuilder.build(ServerUrls.getServerUrl() + "/mobileapi_ydxy/api/java/reimburse/getUnExpenseList",
                RequestParamUtil.fromMap(params)), callback);
    }
}
