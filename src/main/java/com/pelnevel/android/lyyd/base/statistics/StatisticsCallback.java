/*
 * Declares three analytics hooks: a plain event, an event with a label, and a page view by screen
 * name and class.
 */
package com.pelnevel.android.lyyd.base.statistics;

public interface StatisticsCallback {
    void recordEvent(String category, String action);

    void recordEventWithLabel(String category, String action, String label);

    void recordPageView(String screenName, String screenClass);

}
