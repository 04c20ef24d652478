/*
 * Serializable tree for the ZHY home tab: a root with jump buttons and centers, where each center
 * holds quick apps, quick news and sub-modules, and each sub-module carries four lists selected by
 * its type string. Fields are private and have getters only, so they are filled by
 * reflection-based JSON parsing. ZHYFragment turns jump buttons and quick apps into app entries,
 * opens quick news links, and passes a whole CenterBean to the detail page after re-serializing it
 * with Gson, which writes every field under its Java name whether or not it has a getter. Renaming
 * a field therefore changes that JSON.
 */
package com.pelnevel.android.report.mobile_campus.module.main.entity;

import java.io.Serializable;
import java.util.List;

/**
 * ZHY 首页数据：四个跳转按钮（jumpButton）与若干中心（center）。每个中心有快捷应用、快捷资讯和
 * 子模块（type：allApps 全部应用、styleBanner 风采、courseBanner 课程、news 资讯）。
 */
public class ZhyBean implements Serializable {
    /**
     * May be null; ZHYFragment adds the jump-button row only when this list is non-null and
     * non-empty.
     */
    private List<JumpButtonBean> jumpButton;
    /**
     * ZHYFragment replaces a null center list with an empty one, so then neither the center-button
     * row nor any center card is built.
     */
    private List<CenterBean> center;

    public List<JumpButtonBean> getJumpButton() {
        return jumpButton;
    }

    public List<CenterBean> getCenter() {
        return center;
    }

    /** 顶部跳转按钮 */
    public static class JumpButtonBean implements Serializable {
        /**
         * id, name, url and lx feed ZHYFragment.buildApp, which turns an empty id or name into an
         * empty string and an empty lx into "2"; icon has no getter.
         */
        private String id;
        private String name;
        private String icon;
        private String url;
        private String lx;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getUrl() { return url; }
        public String getLx() { return lx; }
    }

    /** 中心；colors 以逗号分隔：背景色, 资讯背景色, 资讯分割线颜色 */
    public static class CenterBean implements Serializable {
        /**
         * id has no getter, but Gson still carries it into the JSON that ZHYFragment.openCenter
         * hands to the detail page.
         */
        private String id;
        private String name;
        private String icon;
        /**
         * Following the documented format, a value "a,b,c" split on commas gives the background,
         * news background and news divider colours in that order; nothing in this class splits or
         * checks it.
         */
        private String colors;
        private String description;
        /**
         * ZHYFragment.onCenterItemClick looks up quickApps and quickNews by the clicked position
         * and ignores a null list or a position outside it.
         */
        private List<QuickAppsBean> quickApps;
        private List<QuickNewsBean> quickNews;
        private List<SubModuleListBean> subModuleList;

        public String getName() { return name; }
        public String getIcon() { return icon; }
        public String getColors() { return colors; }
        public String getDescription() { return description; }
        public List<QuickAppsBean> getQuickApps() { return quickApps; }
        public List<QuickNewsBean> getQuickNews() { return quickNews; }
        public List<SubModuleListBean> getSubModuleList() { return subModuleList; }

        /**
         * Has the same five fields as JumpButtonBean, and a click on a quick app gets the same
         * buildApp defaults.
         */
        public static class QuickAppsBean implements Serializable {
            private String id;
            private String name;
            private String icon;
            private String url;
            private String lx;

            public String getId() { return id; }
            public String getName() { return name; }
            public String getIcon() { return icon; }
            public String getUrl() { return url; }
            public String getLx() { return lx; }
        }

        /**
         * On a click, name and url are passed to AppJumpUtil.openUrl; time has no getter and
         * travels only through Gson.
         */
        public static class QuickNewsBean implements Serializable {
            private String name;
            private String url;
            private String time;

            public String getName() { return name; }
            public String getUrl() { return url; }
        }

        /**
         * The type string names which of the four lists applies, but nothing here enforces that
         * only that list is filled, so code must check the one it reads.
         */
        public static class SubModuleListBean implements Serializable {
            private String name;
            private String type;
            private List<AllAppsBean> allApps;
            private List<StyleBannerBean> styleBanner;
            private List<CourseBannerBean> courseBanner;
            private List<NewsBean> news;

            public String getName() { return name; }
            public String getType() { return type; }
            public List<AllAppsBean> getAllApps() { return allApps; }
            public List<StyleBannerBean> getStyleBanner() { return styleBanner; }
            public List<CourseBannerBean> getCourseBanner() { return courseBanner; }
            public List<NewsBean> getNews() { return news; }

            /**
             * Only id, name and icon are readable; url and lx are still written when the enclosing
             * center is re-serialized.
             */
            public static class AllAppsBean implements Serializable {
                private String id;
                private String name;
                private String icon;
                private String url;
                private String lx;

                public String getId() { return id; }
                public String getName() { return name; }
                public String getIcon() { return icon; }
            }

            /**
             * StyleBannerBean and CourseBannerBean have identical fields but are separate types,
             * so a list of one cannot be passed where the other is expected.
             */
            public static class StyleBannerBean implements Serializable {
                private String name;
                private String image;
                private String url;

                public String getName() { return name; }
                public String getImage() { return image; }
                public String getUrl() { return url; }
            }

            public static class CourseBannerBean implements Serializable {
                private String name;
                private String image;
                private String url;

                public String getName() { return name; }
                public String getImage() { return image; }
                public String getUrl() { return url; }
            }

            /**
             * time and from have no getters; create_time is the numeric timestamp.
             */
            public static class NewsBean implements Serializable {
                private String name;
                private String url;
                private String time;
                private String from;
                /** 发布时间，毫秒 */
                private long create_time;

                public String getName() { return name; }
                public String getUrl() { return url; }
                /**
                 * Returns 0 when the value was never set, because a Java long field defaults to 0;
                 * read as milliseconds, 0 is the Unix epoch.
                 */
                public long getCreate_time() { return create_time; }
            }
        }
    }
}
