/*
 * Per-school feature switches, read from the current school entity on every call, with nothing
 * cached here.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntityUtils;

/**
 * 按学校配置的功能开关
 */
public final class LifeManagerConfig {

    private LifeManagerConfig() {
    }

    /**
     * 工作台是否显示应用市场Tab
     */
    public static boolean isMarketEnabled() {
        return SchoolEntityUtils.getSchoolEntity().isMarketEnabled();
    }
}
