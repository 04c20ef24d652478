/*
 * Builds endpoint URLs from a server address, API_ROOT and three optional segments that subclasses
 * supply.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant;

/**
 * 按 "地址/mobileapi_ydxy/api路径/模块/方法" 拼接接口地址，子类给出地址、api 路径和模块名。
 */
public abstract class BaseApiUrls {

    public abstract String getServerAddress();

    public abstract String getApiPath();

    public abstract String getModuleName();

    public String buildUrl(ServerType type, String method) {
        // Both server types live on the one school server.
        String address = getServerAddress();
        // A null or empty subclass address falls back to the shared base URL.
        if (address == null || address.isEmpty()) {
            address = ServerConstant.getBaseUrl();
        }
        StringBuilder sb = new StringBuilder(trimSlash(address)).append(ServerConstant.API_ROOT);
        append(sb, getApiPath());
        append(sb, getModuleName());
        append(sb, method);
        return sb.toString();
    }

    /**
     * Skips null or empty segments and strips one leading slash, so "/api" and "api" both add
     * "/api".
     */
    static void append(StringBuilder sb, String segment) {
        if (segment != null && !segment.isEmpty()) {
            sb.append('/').append(segment.startsWith("/") ? segment.substring(1) : segment);
        }
    }

    static String trimSlash(String s) {
        while (s.endsWith("/")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }
}
