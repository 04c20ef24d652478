package com.pelnevel.android.report.mobile_campus.module.defaults.helper;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonRequestCallback;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.app.model.AppModel;

/**
 * 主界面持有的应用列表来源：当前用户的应用分组，经 AppModel 向服务器获取。
 */
public class AppListRepository {
    private final AppModel appModel = new AppModel();

    public void loadAppGroups(JsonRequestCallback<YDAPPInfo> callback) {
        appModel.loadAppGroups(callback);
    }
}
