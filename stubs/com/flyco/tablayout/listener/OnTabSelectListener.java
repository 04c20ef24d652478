package com.flyco.tablayout.listener;

/**
 * Stand-in for FlycoTabLayout's OnTabSelectListener: a tab tapped (select) or tapped again while
 * current (reselect).
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
