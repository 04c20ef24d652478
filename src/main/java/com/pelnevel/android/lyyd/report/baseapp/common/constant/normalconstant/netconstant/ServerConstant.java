/*
 * Resolves the server address from a system property, with a loopback default, and normalises it;
 * url joins a path onto that address.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant;

/**
 * 学校服务器地址：整个应用唯一的一处来源。
 * <p>
 * 地址取系统属性 {@link #SERVER_PROPERTY}（本地联调服务启动时写入），没有时用本机回环地址上的默认端口。
 * 其余地址常量（ServerUrls、NetConstant、NetConstants、UrlConstants、各 UrlProvider）都从这里读。
 */
public final class ServerConstant {

    /**
     * 保存服务器地址的系统属性名
     */
    public static final String SERVER_PROPERTY = "campus.server";
    /**
     * 默认端口
     */
    public static final int DEFAULT_PORT = 18080;
    /**
     * 默认服务器地址
     */
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:" + DEFAULT_PORT;
    /**
     * 接口根路径
     */
    public static final String API_ROOT = "/mobileapi_ydxy";

    private ServerConstant() {
    }

    /**
     * 学校服务器地址，不以 "/" 结尾
     */
    public static String getBaseUrl() {
        // The default covers an unset property; the check below also covers a blank one.
        String url = System.getProperty(SERVER_PROPERTY, DEFAULT_BASE_URL);
        if (url == null || url.trim().isEmpty()) {
            url = DEFAULT_BASE_URL;
        }
        url = url.trim();
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    /**
     * 服务器地址 + path（path 可带或不带开头的 "/"）
     */
    public static String url(String path) {
        // E.g. url("api") and url("/api") both give the base plus "/api"; a null or empty path
        // gives the base alone.
        if (path == null || path.isEmpty()) {
            return getBaseUrl();
        }
        return getBaseUrl() + (path.startsWith("/") ? path : "/" + path);
    }
}
