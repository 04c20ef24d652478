package com.pelnevel.android.lyyd.report.baselibrary.framework.view.listener;

import android.view.View;

/**
 * Click listener that drops a click coming within MIN_INTERVAL of the previous accepted one, so a
 * double tap does not run the action twice.
 */
public abstract class OnViewClickListener implements View.OnClickListener {

    public static final long MIN_INTERVAL = 500;
    private long interval = MIN_INTERVAL;
    private long lastClick = Long.MIN_VALUE / 2;

    /**
     * Sets the window, in ms, inside which a repeat click is dropped.
     */
    public OnViewClickListener debounce(long intervalMillis) {
        interval = intervalMillis;
        return this;
    }

    @Override
    public final void onClick(View view) {
        long now = android.os.SystemClock.elapsedRealtime();
        if (now - lastClick < interval) {
            return;
        }
        lastClick = now;
        onViewClick(view);
    }

    protected abstract void onViewClick(View view);
}
