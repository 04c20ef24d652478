/*
 * Holds one school's display settings and feature switches as Gson reads them from saved or
 * bundled JSON. getMainColor is the only getter with logic: it turns the colour text into a colour
 * int and falls back to a default. The few setters let callers change the school id, map key,
 * times and market switch before the entity is saved again.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil;

import android.graphics.Color;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * 学校信息：学校标识、名称、主题色、启动/登录页图片、协议路径及功能开关。
 * 服务器地址不在这里，统一由SchoolConfigManager.getSchoolUrl()提供。
 */
public class SchoolEntity implements Serializable {

    /**
     * Pinned so Java serialization does not depend on the hash computed from the class shape.
     */
    private static final long serialVersionUID = 1L;
    /** 主题色未设置或无法解析时使用 */
    private static final int DEFAULT_MAIN_COLOR = 0xFF1E88E5;

    /**
     * Gson matches fields by name, so renaming one stops its value being read from JSON that
     * SchoolEntityUtils saved earlier.
     */
    private String id;
    private String schoolId;
    private String schoolName;
    private String appName;
    /** 主题色，"#RRGGBB" */
    private String mainColor;
    private String campusLaunch;
    private String campusLoginLaunch;
    private String campusLoginBg;
    private String campusLoginIcon;
    private String campusHead;
    private String mapKey;
    /** 1 新版首页 */
    private int newHome;
    private String updateTime;
    private String validTime;
    /** 服务协议路径（拼在学校服务器地址之后） */
    private String servicePolicy;
    /** 隐私政策路径（拼在学校服务器地址之后） */
    private String privacyPolicy;
    /**
     * These switches default to false when absent from the JSON.
     */
    private boolean openTouristBtn;
    private boolean hideContactTab;
    private boolean marketEnabled;

    public String getId() {
        return id;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * 主题色的颜色值
     */
    public int getMainColor() {
        // Null or "" goes straight to the default without calling the parser.
        if (TextUtils.isEmpty(mainColor)) {
            return DEFAULT_MAIN_COLOR;
        }
        // Whitespace is trimmed first, so " #FF0000 " parses; text the parser rejects, such as
        // "FF0000" without '#', throws IllegalArgumentException and gives the default.
        try {
            return Color.parseColor(mainColor.trim());
        } catch (IllegalArgumentException e) {
            return DEFAULT_MAIN_COLOR;
        }
    }

    public String getCampusLaunch() {
        return campusLaunch;
    }

    public String getCampusLoginLaunch() {
        return campusLoginLaunch;
    }

    public String getCampusLoginBg() {
        return campusLoginBg;
    }

    public String getCampusLoginIcon() {
        return campusLoginIcon;
    }

    public String getCampusHead() {
        return campusHead;
    }

    public String getMapKey() {
        return mapKey;
    }

    public void setMapKey(String mapKey) {
        this.mapKey = mapKey;
    }

    public int getNewHome() {
        return newHome;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public String getServicePolicy() {
        return servicePolicy;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public boolean isOpenTouristBtn() {
        return openTouristBtn;
    }

    public boolean isHideContactTab() {
        return hideContactTab;
    }

    public boolean isMarketEnabled() {
        return marketEnabled;
    }

    public void setMarketEnabled(boolean marketEnabled) {
        this.marketEnabled = marketEnabled;
    }
}
