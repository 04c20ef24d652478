/*
 * Builds location requests against the server base URL. fetchAddress sends a latitude and
 * longitude to the convert path, and reverseGeocode sends one "longitude,latitude" string to the
 * regeo path.
 */
package com.pelnevel.android.report.mobile_campus.module.api.location;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerConstant;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseApi;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.UrlBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.InverseGeocodingRealBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RequestParamUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 定位辅助接口：系统定位的 GPS 坐标换成地图坐标（"经度,纬度"），以及地图坐标逆地理编码。
 */
public class LocationApi extends BaseApi {

    static final String PATH_CONVERT = "/mobileapi_ydxy/api/location/convert";
    static final String PATH_REGEO = "/mobileapi_ydxy/api/location/regeo";

    public void fetchAddress(String latitude, String longitude, JsonCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("latitude", latitude);
        param.put("longitude", longitude);
        // The full URL is the current base URL plus the path, with the map turned into parameters
        // by RequestParamUtil. Values are passed as given, so null coordinates are not checked
        // here.
        requestObject(UrlBuilder.build(ServerConstant.getBaseUrl() + PATH_CONVERT, RequestParamUtil.fromMap(param)), callback);
    }

    /**
     * @param location "经度,纬度"
     */
    public void reverseGeocode(String location, JsonCallback<InverseGeocodingRealBean> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("location", location);
        // Same URL pattern as fetchAddress, with a single parameter.
        requestObject(UrlBuilder.build(ServerConstant.getBaseUrl() + PATH_REGEO, RequestParamUtil.fromMap(param)), callback);
    }
}
