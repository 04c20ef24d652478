/*
 * Supplies BaseUrlConfig with the statistics endpoint parts: UrlConstants.BASE_URL as the base,
 * "api" as the API path and "statistics" as the statistics path.
 */
package com.pelnevel.android.lyyd.base.statistics;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.BaseUrlConfig;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.UrlConstants;

public class StatisticsUrlConfig extends BaseUrlConfig {

    @Override
    public String getBaseUrl() {
        return UrlConstants.BASE_URL;
    }

    @Override
    public String getApiPath() {
        return "api";
    }

    @Override
    public String getStatisticsPath() {
        return "statistics";
    }
}
