/*
 * Wraps the selector endpoints as one-line request methods. Each method puts its string arguments
 * into a map under fixed keys, looks up the endpoint URL in the SelectorUrlProvider by key, and
 * builds the full URL with UrlBuilder. It then sends the URL with the inherited requestObject when
 * the caller passes a JsonCallback, or with requestList when it passes a JsonRequestCallback. The
 * caller's callback fixes the result type T, and SelectorController pairs each method with a
 * concrete type.
 */
package com.pelnevel.android.lyyd.base.api;

import com.pelnevel.android.lyyd.base.SelectorUrlProvider;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseApi;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.UrlBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RequestParamUtil;

import java.util.HashMap;
import java.util.Map;

public class SelectorApi extends BaseApi {

    /**
     * All methods share this provider, and the key passed to getUrl picks the endpoint. Several
     * keys differ from the method names: loadNextInfo, for example, uses getNextInfo and
     * loadMainSelect uses mainSelect.
     */
    SelectorUrlProvider urlProvider = new SelectorUrlProvider();

    public <T> void clickAllCheck(String code, JsonCallback<T> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        // requestObject goes with JsonCallback, whose onSuccess receives one parsed object.
        // requestList goes with JsonRequestCallback, whose onSuccess receives an ArrayList, as the
        // overrides in SelectorController show.
        requestObject(UrlBuilder.build(
                urlProvider.getUrl("clickAllCheck"), RequestParamUtil.fromMap(params))
                ,callback);
    }

    public <T> void clickCheck(String code, JsonRequestCallback<T> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        requestList(UrlBuilder.build(
                urlProvider.getUrl("clickCheck"), RequestParamUtil.fromMap(params))
                ,callback);
    }

    public <T> void clickFastSelectTab(String code, JsonCallback<T> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        requestObject(UrlBuilder.build(
                urlProvider.getUrl("clickFastSelectTab")
                , RequestParamUtil.fromMap(params))
                ,callback);
    }

    public <T> void loadFastSelect(JsonRequestCallback<T> callback) {
        // Passing null as the parameter argument builds the URL with no parameters; loadMainSelect
        // does the same.
        requestList(UrlBuilder.build(urlProvider.getUrl("getFastSelect"), null),callback);
    }

    public <T> void loadMainSelect(JsonCallback<T> callback) {
        requestObject(UrlBuilder.build(urlProvider.getUrl("mainSelect"), null),callback);
    }

    public <T> void loadNextInfo(String code, String userIds,JsonCallback<T> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("userIds", userIds);
        requestObject(UrlBuilder.build(urlProvider.getUrl("getNextInfo")
                , RequestParamUtil.fromMap(params))
                ,callback);
    }

    public <T> void loadUserInfo(String users,JsonRequestCallback<T> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("users", users);
        requestList(UrlBuilder.build(urlProvider.getUrl("getUserInfo")
                , RequestParamUtil.fromMap(params))
                ,callback);
    }

    public <T> void searchAllUser(String keyword,JsonCallback<T> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        requestObject(UrlBuilder.build(urlProvider.getUrl("searchAllUser")
                , RequestParamUtil.fromMap(params))
                ,callback);
    }

    /**
     * Sends both the earlier chosen userIds and the keyword, while searchAllUser sends only the
     * keyword and expects one object rather than a list.
     */
    public <T> void secondSearchUser(String userIds, String keyword, JsonRequestCallback<T> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("userIds", userIds);
        requestList(UrlBuilder.build(urlProvider.getUrl("secondSearchUser")
                , RequestParamUtil.fromMap(params))
                ,callback);
    }

}
