package com.pelnevel.android.lyyd.report.baseapp.work.lifemanager;

import android.app.Application;

/**
 * 应用启动与登录后的初始化回调，由具体应用实现
 */
public interface AppStartHandler {

    /**
     * 主界面Activity
     */
    Class getMainActivityClass();

    /**
     * 启用桌面小部件
     */
    void initDeskWidgets(Application application);

    /**
     * 登录成功、会话刷新后调用
     */
    void onSessionRefresh(Application application, Object userParsedBean);

    /**
     * Application.onCreate时调用
     */
    void onAppCreate(Application application);
}
