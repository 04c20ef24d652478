/*
 * Static access to the current school: each call delegates straight to SchoolEntityUtils, and no
 * school is cached or stored here.
 */
package com.pelnevel.android.lyyd.report.baseapp.data.cache.local.preference.user;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntity;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntityUtils;

/**
 * 当前学校
 */
public final class SchoolPreferences {

    private SchoolPreferences() {
    }

    /**
     * 当前学校，不为null
     */
    public static SchoolEntity getSchool() {
        return SchoolEntityUtils.getSchoolEntity();
    }
}
