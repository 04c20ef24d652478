/*
 * Fills in BaseApiUrls with the server address from NetConstants, the "api" path and the "staff"
 * module, and builds school-server URLs for a given method name.
 */
package com.pelnevel.android.lyyd.base.selector;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.BaseApiUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.NetConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;

public class SchoolApiUrls extends BaseApiUrls {

    /**
     * SelectorRemoteService calls this with method names such as getAllDepartment.
     */
    public String getSchoolUrl(String method) {
        return super.buildUrl(ServerType.SCHOOL, method);
    }

    @Override
    public String getServerAddress() {
        return NetConstants.SERVER_ADDRESS;
    }

    @Override
    public String getApiPath() {
        return "api";
    }

    @Override
    public String getModuleName() {
        return "staff";
    }
}
