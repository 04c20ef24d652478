/*
 * Login state derived from the user that SessionManager currently holds; nothing is stored here.
 * The static checks can be called directly, while getSchoolId needs the singleton from
 * getInstance.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.core.data.local.school.config.SchoolConfigManager;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.report.mobile_campus.module.gesture.GesturePwdSaver;

/**
 * 登录状态
 */
public final class LifeManagerSession {

    private static final LifeManagerSession INSTANCE = new LifeManagerSession();

    private LifeManagerSession() {
    }

    public static LifeManagerSession getInstance() {
        return INSTANCE;
    }

    /**
     * 是否已登录：保存的用户有用户id
     */
    public static boolean isLoggedIn() {
        UserEntity user = SessionManager.getCurrentUser();
        // A user whose id is null or "" counts as logged out.
        return user != null && !TextUtils.isEmpty(user.getUserId());
    }

    /**
     * 当前用户id，未登录时为""
     */
    public static String getUserId() {
        UserEntity user = SessionManager.getCurrentUser();
        return user == null || user.getUserId() == null ? "" : user.getUserId();
    }

    /**
     * 回到前台时是否需要二次验证：已登录且设置了手势密码
     */
    public static boolean isSecondaryValidationRequired() {
        // The gesture password is looked up by user id, and any non-null value, even an empty one,
        // requires verification.
        return isLoggedIn() && GesturePwdSaver.getGesturePwd(getUserId()) != null;
    }

    /**
     * 当前用户的学校代码，没有时取当前学校配置
     */
    public String getSchoolId() {
        UserEntity user = SessionManager.getCurrentUser();
        // Falls back to the configured school when there is no user, or when the user's school id
        // is null or "".
        if (user != null && !TextUtils.isEmpty(user.getSchoolId())) {
            return user.getSchoolId();
        }
        return SchoolConfigManager.getInstance().getSchoolId();
    }
}
