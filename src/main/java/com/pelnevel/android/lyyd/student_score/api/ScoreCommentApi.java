/*
 * Builds the three score-comment requests on the shared server base URL and hands them to BaseApi.
 * The comment page goes through requestList, while deleting and posting go through requestObject.
 * Each method puts its arguments into a HashMap under the server's key names, then passes them
 * through RequestParamUtil.fromMap and UrlBuilder.build. Values are put as given, so a null
 * argument is passed on as a null value.
 */
package com.pelnevel.android.lyyd.student_score.api;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseApi;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.UrlBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RequestParamUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of the score comments.
 */
public class ScoreCommentApi extends BaseApi {

    private static String url(String method) {
        // Example: method "postComment" gives the server base URL followed by
        // "/mobileapi_ydxy/api/java/scorecomment/postComment".
        return ServerUrls.getServerUrl() + "/mobileapi_ydxy/api/java/scorecomment/" + method;
    }

    public <T> void getCommentList(String xn, String xq, String kcdm, int page, int pageSize, JsonRequestCallback<T> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("xn", xn);
        params.put("xq", xq);
        params.put("kcdm", kcdm);
        // page and pageSize are sent as decimal text, so page 2 becomes "2".
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        requestList(UrlBuilder.build(url("getCommentList"), RequestParamUtil.fromMap(params)), callback);
    }

    public <T> void deleteComment(String commentId, JsonCallback<T> callback) {
        Map<String, String> params = new HashMap<>();
        // The server receives the id under "xlh", the same field name that CommentInfo.getXLH
        // reads.
        params.put("xlh", commentId);
        requestObject(UrlBuilder.build(url("deleteComment"), RequestParamUtil.fromMap(params)), callback);
    }

    public <T> void postComment(String xn, String xq, String kcdm, String content, JsonCallback<T> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("xn", xn);
        params.put("xq", xq);
        params.put("kcdm", kcdm);
        params.put("nr", content);
        requestObject(UrlBuilder.build(url("postComment"), RequestParamUtil.fromMap(params)), callback);
    }
}
