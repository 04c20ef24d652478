/*
 * Builds the timetable module's requests on the shared server base URL and passes them to BaseApi.
 * Lists go through requestList: courses, grades, majors, students and top scorers. Single answers
 * go through requestObject: feature switches, search key, adding a course and uploading steps.
 * Arguments become key/value maps through params, then pass through RequestParamUtil.fromMap and
 * UrlBuilder.build. The two parameterless requests pass null instead of a map.
 */
package com.pelnevel.android.lyyd.timetable.api;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseApi;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.UrlBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RequestParamUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of the timetable module (audited courses, classmates, steps).
 */
public class TimetableApi extends BaseApi {

    private static String url(String method) {
        return ServerUrls.getServerUrl() + "/mobileapi_ydxy/api/java/timetable/" + method;
    }

    /**
     * Reads keyValues as alternating keys and values. Example: params("xydm", null, "page") gives
     * {xydm=""}. The null value becomes an empty string, and the trailing "page" has no partner,
     * so i + 1 < length fails and it is dropped. A repeated key keeps its last value.
     */
    private static Map<String, String> params(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
        return map;
    }

    public <T> void loadAuditCourseParams(JsonCallback<T> callback) {
        requestObject(UrlBuilder.build(url("getAuditCourseParams"), null), callback);
    }

    public <T> void loadSearchKey(JsonCallback<T> callback) {
        requestObject(UrlBuilder.build(url("getSearchKey"), null), callback);
    }

    public <T> void loadCourses(String xydm, String key, String njdm, String zydm, int page, JsonRequestCallback<T> callback) {
        // Page size is fixed at ten rows per request, and page is sent as decimal text.
        requestList(UrlBuilder.build(url("getAuditCourses"), RequestParamUtil.fromMap(params(
                "xydm", xydm, "key", key, "njdm", njdm, "zydm", zydm, "page", String.valueOf(page), "pageSize", "10"))), callback);
    }

    public <T> void loadGrades(JsonRequestCallback<T> callback) {
        requestList(UrlBuilder.build(url("getGrades"), null), callback);
    }

    public <T> void loadMajors(String xydm, JsonRequestCallback<T> callback) {
        requestList(UrlBuilder.build(url("getMajors"), RequestParamUtil.fromMap(params("xydm", xydm))), callback);
    }

    public <T> void addAuditCourse(String kcdm, JsonCallback<T> callback) {
        requestObject(UrlBuilder.build(url("addAuditCourse"), RequestParamUtil.fromMap(params("kcdm", kcdm))), callback);
    }

    public <T> void loadDisciples(String xn, String xq, String dm, String djz, String xqj, String djj, JsonRequestCallback<T> callback) {
        requestList(UrlBuilder.build(url("getDisciples"), RequestParamUtil.fromMap(params(
                "xn", xn, "xq", xq, "dm", dm, "djz", djz, "xqj", xqj, "djj", djj))), callback);
    }

    public <T> void loadHighestScorers(String xn, String xq, String kcmc, String score, JsonRequestCallback<T> callback) {
        // The score argument travels under the key "zgfzscj".
        requestList(UrlBuilder.build(url("getHighestScorers"), RequestParamUtil.fromMap(params(
                "xn", xn, "xq", xq, "kcmc", kcmc, "zgfzscj", score))), callback);
    }

    /** data is a JSON array of {step_date, step_count}. */
    public <T> void uploadSteps(String data, JsonCallback<T> callback) {
        // The whole array text goes out as one parameter value, not as one parameter per day.
        requestObject(UrlBuilder.build(url("uploadSteps"), RequestParamUtil.fromMap(params("data", data))), callback);
    }
}
