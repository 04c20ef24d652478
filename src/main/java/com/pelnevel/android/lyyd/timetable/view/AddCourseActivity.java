/*
 * Lists courses matching an academy and a CourseFilter taken from the launching Intent, and adds
 * the tapped course to the user's audited courses. initViews builds the list and starts the first
 * load, and initData attaches the tap handler. The shared courses list backs the adapter and is
 * refilled on each load. A successful add ends the activity with RESULT_OK.
 */
package com.pelnevel.android.lyyd.timetable.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonRequestCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.timetable.CourseFilter;
import com.pelnevel.android.lyyd.timetable.R;
import com.pelnevel.android.lyyd.timetable.adapter.ChooseCourseNameAdapter;
import com.pelnevel.android.lyyd.timetable.api.TimetableApi;
import com.pelnevel.android.lyyd.timetable.entity.AcademyEntity;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Courses matching the chosen or typed key (with the filter); tapping one adds it to the
 * audited courses.
 */
public class AddCourseActivity extends BaseActivityEx {

    private AcademyEntity academy;
    private CourseFilter courseFilter;
    private MultiStateView stateView;
    private ListView listView;
    private final List<CourseDetailEntity> courses = new ArrayList<>();
    private ChooseCourseNameAdapter adapter;
    private final TimetableApi api = new TimetableApi();

    @Override
    protected int getLayoutResId() {
        return R.layout.timetable_add_course;
    }

    @Override
    public boolean shouldInterceptIntent(Intent intent) {
        // Both extras may be missing. A null academy later becomes an empty department code. A
        // missing filter is replaced by a fresh CourseFilter, so setupToolbar and loadCourses can
        // call its getters without a null check.
        academy = (AcademyEntity) intent.getSerializableExtra("academy");
        courseFilter = (CourseFilter) intent.getSerializableExtra("courseFilter");
        if (courseFilter == null) {
            courseFilter = new CourseFilter();
        }
        return true;
    }

    @Override
    public String getPageName() {
        return "course_add";
    }

    @Override
    public void setupToolbar(ToolbarHelper toolbarHelper) {
        // The search key is the title; a null key shows an empty title.
        toolbarHelper.setTitle(courseFilter.getSearchKey() == null ? "" : courseFilter.getSearchKey());
    }

    @Override
    public void initViews() {
        stateView = (MultiStateView) findViewTyped(R.id.common_multi_state_view);
        listView = (ListView) findViewTyped(R.id.lv_course);
        // The adapter is given the same courses list that loadCourses refills, which is why the
        // callback only calls notifyDataSetChanged.
        adapter = new ChooseCourseNameAdapter(context, courses, R.layout.audit_course_academy_item);
        listView.setAdapter(adapter);
        loadCourses();
    }

    @Override
    public void initData() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                addCourse(courses.get(position));
            }
        });
    }

    private void loadCourses() {
        showDefaultLoadingView(stateView);
        // Always asks for page 1. The filter values are passed without null checks, so a getter
        // returning null sends null.
        api.loadCourses(academy == null ? "" : academy.getXydm(), courseFilter.getSearchKey(), courseFilter.getGradeCode(),
                courseFilter.getMajorCode(), 1, new JsonRequestCallback<CourseDetailEntity>(CourseDetailEntity.class) {
                    @Override
                    public void onSuccess(String code, String msg, String raw, ArrayList<CourseDetailEntity> list, Object tag) {
                        // Clearing first makes a reload replace the rows rather than append to
                        // them. A null result leaves the list empty and shows the empty state.
                        courses.clear();
                        if (list != null) {
                            courses.addAll(list);
                        }
                        adapter.notifyDataSetChanged();
                        if (courses.isEmpty()) {
                            showDefaultEmptyView(stateView);
                        } else {
                            showDefaultContentView(stateView);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg, String detail, Object tag) {
                        // The list is left as it was; only the state view changes.
                        showDefaultErrorView(stateView);
                    }
                });
    }

    private void addCourse(CourseDetailEntity course) {
        api.addAuditCourse(course.getKcdm(), new JsonCallback<String>(String.class) {
            @Override
            public void onSuccess(String code, String msg, String raw, String result, Object tag) {
                showToast(getString(R.string.audit_course_added));
                // The activity finishes only on success, so a failure leaves the user on the list
                // with the server's message shown as a toast.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(String code, String msg, String detail, Object tag) {
                showToast(msg);
            }
        });
    }

    @Override
    public void checkNetworkAndToast() {
        super.checkNetworkAndToast();
        // The list is reloaded every time this runs, whatever the network check found.
        loadCourses();
    }
}
