/*
 * Drives paging with one Runnable posted on a main-thread Handler: startAutoScroll sets the flag
 * and calls schedule, and each run moves one page and schedules itself again. Every post goes
 * through schedule, which removes the pending one first, so at most one is queued. Touch dispatch
 * removes the post on a finger down and schedule puts it back on up or cancel; window attach and
 * detach do the same. The hand-move flag only gates the pager's own intercept and touch handling,
 * so dispatchTouchEvent still sees every event and pausing works even when swiping is off.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.autoScrollViewPager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that moves to the next page every interval milliseconds (wrapping to the first page
 * at the end). A finger on the pager pauses the timer; with hand-move scrolling off, the user
 * cannot swipe.
 */
public class AutoScrollViewPager extends ViewPager {

    public static final long DEFAULT_INTERVAL = 3000L;

    private long interval = DEFAULT_INTERVAL;
    private boolean handMoveScroll = true;
    private boolean autoScroll;
    private boolean pausedByTouch;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (!autoScroll) {
                return;
            }
            scrollOnce();
            schedule();
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        // A zero or negative interval falls back to the default, so postDelayed gets a positive
        // delay; e.g. setInterval(0) gives 3000 ms, used from the next schedule call.
        this.interval = interval > 0 ? interval : DEFAULT_INTERVAL;
    }

    /** Whether the user may swipe between pages. */
    public void setIsHandMoveScroll(boolean handMoveScroll) {
        this.handMoveScroll = handMoveScroll;
    }

    public void startAutoScroll() {
        autoScroll = true;
        schedule();
    }

    private void schedule() {
        // Removing first keeps a single pending post, so repeated start calls or attach events
        // don't stack timers that would skip pages.
        handler.removeCallbacks(scrollTask);
        if (autoScroll) {
            handler.postDelayed(scrollTask, interval);
        }
    }

    /** Moves one page on, back to the first after the last. */
    public void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        // Past the last page the pager jumps to the first without animation; e.g. with 3 pages and
        // current item 2, next is 3, so item 0 is set directly.
        if (next >= adapter.getCount()) {
            setCurrentItem(0, false);
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // The pause flag is set only when auto-scroll is on, so the later up or cancel reschedules
        // only after a down that actually paused it.
        if (action == MotionEvent.ACTION_DOWN && autoScroll) {
            pausedByTouch = true;
            handler.removeCallbacks(scrollTask);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pausedByTouch) {
            pausedByTouch = false;
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return handMoveScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return handMoveScroll && super.onTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            schedule();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
