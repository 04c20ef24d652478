/*
 * Serializable holder for one portal home-page module. All fields are public and start null or
 * zero. Many nested beans extend YDAPPInfo.DATABean, so their items carry the usual app fields.
 * Data16Bean and Data17Bean add getters. SourceCodeBean is the type the unified to-do adapters
 * take to pick tag colors.
 */
package com.pelnevel.android.report.mobile_campus.module.main.entity;

import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;

import java.io.Serializable;
import java.util.List;

/**
 * One module of the portal home page (WMH). MODULETYPE says which dataN field carries its content:
 * 1 schedule, 2 news, 3 app entries, 4/5 app blocks, 6 notice/receive/to-do, 7 app grid, 9 app list,
 * 10 my modules, 11 message reminder (STYLE), 15 auth code text, 16 unified to-dos, 17 unified notices.
 */
public class MainList implements Serializable {
    public String ID;
    public String NAME;
    /**
     * A String, so it is compared by value; for example, "16" pairs with data16.
     */
    public String MODULETYPE;
    public String CONTENT;
    /**
     * An int here, whereas Data2Bean.STYLE is a String, so each has to be compared as its own
     * type.
     */
    public int STYLE;
    public String SORT;
    public String icon_size;
    public List<Data1Bean> data1;
    public Data2Bean data2;
    public List<Data3Bean> data3;
    public List<Data4Bean> data4;
    public List<Data5Bean> data5;
    public Data6Bean data6;
    /**
     * Types 7 and 10 both use plain app records, while type 9 uses AppInfoBean, which adds a
     * subtitle.
     */
    public List<YDAPPInfo.DATABean> data7;
    public List<AppInfoBean> data9;
    public List<YDAPPInfo.DATABean> data10;
    /**
     * Type 15 carries a bare string rather than a bean.
     */
    public String data15;
    public Data16Bean data16;
    public Data17Bean data17;

    /** 日程条目 */
    public static class Data1Bean implements Serializable {
        public String XLH;
        public String SCHEDULE_ID;
        public String TASK_TYPE;
        public String TITLE;
        public String ADDRESS;
        public String KCMC;
        public String SKDD;
        public String KSSJ;
        public String JSSJ;
    }

    /** 新闻模块；STYLE 5/6 为内嵌网页 */
    public static class Data2Bean extends YDAPPInfo.DATABean {
        public String STYLE;
        public int HEIGHT;
        public List<NEWSLISTBean> NEWSLIST;

        /**
         * Each news item is itself an app record, with a title, subtitle, picture and time added.
         */
        public static class NEWSLISTBean extends YDAPPInfo.DATABean {
            public String TITLE;
            public String SUBTITLE;
            public String PICTURE;
            public String TIME;
        }
    }

    /** 首页应用入口 */
    public static class Data3Bean extends YDAPPInfo.DATABean {
        /**
         * Defaults to an empty string, unlike the other subtitle fields, so it stays non-null
         * unless it is set to null.
         */
        public String SUBTITLE = "";
    }

    /** 图片块应用 */
    public static class Data4Bean extends YDAPPInfo.DATABean {
        public String PICTURE;
    }

    /** 带副标题的应用块 */
    public static class Data5Bean extends YDAPPInfo.DATABean {
        public String SUBTITLE;
        public String PICTURE;
    }

    /** 应用列表条目 */
    public static class AppInfoBean extends YDAPPInfo.DATABean {
        public String SUBTITLE;
    }

    /** 公告 / 收文 / 待办 */
    public static class Data6Bean implements Serializable {
        /**
         * Three independent sections, and any of them may be null.
         */
        public DataAnouncemeBean notice;
        public ReceiveBean receive;
        public TodoBean todo;

        public static class DataAnouncemeBean extends YDAPPInfo.DATABean {
            public List<YYDATABean> YYDATA;

            public static class YYDATABean extends YDAPPInfo.DATABean {
                public String XLH;
                public String BT;
                public String CJSJ;
            }
        }

        public static class ReceiveBean extends YDAPPInfo.DATABean {
            public List<YYDATABean> YYDATA;

            public static class YYDATABean extends YDAPPInfo.DATABean {
                public String XLH;
                public String SUBJECT;
                public String RELEASETIME;
            }
        }

        public static class TodoBean extends YDAPPInfo.DATABean {
            /**
             * Holds the OA module's to-do bean rather than a nested class.
             */
            public List<com.pelnevel.android.lyyd.oa.todo.entity.DataTodoBean> YYDATA;
        }
    }

    /** 统一待办卡片 */
    public static class Data16Bean implements Serializable {
        /**
         * Plain int, 0 unless set.
         */
        public int num;
        public String urlPrefix;
        public List<SourceCodeBean> todoTypeList;

        public int getNum() {
            return num;
        }

        public String getUrlPrefix() {
            return urlPrefix;
        }

        public List<SourceCodeBean> getTodoTypeList() {
            return todoTypeList;
        }

        /**
         * One to-do source. UnifyTodoBaseAdapter compares sourceCode with each item's source code
         * and uses styleId to pick the tag colors; a styleId outside its known keys gives the
         * default colors. sourceName has no getter.
         */
        public static class SourceCodeBean implements Serializable {
            public String sourceCode;
            public String sourceName;
            public String styleId;

            public String getSourceCode() {
                return sourceCode;
            }

            public String getStyleId() {
                return styleId;
            }
        }
    }

    /** 统一通知卡片 */
    public static class Data17Bean implements Serializable {
        public int num;
        public String urlPrefix;
        /**
         * The notice card's tabs, each with an id and a display name.
         */
        public List<TabBean> noticeTabList;

        public int getNum() {
            return num;
        }

        public String getUrlPrefix() {
            return urlPrefix;
        }

        public List<TabBean> getNoticeTabList() {
            return noticeTabList;
        }

        public static class TabBean implements Serializable {
            public String tabId;
            public String tabName;

            public String getTabId() {
                return tabId;
            }

            public String getTabName() {
                return tabName;
            }
        }
    }
}
