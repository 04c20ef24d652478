/*
 * Turns a short name into a full school-server address. The three known names map to fixed paths
 * under ServerConstant.API_ROOT, and ServerConstant.url finishes every result.
 */
package com.pelnevel.android.lyyd.report.baseapp.function.net.url.base;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * 按名字取学校服务器上的地址。{@link #BASE} 是轻应用页面的前缀，后面接应用 id。
 */
public class UrlProvider {

    /**
     * 轻应用页面前缀
     */
    public static final String BASE = "base";
    /**
     * 接口根地址
     */
    public static final String API = "api";
    /**
     * 开放接口根地址
     */
    public static final String OPEN = "open";

    private static final Map<String, String> PATHS = new HashMap<>();

    static {
        PATHS.put(BASE, ServerConstant.API_ROOT + "/lightapp/");
        PATHS.put(API, ServerConstant.API_ROOT + "/api/");
        PATHS.put(OPEN, ServerConstant.API_ROOT + "/open/");
    }

    /**
     * 已知名字返回对应地址；未知名字当作路径拼到学校地址后面
     */
    public String getUrl(String key) {
        String path = PATHS.get(key);
        // Lookup is exact and case-sensitive: "api" maps to API_ROOT + "/api/", while "API" or
        // "news/list" is passed on unchanged as a path.
        return ServerConstant.url(path != null ? path : key);
    }
}
