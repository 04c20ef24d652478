/*
 * Returns the server address from ServerConstant, reading it fresh on every call instead of
 * caching it.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant;

/**
 * 服务器地址（读 {@link ServerConstant#getBaseUrl()}）
 */
public final class NetConstant {

    private NetConstant() {
    }

    public static String getBaseUrl() {
        return ServerConstant.getBaseUrl();
    }
}
