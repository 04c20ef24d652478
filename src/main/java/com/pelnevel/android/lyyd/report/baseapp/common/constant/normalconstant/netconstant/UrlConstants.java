/*
 * Copies the server address once, when the class loads; later changes to the property are not seen
 * here.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant;

/**
 * 地址常量。BASE_URL 在类加载时取 {@link ServerConstant#getBaseUrl()}。
 */
public final class UrlConstants {

    public static final String BASE_URL = ServerConstant.getBaseUrl();

    private UrlConstants() {
    }
}
