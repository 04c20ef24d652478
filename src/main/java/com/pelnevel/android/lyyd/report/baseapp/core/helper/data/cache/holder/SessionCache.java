/*
 * Holds the current session's user in a volatile static field, so a write from one thread is
 * visible to reads on others.
 */
package com.pelnevel.android.lyyd.report.baseapp.core.helper.data.cache.holder;

import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;

/**
 * 会话期间的内存缓存，登出时置空
 */
public final class SessionCache {

    /**
     * 当前会话的用户
     */
    public static volatile UserEntity current;

    private SessionCache() {
    }
}
