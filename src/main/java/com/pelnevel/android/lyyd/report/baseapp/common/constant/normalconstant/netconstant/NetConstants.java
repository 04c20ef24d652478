/*
 * Holds the server address in two ways: SERVER_ADDRESS is fixed when the class loads, while
 * getResourceUrl reads the current value on every call.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant;

/**
 * 服务器与资源地址。SERVER_ADDRESS 在类加载时取 {@link ServerConstant#getBaseUrl()}。
 */
public final class NetConstants {

    public static final String SERVER_ADDRESS = ServerConstant.getBaseUrl();

    private NetConstants() {
    }

    /**
     * 头像、图片等资源的地址前缀（资源路径以 "/" 开头）
     */
    public static String getResourceUrl() {
        return ServerConstant.getBaseUrl();
    }
}
