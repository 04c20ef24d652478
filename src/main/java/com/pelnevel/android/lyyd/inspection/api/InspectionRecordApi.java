/*
 * Sends the dorm inspection requests, each to a method name under one inspection path of the
 * current server. getRecordDetail and updateComment pass their parameters through UrlBuilder and
 * expect one object back; addRecord and uploadPhotos post multipart forms through HttpClient, with
 * files built by files(). Parameter keys are the server's field names, mapped from the method
 * arguments.
 */
package com.pelnevel.android.lyyd.inspection.api;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseApi;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpClient;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.UrlBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RequestParamUtil;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Requests of the dorm inspection records.
 */
public class InspectionRecordApi extends BaseApi {

    private static String url(String method) {
        // The server address is read at each call.
        return ServerUrls.getServerUrl() + "/mobileapi_ydxy/api/java/inspection/" + method;
    }

    private static Map<String, File> files(List<SubmitFileBean> submitFiles) {
        // Insertion order is kept so files go out in the order given; a null list gives no files.
        Map<String, File> files = new LinkedHashMap<>();
        if (submitFiles != null) {
            int i = 0;
            for (SubmitFileBean bean : submitFiles) {
                String key = bean.getKeyName();
                // several files may share one key ("imgs"); the form name must stay unique here
                if (files.containsKey(key)) {
                    // One counter serves all keys, so keys imgs, imgs, imgs become imgs, imgs_1,
                    // imgs_2, while imgs, imgs, pic, pic become imgs, imgs_1, pic, pic_2.
                    key = key + "_" + (++i);
                }
                // Only the path is wrapped; whether the file exists is not checked here.
                files.put(key, new File(bean.getFilePath()));
            }
        }
        return files;
    }

    public <T> void getRecordDetail(String detailId, JsonCallback<T> callback) {
        Map<String, String> params = new HashMap<>();
        // detailId is sent as xlh, the same key updateComment uses for its record.
        params.put("xlh", detailId);
        requestObject(UrlBuilder.build(url("getRecordDetail"), RequestParamUtil.fromMap(params)), callback);
    }

    /** Saves the comment of a record; photos are the comma-joined ids/urls of its pictures. */
    public <T> void updateComment(String content, String photos, String total, String clean, String brief,
                                  String elect, String detailId, JsonCallback<T> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("py", content);
        params.put("tp", photos);
        params.put("ztqk", total);
        params.put("wsqk", clean);
        params.put("zjcd", brief);
        params.put("ydaq", elect);
        params.put("xlh", detailId);
        requestObject(UrlBuilder.build(url("updateComment"), RequestParamUtil.fromMap(params)), callback);
    }

    /** Adds a record with its photos (multipart). */
    public <T> void addRecord(String recordId, String buildingName, String dormitoryName, String content,
                              String total, String clean, String brief, String elect,
                              List<SubmitFileBean> submitFiles, JsonCallback<T> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("recordxlh", recordId);
        params.put("ldmc", buildingName);
        params.put("qsh", dormitoryName);
        params.put("py", content);
        params.put("ztqk", total);
        params.put("wsqk", clean);
        params.put("zjcd", brief);
        params.put("ydaq", elect);
        // recordId goes out as recordxlh, unlike the xlh key of the other calls.
        HttpClient.upload(url("addRecord"), params, files(submitFiles), callback);
    }

    /** Uploads photos; the reply's data carries the "uuid" of the stored files, comma-joined. */
    public <T> void uploadPhotos(List<SubmitFileBean> submitFiles, JsonCallback<T> callback) {
        // Sends an empty parameter map, so the form carries files only.
        HttpClient.upload(url("uploadPhotos"), new HashMap<String, String>(), files(submitFiles), callback);
    }
}
