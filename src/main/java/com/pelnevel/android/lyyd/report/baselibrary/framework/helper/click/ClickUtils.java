package com.pelnevel.android.lyyd.report.baselibrary.framework.helper.click;

import android.os.SystemClock;

/**
 * App-wide guard against rapid repeated clicks.
 */
public final class ClickUtils {

    public static final long MIN_INTERVAL = 800;
    private static long lastClick;

    private ClickUtils() {
    }

    /**
     * True when the previous accepted click was less than MIN_INTERVAL ago (the click should be
     * dropped); otherwise records this click and returns false.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < MIN_INTERVAL) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
