package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Description: NetApi 的请求参数：地址、方法、表单参数与请求头
 */
public class RequestParams {

    private String url;
    private String method = "POST";
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private Object tag;

    public RequestParams() {
    }

    public RequestParams(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
