/*
 * Picks the fragment for an app-page tab from its title. An exact match on the market title gives
 * the market page. Any other title, null included, gives the app list, which is the only one that
 * receives the unread badge view.
 */
package com.pelnevel.android.report.mobile_campus.module.common;

import android.support.v4.app.Fragment;

import com.pelnevel.android.report.mobile_campus.module.app.view.AppFragmentV2;
import com.pelnevel.android.report.mobile_campus.module.app.view.MarketFragment;
import com.pelnevel.android.report.mobile_campus.module.main.view.badge.UnreadBadgeView;

/**
 * 按标签标题创建应用页里的子页面：“市场”为学校应用市场，其余为应用列表。
 */
public final class FragmentFactory {
    public static final String TAB_MARKET = "市场";

    private FragmentFactory() {
    }

    public static Fragment create(String title, UnreadBadgeView badgeView) {
        if (TAB_MARKET.equals(title)) {
            return MarketFragment.newInstance();
        }
        return AppFragmentV2.newInstance(badgeView);
    }
}
