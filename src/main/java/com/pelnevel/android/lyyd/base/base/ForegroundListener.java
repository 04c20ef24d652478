package com.pelnevel.android.lyyd.base.base;

/**
 * Told by ForegroundTracker when the app comes back from the background.
 */
public interface ForegroundListener {

    void onForeground();
}
