/*
 * Opens ChooseCourseActivity's grade and major filter popup when the toolbar filter text is
 * tapped, and changes that text to a confirm label. The popup is built once, from the activity's
 * grades and majors at that moment, and stored in activity.filterPopup. It is handed a
 * FilterSelectListener that reaches back through this listener to the activity and the toolbar.
 */
package com.pelnevel.android.lyyd.timetable.view;

import android.view.View;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.AnalyticsHelper;
import com.pelnevel.android.lyyd.timetable.R;
import com.pelnevel.android.lyyd.timetable.widget.CourseFilterPopup;

class FilterButtonListener implements View.OnClickListener {

    final ChooseCourseActivity activity;
    final ToolbarHelper toolbarHelper;

    FilterButtonListener(ChooseCourseActivity activity, ToolbarHelper toolbarHelper) {
        this.activity = activity;
        this.toolbarHelper = toolbarHelper;
    }

    @Override
    public void onClick(View view) {
        toolbarHelper.showRightText(activity.getString(R.string.sure_normal));
        if (activity.filterPopup == null) {
            activity.filterPopup = new CourseFilterPopup(activity, activity.grades, activity.majors, new FilterSelectListener(this));
        }
        activity.filterPopup.showAsDropDown(activity.filterView);
        AnalyticsHelper.onEvent(activity, "audit_course_choose_course_click_filter_switch");
    }
}
