/*
 * Application base that hands start-up and login work to an AppStartHandler, and logout and exit
 * to an AppLogoutHandler. Either handler may be null, and then the matching methods do nothing.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.lifemanager;

import android.content.Context;

import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionManager;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

/**
 * 应用基类：启动、登录后初始化交给AppStartHandler，登出、退出交给AppLogoutHandler
 */
public class BaseApplication extends BaselibarayApplication {

    private final AppStartHandler startHandler;
    private final AppLogoutHandler logoutHandler;

    public BaseApplication(AppStartHandler startHandler, AppLogoutHandler logoutHandler) {
        this.startHandler = startHandler;
        this.logoutHandler = logoutHandler;
    }

    @Override
    public void onCreate() {
        // The parent class's onCreate runs before the handler, so whatever it sets up is ready for
        // onAppCreate.
        super.onCreate();
        if (startHandler != null) {
            startHandler.onAppCreate(this);
        }
    }

    /**
     * 登录成功后调用：刷新会话相关服务并启用桌面小部件
     */
    public void initAtLogin() {
        if (startHandler == null) {
            return;
        }
        // Session refresh comes before widget setup, and it receives the user that SessionManager
        // holds at the moment of the call.
        startHandler.onSessionRefresh(this, SessionManager.getCurrentUser());
        startHandler.initDeskWidgets(this);
    }

    /**
     * 登出
     * @param context       发起登出的界面
     * @param logoutMsg     提示语，空则不提示
     * @param isNeedToIndex 是否回到首页
     */
    public void logout(Context context, String logoutMsg, boolean isNeedToIndex) {
        if (logoutHandler != null) {
            // A null context is replaced by the application itself, so the handler always gets a
            // usable context.
            logoutHandler.logout(context == null ? this : context, this, logoutMsg, isNeedToIndex);
        }
    }

    /**
     * 退出应用
     */
    public void exitApp() {
        if (logoutHandler != null) {
            logoutHandler.exitProcess(this);
        }
    }
}
