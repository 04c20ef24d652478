/*
 * Builds requests for the newest app version and for a server parameter. requestNewestVersion
 * reads the installed version name and code when called and returns an unsent RequestCall.
 * requestMapKey returns a ParamRequest that sends as soon as request receives a key. Both keep
 * their own callbacks, so neither depends on the bound callback or on destroy.
 */
package com.pelnevel.android.report.mobile_campus.module.common.service;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.report.mobile_campus.module.common.request.CampusRequest;
import com.pelnevel.android.report.mobile_campus.module.common.request.RequestCall;
import com.pelnevel.android.report.mobile_campus.module.my.entity.NewestVersioin;

/**
 * 应用级接口：最新版本检查（带上本机版本号，由服务器判断是否有新版本），以及按键名读取服务器参数
 * （如地图 key）。
 */
public class AppService extends CampusRequest {
    public static final String PATH_NEWEST_VERSION = "/mobileapi_ydxy/open/app/newestVersion";
    public static final String PATH_PARAM = "/mobileapi_ydxy/open/config/param";

    public RequestCall requestNewestVersion(JsonCallback<NewestVersioin> callback) {
        Context context = BaselibarayApplication.getApplication();
        String versionName = "";
        String versionCode = "";
        // If the package lookup fails, empty version fields are sent; a null versionName is also
        // sent as empty by build.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
            versionCode = String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return new RequestCall(build(PATH_NEWEST_VERSION, "platform", "android",
                "versionName", versionName, "versionCode", versionCode), callback);
    }

    public ParamRequest requestMapKey(JsonCallback<String> callback) {
        return new ParamRequest(callback);
    }

    /**
     * 按键名读取一个服务器参数，request 时发出。
     */
    public static class ParamRequest {
        private final JsonCallback<String> callback;

        ParamRequest(JsonCallback<String> callback) {
            this.callback = callback;
        }

        /**
         * Any key can be asked for, and each call sends a new request.
         */
        public void request(String key) {
            new RequestCall(build(PATH_PARAM, "key", key), callback).execute();
        }
    }
}
