/*
 * Holds one request before it is sent. The method defaults to POST, params and headers keep
 * insertion order in LinkedHashMaps, and addParam returns this so calls can chain. toString gives
 * one line such as "POST url {a=1}".
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Description: 一次 HTTP 请求：地址、方法、表单参数（public，可直接 put）、请求头、回调标记
 */
public class NetRequest {

    public String url;
    public String method = "POST";
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, String> headers = new LinkedHashMap<>();
    /**
     * 回调收到的标记，默认是请求地址
     */
    public Object tag;

    public NetRequest(String url) {
        this.url = url;
        this.tag = url;
    }

    public NetRequest addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return method + " " + url + " " + params;
    }
}
