/*
 * Stores the IM identity (user id, signature) and two flags in the HawkStore key-value store under
 * fixed keys. Getters return an empty string when nothing is stored, and setters store null as an
 * empty string, so readers never need a null check.
 */
package com.pelnevel.android.lyyd.base;

import com.pelnevel.android.lyyd.report.baseapp.data.cache.local.preference.HawkStore;

/**
 * 即时通讯账号信息（IM用户id、签名、登录状态）
 */
public final class UserSession {

    /**
     * Each key names one stored entry; renaming a key makes values saved under the old name
     * unreadable.
     */
    private static final String KEY_IM_USER_ID = "im_user_id";
    private static final String KEY_IM_USER_SIG = "im_user_sig";
    private static final String KEY_IM_LOGGED_IN = "im_logged_in";
    private static final String KEY_IM_CARD_SHOWN = "im_card_shown";

    private UserSession() {
    }

    public static String getImUserId() {
        // Returns "" before the first save or after an empty value is saved.
        return HawkStore.get(KEY_IM_USER_ID, "");
    }

    public static void setImUserId(String imUserId) {
        // Null is stored as "", which keeps getImUserId non-null.
        HawkStore.put(KEY_IM_USER_ID, imUserId == null ? "" : imUserId);
    }

    public static String getUserSig() {
        return HawkStore.get(KEY_IM_USER_SIG, "");
    }

    public static void setUserSig(String userSig) {
        HawkStore.put(KEY_IM_USER_SIG, userSig == null ? "" : userSig);
    }

    /**
     * The two flags are only written here; this class has no getters for them.
     */
    public static void setImLoggedIn(boolean loggedIn) {
        HawkStore.put(KEY_IM_LOGGED_IN, loggedIn);
    }

    public static void setImCardShown(boolean shown) {
        HawkStore.put(KEY_IM_CARD_SHOWN, shown);
    }
}
