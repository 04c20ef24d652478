/*
 * A static help screen: it accepts any launching intent and shows a fixed layout under a fixed
 * title and page name. There are no views to bind and no data to load, so both init hooks are
 * empty.
 */
package com.pelnevel.android.lyyd.timetable.view;

import android.content.Intent;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.timetable.R;

/**
 * Explains how to put the timetable widget on the home screen.
 */
public class AppWidgetGuideActivity extends BaseActivityEx {

    @Override
    protected int getLayoutResId() {
        return R.layout.timetable_widget_guide;
    }

    @Override
    public boolean shouldInterceptIntent(Intent intent) {
        // No extras are read, so every intent is accepted.
        return true;
    }

    @Override
    public String getPageName() {
        return "widget_guide";
    }

    @Override
    public void setupToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle(getString(R.string.timetable_widget_guide_title));
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
    }
}
