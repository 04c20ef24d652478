/*
 * Drives the course-choosing screen: each public method starts one or more TimetableApi requests
 * and forwards the parsed result to the ChooseCourseView given to the constructor. loadSearchKey
 * sends two requests one after the other. One fetches the current search key for the view. The
 * other fetches audit-course parameters that are only stored in CourseSearchStore. loadCourses
 * reads key, grade and major from an optional CourseFilter. loadGrades and loadMajors fill the
 * filter lists.
 */
package com.pelnevel.android.lyyd.timetable.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonRequestCallback;
import com.pelnevel.android.lyyd.timetable.CourseFilter;
import com.pelnevel.android.lyyd.timetable.api.TimetableApi;
import com.pelnevel.android.lyyd.timetable.config.CourseSearchStore;
import com.pelnevel.android.lyyd.timetable.entity.AuditCourseParams;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;
import com.pelnevel.android.lyyd.timetable.entity.GradeEntity;
import com.pelnevel.android.lyyd.timetable.entity.MajorEntity;
import com.pelnevel.android.lyyd.timetable.view.ChooseCourseView;

import java.util.ArrayList;

/**
 * Loads a department's audited courses, the search key and the filter lists for ChooseCourseView.
 */
public class CoursePresenter {
    private final ChooseCourseView view;
    private final TimetableApi api = new TimetableApi();

    public CoursePresenter(ChooseCourseView view) {
        this.view = view;
    }

    /** Shows the stored hint at once, then the server's current search key. */
    public void loadSearchKey() {
        // The view receives null here rather than a key; the actual key arrives later through
        // onSearchKeyChanged.
        view.restoreSearchHint(null);
        api.loadSearchKey(new JsonCallback<String>(String.class) {
            @Override
            public void onSuccess(String code, String msg, String raw, String key, Object tag) {
                view.onSearchKeyChanged(key);
            }
        });
        // Sent right after the first request without waiting for it, and its result never reaches
        // the view. Only a non-null reply overwrites the saved parameters, so an empty reply keeps
        // what was saved before.
        api.loadAuditCourseParams(new JsonCallback<AuditCourseParams>(AuditCourseParams.class) {
            @Override
            public void onSuccess(String code, String msg, String raw, AuditCourseParams params, Object tag) {
                if (params != null) {
                    CourseSearchStore.saveAuditCourseParams(params);
                }
            }
        });
    }

    public void loadCourses(String xydm, CourseFilter filter, int page) {
        // A null filter becomes empty strings, e.g. loadCourses(xydm, null, 1) sends "", "", ""
        // with page 1. With a real filter, its getters' values are passed as they are.
        String key = filter == null ? "" : filter.getSearchKey();
        api.loadCourses(xydm, key, filter == null ? "" : filter.getGradeCode(), filter == null ? "" : filter.getMajorCode(), page,
                new JsonRequestCallback<CourseDetailEntity>(CourseDetailEntity.class) {
                    @Override
                    public void onSuccess(String code, String msg, String raw, ArrayList<CourseDetailEntity> list, Object tag) {
                        view.onCoursesLoaded(list);
                    }

                    @Override
                    public void onFailure(String code, String msg, String detail, Object tag) {
                        view.onLoadError(code, msg);
                    }
                });
    }

    public void loadGrades() {
        api.loadGrades(new JsonRequestCallback<GradeEntity>(GradeEntity.class) {
            @Override
            public void onSuccess(String code, String msg, String raw, ArrayList<GradeEntity> list, Object tag) {
                // A null list is replaced with an empty one, so the view need not null-check
                // grades. There is no onFailure override, so this presenter tells the view nothing
                // when the request fails.
                view.onGradesLoaded(list == null ? new ArrayList<GradeEntity>() : list);
            }
        });
    }

    public void loadMajors(String xydm) {
        api.loadMajors(xydm, new JsonRequestCallback<MajorEntity>(MajorEntity.class) {
            @Override
            public void onSuccess(String code, String msg, String raw, ArrayList<MajorEntity> list, Object tag) {
                view.onMajorsLoaded(list == null ? new ArrayList<MajorEntity>() : list);
            }
        });
    }
}
