package com.pelnevel.android.lyyd.report.baseapp.common.data.local.store.user.privacy;

import com.pelnevel.android.lyyd.report.baseapp.data.cache.local.preference.app.privacy.PrivacyPreferences;

/**
 * 隐私政策同意状态：与PrivacyPreferences是同一份存储
 */
public final class PrivacyStore extends PrivacyPreferences {

    private PrivacyStore() {
    }

    /**
     * 同PrivacyPreferences.setPrivacyAgreed
     */
    public static void setAccepted(boolean accepted) {
        setPrivacyAgreed(accepted);
    }
}
