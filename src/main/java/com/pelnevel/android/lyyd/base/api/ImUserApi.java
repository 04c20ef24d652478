/*
 * Issues the two IM account requests, both parsed into ImUserEntity: a fetch of the current user's
 * IM info with no parameters, and a registration that names another user. Each looks up its
 * endpoint in the ImUrlProvider by key, builds the URL with UrlBuilder and passes it to the
 * inherited requestObject with the caller's callback.
 */
package com.pelnevel.android.lyyd.base.api;

import com.pelnevel.android.lyyd.base.ImUrlProvider;
import com.pelnevel.android.lyyd.base.bean.ImUserEntity;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseApi;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.UrlBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RequestParamUtil;

import java.util.HashMap;
import java.util.Map;

public class ImUserApi extends BaseApi {

    private ImUrlProvider urlProvider = new ImUrlProvider();

    public void loadImUserInfo(JsonCallback<ImUserEntity> callback) {
        requestObject(UrlBuilder.build(urlProvider.getUrl("getImUserInfo"), null), callback);
    }

    public void registIm(String otherUserId, String otherUserType, JsonCallback<ImUserEntity> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("otherUserId", otherUserId);
        param.put("otherUserType", otherUserType);
        // The two values go in as a map keyed otherUserId and otherUserType, converted by
        // RequestParamUtil.fromMap before the URL is built.
        requestObject(UrlBuilder.build(urlProvider.getUrl("imRegist"), RequestParamUtil.fromMap(param)), callback);
    }
}
