/*
 * Serializable holder for one iOffice home-page payload. It has three to-do style sections, two
 * announcement sections that reuse MainList's news module type, a repair section and a message
 * section. Every field is public with no accessors, and each section starts null.
 */
package com.pelnevel.android.report.mobile_campus.module.main.entity;

import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;

import java.io.Serializable;
import java.util.List;

/**
 * iOffice 首页数据：待办、事务中心、待阅、两个协同公告、报修、消息。
 */
public class IOfficeList implements Serializable {
    public TODOBean TODO;
    public TODOBean SWZX;
    public TODOBean DAIYUE;
    /**
     * Reuses the portal news module type, so these sections carry STYLE, HEIGHT and NEWSLIST plus
     * the app fields.
     */
    public MainList.Data2Bean SEEYONCOORDINATION;
    public MainList.Data2Bean SEEYONNOTICE;
    public REPAIRBean REPAIR;
    public MESSAGEBean MESSAGE;

    /** 待办类模块（待办 / 事务中心 / 待阅共用） */
    public static class TODOBean implements Serializable {
        public String YYID;
        public String YYMC;
        public String URL;
        public String LX;
        /**
         * Plain int, so it is 0 when never set.
         */
        public int TOTAL;
        public List<TODODATABean> TODODATA;
        public List<TODODATABean> SWZXDATA;

        public static class TODODATABean implements Serializable {
            public String id;
            public String appid;
            public String subject;
            public String startTime;
            public String processName;
            public String url;
            public String lx;
        }
    }

    /** 报修 */
    public static class REPAIRBean implements Serializable {
        public String YYID;
        public String YYMC;
        public String URL;
        public String LX;
        public String OPENAPPLICATION;
        public String ADDREPAIR;
        public int TOTAL;
        public List<REPAIRDATABean> REPAIRDATA;

        public static class REPAIRDATABean implements Serializable {
            public String TITLE;
            public String STATE;
            public String TIME;
            public String URL;
            public String LX;
        }
    }

    /** 消息 */
    public static class MESSAGEBean implements Serializable {
        public String YYID;
        public String YYMC;
        public List<MESSAGEDATABean> MESSAGEDATA;

        public static class MESSAGEDATABean implements Serializable {
            public String XLH;
            public String TITLE;
            public String SUBTITLE;
            public String CONTENT;
            public String SENDBY;
            public String SENDTIME;
            public String TYPE;
            public String STATE;
            public String URL;
            public String LX;
            public String YYID;
            public String YYMC;
            public String channelCode;
            public int isEmc;
            /**
             * Each message can carry a full AppInfo from the base app module, in addition to its
             * own URL, LX, YYID and YYMC.
             */
            public AppInfo EXT;
        }
    }
}
