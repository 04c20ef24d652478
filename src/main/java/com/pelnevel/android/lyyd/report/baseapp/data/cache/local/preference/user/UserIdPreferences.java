package com.pelnevel.android.lyyd.report.baseapp.data.cache.local.preference.user;

import com.pelnevel.android.lyyd.report.baseapp.core.data.cache.user.account.LoginAccountStore;

/**
 * 上次登录的账号：与LoginAccountStore是同一份存储（saveUserId、getLastAccount）
 */
public final class UserIdPreferences extends LoginAccountStore {

    private UserIdPreferences() {
    }
}
