/*
 * Takes the grade and major chosen in CourseFilterPopup and puts the toolbar text back to the
 * filter label. When the choice differs from the activity's courseFilter, it stores the choice
 * there and reloads the course list from the first page. It reaches the activity and the toolbar
 * only through the FilterButtonListener that created it.
 */
package com.pelnevel.android.lyyd.timetable.view;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.AnalyticsHelper;
import com.pelnevel.android.lyyd.timetable.R;
import com.pelnevel.android.lyyd.timetable.entity.GradeEntity;
import com.pelnevel.android.lyyd.timetable.entity.MajorEntity;
import com.pelnevel.android.lyyd.timetable.widget.CourseFilterPopup;

class FilterSelectListener implements CourseFilterPopup.OnFilterSelectedListener {

    final FilterButtonListener buttonListener;

    FilterSelectListener(FilterButtonListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    @Override
    public void onFilterSelected(GradeEntity gradeEntity, MajorEntity majorEntity) {
        buttonListener.toolbarHelper.showRightText(buttonListener.activity.getString(R.string.filter));
        AnalyticsHelper.onEvent(buttonListener.activity, "audit_course_choose_course_click_filter2");
        // Compares by reference with !=, so choosing the same instances again skips the reload. On
        // a change, the page is reset to 1 so that onCoursesLoaded replaces the list, the
        // no-more-data flag left by an earlier empty page is cleared, and the list scrolls back to
        // the top.
        if (gradeEntity != buttonListener.activity.courseFilter.getGrade() || majorEntity != buttonListener.activity.courseFilter.getMajor()) {
            buttonListener.activity.courseFilter.setMajor(majorEntity);
            buttonListener.activity.courseFilter.setGrade(gradeEntity);
            buttonListener.activity.page = 1;
            buttonListener.activity.coursePresenter.loadCourses(buttonListener.activity.academy.getXydm(), buttonListener.activity.courseFilter, buttonListener.activity.page);
            buttonListener.activity.refreshLayout.setRefreshing(true);
            buttonListener.activity.refreshLayout.setHasNoMoreData(false);
            buttonListener.activity.courseList.smoothScrollToPosition(0);
        }
    }
}
