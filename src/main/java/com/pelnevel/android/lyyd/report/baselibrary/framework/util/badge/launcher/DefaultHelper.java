package com.pelnevel.android.lyyd.report.baselibrary.framework.util.badge.launcher;

/**
 * The helper that BadgeUtil picks: every launcher counts as supported.
 */
public class DefaultHelper implements Helper {

    @Override
    public boolean isSupported() {
        return true;
    }
}
