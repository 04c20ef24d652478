package com.pelnevel.android.lyyd.report.baseapp.core.data.cache.user.privacy.agreement;

import com.pelnevel.android.lyyd.report.baseapp.data.cache.local.preference.app.privacy.PrivacyPreferences;

/**
 * 隐私政策同意状态：与PrivacyPreferences是同一份存储
 */
public final class PrivacyAgreementStore extends PrivacyPreferences {

    private PrivacyAgreementStore() {
    }

    /**
     * 同PrivacyPreferences.setPrivacyAgreed
     */
    public static void setAgreed(boolean agreed) {
        setPrivacyAgreed(agreed);
    }
}
