/*
 * Declares the base URL, API path and statistics path that subclasses supply for statistics
 * endpoints; it builds no URL itself.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant;

/**
 * 统计类接口的地址配置："地址/mobileapi_ydxy/api路径/统计路径/方法"
 */
public abstract class BaseUrlConfig {

    public abstract String getBaseUrl();

    public abstract String getApiPath();

    public abstract String getStatisticsPath();
}
