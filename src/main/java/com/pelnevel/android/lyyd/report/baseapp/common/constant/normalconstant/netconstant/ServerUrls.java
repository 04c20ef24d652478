/*
 * Returns the server address from ServerConstant, reading it again on every call so property
 * changes are picked up.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant;

/**
 * 服务器地址（读 {@link ServerConstant#getBaseUrl()}）
 */
public final class ServerUrls {

    private ServerUrls() {
    }

    public static String getServerUrl() {
        return ServerConstant.getBaseUrl();
    }
}
