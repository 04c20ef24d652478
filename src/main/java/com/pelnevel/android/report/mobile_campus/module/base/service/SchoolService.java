/*
 * Queries the school list and a single school's configuration, and clears the school-dependent
 * login-page texts cached in Hawk. getSchoolInfo returns a SchoolQuery that holds the callback,
 * and the request goes out only when query is called with a school id. That request goes through
 * RequestCall directly, so it uses neither this service's bound callback nor its destroy state.
 */
package com.pelnevel.android.report.mobile_campus.module.base.service;

import com.orhanobut.hawk.Hawk;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.report.mobile_campus.module.common.request.CampusRequest;
import com.pelnevel.android.report.mobile_campus.module.common.request.RequestCall;

/**
 * 学校信息：按学校 id 查询服务器上的学校配置；切换学校前清掉与学校相关的登录页缓存。
 */
public class SchoolService extends CampusRequest {
    public static final String PATH_SCHOOL_INFO = "/mobileapi_ydxy/open/school/info";
    public static final String PATH_SCHOOL_LIST = "/mobileapi_ydxy/open/school/list";

    /** 登录页缓存的各学校提示文字（见登录页 loadLoginTips） */
    private static final String[] SCHOOL_CACHE_KEYS = {"tipAccount", "tipPassword", "tipPhoneLogin"};

    public SchoolQuery getSchoolInfo(JsonCallback<SchoolEntity> callback) {
        return new SchoolQuery(callback);
    }

    /** 可选择的学校列表（选择学校页） */
    public void getSchoolList(JsonRequestCallback<SchoolEntity> callback) {
        requestList(build(PATH_SCHOOL_LIST), callback);
    }

    public void clearSchoolCache() {
        // Hawk must be built before delete, so it is built here from the application context if
        // nothing has built it yet.
        if (!Hawk.isBuilt()) {
            Hawk.init(BaselibarayApplication.getApplication()).build();
        }
        for (String key : SCHOOL_CACHE_KEYS) {
            Hawk.delete(key);
        }
    }

    /**
     * 学校查询，query 时发出。
     */
    public static class SchoolQuery {
        private final JsonCallback<SchoolEntity> callback;

        SchoolQuery(JsonCallback<SchoolEntity> callback) {
            this.callback = callback;
        }

        /**
         * Each call sends a new request; a null schoolId is sent as an empty string by build.
         */
        public void query(String schoolId) {
            new RequestCall(build(PATH_SCHOOL_INFO, "schoolId", schoolId), callback).execute();
        }
    }
}
