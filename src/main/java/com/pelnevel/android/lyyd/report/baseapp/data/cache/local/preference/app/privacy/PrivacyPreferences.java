/*
 * Stores two flags in the preference store: whether the app is on its first launch and whether the
 * user agreed to the privacy policy. StatisticsTracker and AppSettings read the consent flag
 * before reporting events or allowing push setup.
 */
package com.pelnevel.android.lyyd.report.baseapp.data.cache.local.preference.app.privacy;

import com.pelnevel.android.lyyd.report.baseapp.data.cache.local.preference.HawkStore;

/**
 * 隐私政策同意状态与首次启动标记
 */
public class PrivacyPreferences {

    private static final String KEY_FIRST_LAUNCH = "privacy_first_launch";
    private static final String KEY_AGREED = "privacy_agreed";

    protected PrivacyPreferences() {
    }

    /**
     * 是否首次启动（尚未在启动页做出隐私选择），未存储时为true
     */
    public static boolean isFirstLaunch() {
        return HawkStore.get(KEY_FIRST_LAUNCH, Boolean.TRUE);
    }

    public static void setFirstLaunch(boolean firstLaunch) {
        // The boolean is boxed and stored as given, so false is kept as a value, not deleted.
        HawkStore.put(KEY_FIRST_LAUNCH, firstLaunch);
    }

    /**
     * 用户是否已同意隐私政策，未存储时为false
     */
    public static boolean isPrivacyAgreed() {
        return HawkStore.get(KEY_AGREED, Boolean.FALSE);
    }

    public static void setPrivacyAgreed(boolean agreed) {
        // Storing false withdraws consent, and from then on StatisticsTracker stops reporting and
        // AppSettings refuses push initialization.
        HawkStore.put(KEY_AGREED, agreed);
    }
}
