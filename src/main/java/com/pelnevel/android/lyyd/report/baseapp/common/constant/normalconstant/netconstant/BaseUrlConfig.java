package com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant;

/**
 * 统计类接口的地址配置："地址/mobileapi_ydxy/api路径/统计路径/方法"
 */
public abstract class BaseUrlConfig {

    public abstract String getBaseUrl();

    public abstract String getApiPath();

    public abstract String getStatisticsPath();

    public String buildUrl(String method) {
        String base = getBaseUrl();
        if (base == null || base.isEmpty()) {
            base = ServerConstant.getBaseUrl();
        }
        StringBuilder sb = new StringBuilder(BaseApiUrls.trimSlash(base)).append(ServerConstant.API_ROOT);
        BaseApiUrls.append(sb, getApiPath());
        BaseApiUrls.append(sb, getStatisticsPath());
        BaseApiUrls.append(sb, method);
        return sb.toString();
    }
}
