/*
 * Supplies the base application with this app's start-up and logout handlers, both created once
 * when the Application object is constructed.
 */
package com.pelnevel.android.lyyd.report.lifecycle;

import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;

/**
 * 应用的Application：启动时由AppInitializer初始化，登出由SessionLogoutHandler处理
 */
public class CampusApplication extends BaseApplication {

    public CampusApplication() {
        super(new AppInitializer(), new SessionLogoutHandler());
    }
}
