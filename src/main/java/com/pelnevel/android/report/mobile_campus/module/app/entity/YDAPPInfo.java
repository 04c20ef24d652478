/*
 * Describes an app group parsed from server data: a group name, a group type and its list of apps.
 * Each app extends AppInfo with display-only state.
 */
package com.pelnevel.android.report.mobile_campus.module.app.entity;

import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 应用分组：分组名称 YYFL、分组类型 TYPE（"0" 为常用应用）及组内应用 DATA。
 */
public class YDAPPInfo implements Serializable {

    public String YYFL;
    public String TYPE;
    public List<DATABean> DATA;

    /**
     * 单个应用；应用的字段（YYID、YYMC、URL、LX、YYTB、OPENAPPLICATION、PXH）来自 AppInfo。
     */
    public static class DATABean extends AppInfo {
        /** 未读数，由角标数据填入，不参与序列化。 */
        public transient int unReadNum;
        /** 非数字的角标文字。 */
        public transient String unReadTip;
        /** 同一行里决定高度的名称（取较长的那个）。 */
        private transient String decideHeightText;

        /**
         * Like the badge fields, this value is transient, so it is lost when the bean is
         * serialized and must be set again.
         */
        public String getDecideHeightText() {
            return decideHeightText;
        }

        public void setDecideHeightText(String decideHeightText) {
            this.decideHeightText = decideHeightText;
        }
    }
}
