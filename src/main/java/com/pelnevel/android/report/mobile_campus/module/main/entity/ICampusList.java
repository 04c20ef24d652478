/*
 * Serializable holder for one iCampus home-page payload. It has five sections: push carousel,
 * examinations, today's courses, schedule by date and duty plan. Each section carries its own YYID
 * and YYMC beside its list of items. Fields are public and read directly; only the duty plan
 * section adds getters, and getAppBean builds an app record from the section's YYID and YYMC when
 * none was supplied.
 */
package com.pelnevel.android.report.mobile_campus.module.main.entity;

import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;

import java.io.Serializable;
import java.util.List;

/**
 * iCampus 首页数据：推送轮播、考试、值班、今日课表、日程周视图。
 */
public class ICampusList implements Serializable {
    /**
     * Every section starts null, and nothing in this class creates them.
     */
    public PUSHBean PUSH;
    public EXAMINATIONBean EXAMINATION;
    public COURSEBean COURSE;
    public SCHEDULEBean SCHEDULE;
    public DutyPlanBean dutyPlan;

    /** 推送轮播 */
    public static class PUSHBean implements Serializable {
        public String YYID;
        public String YYMC;
        public List<PUSHDATABean> PUSHDATA;

        /**
         * Each pushed item extends YDAPPInfo.DATABean, so it carries the same app fields as any
         * app entry, plus a title.
         */
        public static class PUSHDATABean extends YDAPPInfo.DATABean {
            public String title;
        }
    }

    /** 考试 */
    public static class EXAMINATIONBean implements Serializable {
        public String YYID;
        public String YYMC;
        public List<EXAMDATABean> EXAMDATA;

        public static class EXAMDATABean implements Serializable {
            public String KMMC;
            public String KSSJ;
            public String JSSJ;
            public String KSDD;
            public String ZWH;
            public String KSLX;
        }
    }

    /** 今日课程 */
    public static class COURSEBean implements Serializable {
        public String YYID;
        public String YYMC;
        public String WEEK;
        public List<COURSEDATABean> COURSEDATA;

        public static class COURSEDATABean implements Serializable {
            public String XLH;
            public String KCMC;
            public String SKDD;
            public String JC;
            public String KSSJ;
            public String JSSJ;
        }
    }

    /** 日程：按日期分组 */
    public static class SCHEDULEBean implements Serializable {
        public String YYID;
        public String YYMC;
        public List<SCHEDULEDATABean> SCHEDULEDATA;

        /**
         * One date's entries: rq holds the date and detail holds the items on that date.
         */
        public static class SCHEDULEDATABean implements Serializable {
            /** 日期 yyyy-MM-dd */
            public String rq;
            public List<ScheduleDetail> detail;

            public static class ScheduleDetail implements Serializable {
                public String XLH;
                public String SCHEDULE_ID;
                public String TASK_TYPE;
                public String TITLE;
                public String ADDRESS;
                public String KSSJ;
                public String JSSJ;
                /**
                 * An int, unlike the String fields beside it, so it is 0 when not set.
                 */
                public int IS_JOIN;
            }
        }
    }

    /** 值班安排 */
    public static class DutyPlanBean implements Serializable {
        public String YYID;
        public String YYMC;
        public String DAY;
        public YDAPPInfo.DATABean appBean;
        public List<DutyPlanListBean> dutyPlanList;

        public String getYYMC() {
            return YYMC;
        }

        public String getDAY() {
            return DAY;
        }

        /** 值班应用；服务端未给出时按 YYID 组装 */
        public YDAPPInfo.DATABean getAppBean() {
            if (appBean == null) {
                appBean = new YDAPPInfo.DATABean();
                appBean.setYYID(YYID);
                appBean.setYYMC(YYMC);
                appBean.setLX("1");
            }
            return appBean;
        }

        public List<DutyPlanListBean> getDutyPlanList() {
            return dutyPlanList;
        }

        /**
         * A titled group of people on duty, each with a name and a phone number.
         */
        public static class DutyPlanListBean implements Serializable {
            public String title;
            public List<DataBean> data;

            public String getTitle() {
                return title;
            }

            public List<DataBean> getData() {
                return data;
            }

            public static class DataBean implements Serializable {
                public String userName;
                public String phone;

                public String getUserName() {
                    return userName;
                }

                public String getPhone() {
                    return phone;
                }
            }
        }
    }
}
