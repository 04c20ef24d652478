/*
 * Supplies the page name used for analytics start and end events.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity;

public interface PageNameProvider {

    String getPageName();
}
