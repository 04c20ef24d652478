/*
 * Serializable data holder for one app entry, with plain getters and setters over its upper-case
 * fields and no logic of its own.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity;

import java.io.Serializable;

/**
 * 应用信息：应用id、名称、图标、类型、入口地址等。应用列表的条目（YDAPPInfo.DATABean）继承它。
 */
public class AppInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps objects written earlier readable after compatible changes to
     * the class.
     */
    private static final long serialVersionUID = 1L;

    /** 应用id */
    private String YYID;
    /** 应用名称 */
    private String YYMC;
    /** 应用图标 */
    private String YYTB;
    /** 应用类型（"1" 原生、"2" 网页 ...） */
    private String LX;
    /** 入口地址 */
    private String URL;
    /** "0" 不以应用方式打开 */
    private String OPENAPPLICATION;
    /** 排序号 */
    private String PXH;

    public String getYYID() {
        return YYID;
    }

    public void setYYID(String YYID) {
        this.YYID = YYID;
    }

    public String getYYMC() {
        return YYMC;
    }

    public void setYYMC(String YYMC) {
        this.YYMC = YYMC;
    }

    public String getYYTB() {
        return YYTB;
    }

    /**
     * The type code is kept as text and is null until set; it is not parsed into a number here.
     */
    public String getLX() {
        return LX;
    }

    public void setLX(String LX) {
        this.LX = LX;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    /**
     * Raw flag string, null until set; callers compare it as text.
     */
    public String getOPENAPPLICATION() {
        return OPENAPPLICATION;
    }

    public void setOPENAPPLICATION(String OPENAPPLICATION) {
        this.OPENAPPLICATION = OPENAPPLICATION;
    }

    public void setPXH(String PXH) {
        this.PXH = PXH;
    }
}
