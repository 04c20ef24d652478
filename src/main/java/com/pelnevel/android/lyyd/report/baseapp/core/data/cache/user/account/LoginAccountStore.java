/*
 * Remembers the last successfully logged-in account in the preference store so the login page can
 * fill it in.
 */
package com.pelnevel.android.lyyd.report.baseapp.core.data.cache.user.account;

import com.pelnevel.android.lyyd.report.baseapp.data.cache.local.preference.HawkStore;

/**
 * 上次登录成功的账号（登录页回填）
 */
public class LoginAccountStore {

    private static final String KEY_LAST_ACCOUNT = "login_last_account";

    protected LoginAccountStore() {
    }

    public static void saveUserId(String userId) {
        // Null is stored as an empty string, so getLastAccount returns the same value for a null
        // save and for an account that was never saved.
        HawkStore.put(KEY_LAST_ACCOUNT, userId == null ? "" : userId);
    }

    /**
     * 上次登录的账号，没有时为""
     */
    public static String getLastAccount() {
        return HawkStore.get(KEY_LAST_ACCOUNT, "");
    }
}
