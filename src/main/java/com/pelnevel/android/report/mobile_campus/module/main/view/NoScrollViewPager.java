/*
 * A ViewPager whose swipe paging can be switched off. While noScroll is true it neither intercepts
 * nor consumes touch events, so pages change only through setCurrentItem. The single-argument
 * setCurrentItem always jumps to the page without animation.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 用于禁止滑动的ViewPager
 */
public  class NoScrollViewPager extends ViewPager {
    /**
     * Defaults to true, so swiping is off until setNoScroll(false) is called.
     */
    private boolean noScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Returning false lets touch events reach child views instead of being taken for paging.
        if (noScroll)
            return false;
        else
            return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll)
            return false;
        else
            return super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        // Passes false for smoothScroll, so this overload jumps to the page instead of animating.
        super.setCurrentItem(item, false);
    }

    /**
     * 设置ViewPager是否可以滚动
     */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }
}
