/*
 * Reports named click events to the Umeng analytics agent, and does nothing until the user has
 * agreed to the privacy policy.
 */
package com.pelnevel.android.lyyd.report.baseapp.core.common.stat;

import android.content.Context;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.data.cache.local.preference.app.privacy.PrivacyPreferences;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * 点击事件统计（友盟自定义事件）。用户同意隐私政策之前不上报。
 */
public final class StatisticsTracker {

    private StatisticsTracker() {
    }

    /**
     * 上报一次事件
     * @param eventId 事件id
     */
    public static void track(String eventId) {
        Context context = BaselibarayApplication.getApplication();
        // A missing application context, an empty event id or missing privacy consent each turn
        // the call into a no-op, checked before the agent is touched.
        if (context == null || TextUtils.isEmpty(eventId) || !PrivacyPreferences.isPrivacyAgreed()) {
            return;
        }
        try {
            MobclickAgent.onEvent(context, eventId);
        } catch (RuntimeException e) {
            // Statistics must never break the page that reports them.
        }
    }
}
