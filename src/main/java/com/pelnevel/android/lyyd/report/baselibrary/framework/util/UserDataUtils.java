package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

/**
 * Remembers which account (school id + user id) was signed in at the last login, so later code
 * can tell whether the account changed.
 */
public final class UserDataUtils {

    private static final String PREFS = "user_data";
    private static final String KEY_SCHOOL = "last_school_id";
    private static final String KEY_USER = "last_user_id";
    private static final String KEY_CHANGED = "user_changed";

    private UserDataUtils() {
    }

    private static SharedPreferences prefs() {
        return BaselibarayApplication.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Records the account and whether it differs from the one recorded before. Empty ids leave
     * the record as it is.
     */
    public static void onLoginSuccess(String schoolId, String userId) {
        if (TextUtils.isEmpty(schoolId) && TextUtils.isEmpty(userId)) {
            return;
        }
        SharedPreferences prefs = prefs();
        String lastSchool = prefs.getString(KEY_SCHOOL, null);
        String lastUser = prefs.getString(KEY_USER, null);
        boolean changed = lastSchool != null || lastUser != null
                ? !(TextUtils.equals(lastSchool, schoolId) && TextUtils.equals(lastUser, userId))
                : false;
        prefs.edit()
                .putString(KEY_SCHOOL, schoolId)
                .putString(KEY_USER, userId)
                .putBoolean(KEY_CHANGED, changed)
                .apply();
    }
}
