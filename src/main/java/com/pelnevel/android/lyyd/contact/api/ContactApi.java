/*
 * Issues the contact book request against the current server address and hands the reply, as a
 * list, to the caller's callback.
 */
package com.pelnevel.android.lyyd.contact.api;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseApi;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.UrlBuilder;

/**
 * Requests of the contact book.
 */
public class ContactApi extends BaseApi {

    /** The contact book's groups (a list of InitData). */
    public <T> void loadGroups(JsonRequestCallback<T> callback) {
        // The server address is read at each call, and null is passed as the query parameters.
        requestList(UrlBuilder.build(ServerUrls.getServerUrl() + "/mobileapi_ydxy/api/java/addressbook/getInitData", null), callback);
    }
}
