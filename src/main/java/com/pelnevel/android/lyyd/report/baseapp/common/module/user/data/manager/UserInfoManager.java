/*
 * Eager singleton that answers the current school code by asking LifeManagerSession on every call;
 * it keeps no user state of its own.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.module.user.data.manager;

import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.LifeManagerSession;

/**
 * 当前用户信息
 */
public final class UserInfoManager {

    private static final UserInfoManager INSTANCE = new UserInfoManager();

    private UserInfoManager() {
    }

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    /**
     * 当前用户的学校代码，没有时取当前学校配置
     */
    public String getSchoolId() {
        return LifeManagerSession.getInstance().getSchoolId();
    }
}
