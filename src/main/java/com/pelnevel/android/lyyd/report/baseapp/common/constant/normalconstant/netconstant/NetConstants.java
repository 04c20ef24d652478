package com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant;

/**
 * 服务器与资源地址。SERVER_ADDRESS 在类加载时取 {@link ServerConstant#getBaseUrl()}；
 * 需要随设置变化的地方用 {@link #getServerAddress()}。
 */
public final class NetConstants {

    public static final String SERVER_ADDRESS = ServerConstant.getBaseUrl();

    private NetConstants() {
    }

    public static String getServerAddress() {
        return ServerConstant.getBaseUrl();
    }

    /**
     * 头像、图片等资源的地址前缀（资源路径以 "/" 开头）
     */
    public static String getResourceUrl() {
        return ServerConstant.getBaseUrl();
    }
}
