package com.pelnevel.android.lyyd.report.baseapp.work.lifemanager;

import android.app.Application;
import android.content.Context;

/**
 * 登出、重置与退出应用的处理，由具体应用实现
 */
public interface AppLogoutHandler {

    /**
     * 登出
     * @param context       发起登出的界面
     * @param logoutMsg     提示语，空则不提示
     * @param isNeedToIndex 是否回到首页（登录页）
     */
    void logout(Context context, Application application, String logoutMsg, boolean isNeedToIndex);

    /**
     * 清除缓存并关闭所有界面
     */
    void resetApp(Application application);

    /**
     * 退出进程
     */
    void exitProcess(Application application);

    /**
     * 在主线程上登出（如会话失效时由后台线程发起）
     */
    void logoutInBackground(Application application, String errorMsg, boolean showMessage);
}
