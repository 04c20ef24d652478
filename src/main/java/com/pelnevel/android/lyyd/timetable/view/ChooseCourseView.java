/*
 * Callbacks through which CoursePresenter delivers courses, the search key, grade and major lists
 * and load errors to the course screen. restoreSearchHint is called before the server's key
 * arrives through onSearchKeyChanged.
 */
package com.pelnevel.android.lyyd.timetable.view;

import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;
import com.pelnevel.android.lyyd.timetable.entity.GradeEntity;
import com.pelnevel.android.lyyd.timetable.entity.MajorEntity;

import java.util.List;

/**
 * Screen of a department's audited courses, fed by CoursePresenter.
 */
public interface ChooseCourseView {
    void onCoursesLoaded(List<CourseDetailEntity> courses);

    void restoreSearchHint(String key);

    void onSearchKeyChanged(String key);

    void onSearchKeySaved(String key);

    void onGradesLoaded(List<GradeEntity> grades);

    void onMajorsLoaded(List<MajorEntity> majors);

    void onLoadError(String code, String msg);

    void onPageTitleChanged(String pageTitle);
}
