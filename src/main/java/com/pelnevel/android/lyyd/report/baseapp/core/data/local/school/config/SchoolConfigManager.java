/*
 * Exposes the current school's settings through one shared instance. The server address comes from
 * ServerConstant, and everything else comes from the SchoolEntity that SchoolEntityUtils returns.
 * The manager keeps no state of its own, and every static accessor hands back the same object.
 */
package com.pelnevel.android.lyyd.report.baseapp.core.data.local.school.config;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerConstant;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntity;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntityUtils;

/**
 * 当前学校的配置：学校标识、服务器地址、协议路径和功能开关。
 * 服务器地址只有一处来源：ServerConstant.getBaseUrl()（系统属性"campus.server"）。
 * getInstance / getSchool / getSchoolConfig / getConfig / getCurrentConfig 返回同一个实例。
 */
public final class SchoolConfigManager {

    /**
     * Created eagerly when the class loads.
     */
    private static final SchoolConfigManager INSTANCE = new SchoolConfigManager();

    private SchoolConfigManager() {
    }

    public static SchoolConfigManager getInstance() {
        return INSTANCE;
    }

    /** 同getInstance */
    public static SchoolConfigManager getSchool() {
        return INSTANCE;
    }

    /** 同getInstance */
    public static SchoolConfigManager getSchoolConfig() {
        return INSTANCE;
    }

    /** 同getInstance */
    public static SchoolConfigManager getConfig() {
        return INSTANCE;
    }

    /** 同getInstance */
    public static SchoolConfigManager getCurrentConfig() {
        return INSTANCE;
    }

    private SchoolEntity school() {
        // Looked up again on every call, so a school switch shows up in the next getter without
        // resetting this manager.
        return SchoolEntityUtils.getSchoolEntity();
    }

    /**
     * 学校标识（学校代码）
     */
    public String getSchoolId() {
        return school().getSchoolId();
    }

    /**
     * 学校服务器地址，不以"/"结尾
     */
    public String getSchoolUrl() {
        return ServerConstant.getBaseUrl();
    }

    /**
     * 服务协议路径，拼在getSchoolUrl()之后
     */
    public String getServicePolicy() {
        // A null path becomes an empty string, so callers can append it to getSchoolUrl() without
        // a null check.
        return nullToEmpty(school().getServicePolicy());
    }

    /**
     * 隐私政策路径，拼在getSchoolUrl()之后
     */
    public String getPrivacyPolicy() {
        // Uses the same null handling as the service policy path.
        return nullToEmpty(school().getPrivacyPolicy());
    }

    /**
     * 登录页是否显示游客入口
     */
    public boolean isOpenTouristBtn() {
        return school().isOpenTouristBtn();
    }

    /**
     * 是否隐藏通讯录Tab
     */
    public boolean isHideContactTab() {
        return school().isHideContactTab();
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
