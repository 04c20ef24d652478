/*
 * Builds requests for the school server's getAllDepartment and getFastSelect2 methods from
 * SchoolApiUrls and sends them through BaseApi. The first reply is parsed as one object and the
 * second as a list.
 */
package com.pelnevel.android.lyyd.base.selector.service;

import com.pelnevel.android.lyyd.base.selector.SchoolApiUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseApi;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.UrlBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;

public class SelectorRemoteService extends BaseApi {
    private SchoolApiUrls urls = new SchoolApiUrls();

    public <T> void loadAllDepartments(String contextYyid, JsonCallback<T> callback) {
        // The URL is built with no parameters, and the contextYYID key, in that exact case, is
        // then added to request.params.
        NetRequest request = UrlBuilder.build(urls.getSchoolUrl("getAllDepartment"), null);
        request.params.put("contextYYID", contextYyid);
        requestObject(request, callback);
    }

    public <T>void loadFastSelect(JsonRequestCallback<T> callback) {
        // Sent with requestList, so the response reaches the JsonRequestCallback as a list. It
        // takes no parameters.
        NetRequest request = UrlBuilder.build(urls.getSchoolUrl("getFastSelect2"), null);
        requestList(request, callback);
    }


}
