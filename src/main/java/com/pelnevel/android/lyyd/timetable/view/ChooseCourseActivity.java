/*
 * Shows a paged, pull-to-refresh list of courses for the academy passed in the "academy" extra,
 * and opens AddCourseActivity with either a typed search key or the name of a tapped course.
 * CoursePresenter does the loading and reports back through the ChooseCourseView callbacks:
 * onCoursesLoaded or onLoadError for course pages, onGradesLoaded and onMajorsLoaded for the
 * filter options, and onSearchKeyChanged for the search hint. The page counter, courseFilter and
 * the courses list are shared state. Refresh and FilterSelectListener reset the page to 1,
 * load-more increments it, and an error steps it back. FilterButtonListener and
 * FilterSelectListener work directly on the package-private fields here.
 */
package com.pelnevel.android.lyyd.timetable.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.AnalyticsHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DialogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.timetable.CourseFilter;
import com.pelnevel.android.lyyd.timetable.R;
import com.pelnevel.android.lyyd.timetable.adapter.ChooseCourseNameAdapter;
import com.pelnevel.android.lyyd.timetable.config.CourseSearchStore;
import com.pelnevel.android.lyyd.timetable.entity.AcademyEntity;
import com.pelnevel.android.lyyd.timetable.entity.AuditCourseParams;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;
import com.pelnevel.android.lyyd.timetable.entity.GradeEntity;
import com.pelnevel.android.lyyd.timetable.entity.MajorEntity;
import com.pelnevel.android.lyyd.timetable.presenter.CoursePresenter;
import com.pelnevel.android.lyyd.timetable.widget.CourseFilterPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择院系之后的页面，可选择该院系的课程或者搜索课程
 */

public class ChooseCourseActivity extends BaseActivityEx implements ChooseCourseView {

    /**
     * Created in initViews and package-private so that FilterSelectListener can request a reload
     * after the filter changes.
     */
    CoursePresenter coursePresenter;

    /**
     * Filter options start empty and are replaced by onGradesLoaded and onMajorsLoaded;
     * FilterButtonListener hands over whatever lists are held here when it first builds the popup.
     */
    List<GradeEntity> grades = new ArrayList<>();
    List<MajorEntity> majors = new ArrayList<>();

    private ChooseCourseNameAdapter courseAdapter;
    /**
     * The adapter is built on this same list instance, so clearing or appending to it and then
     * calling notifyDataSetChanged is enough to refresh the view.
     */
    private List<CourseDetailEntity> courses = new ArrayList<>();


    /**
     * onCoursesLoaded reads this to decide between replacing and appending, so every loadCourses
     * call must set it first.
     */
    int page = 1;   //页号 默认第1页

    private MultiStateView stateView;
    private EditText searchEdit;
    PullToRefreshLayout refreshLayout;
    ListView courseList;

    TextView filterView;
    /**
     * Null until FilterButtonListener creates it on the first tap; the grade and major callbacks
     * push new data only once it exists.
     */
    CourseFilterPopup filterPopup;

    AcademyEntity academy;
    /**
     * Holds the search key, grade and major; it is passed to every loadCourses call and also sent
     * as the "courseFilter" extra to AddCourseActivity.
     */
    CourseFilter courseFilter;

    @Override
    protected int getLayoutResId() {
        return R.layout.choose_course;
    }

    /**
     * Expects the "academy" extra, because getXydm() on it keys the first course load and the
     * majors load; setupToolbar is the only place that tolerates it being null.
     */
    @Override
    public void initViews() {
        //获取学院实例
        academy = (AcademyEntity) getIntent().getSerializableExtra("academy");
        stateView = (MultiStateView) findViewTyped(R.id.common_multi_state_view);
        courseFilter = new CourseFilter();

        searchEdit = (EditText) findViewTyped(R.id.search_box_et_input_search_key);
        searchEdit.setHint(getString(R.string.audit_course_search_course_tips));

        refreshLayout = (PullToRefreshLayout) findViewTyped(R.id.common_refresh_layout);
        courseList = (ListView) findViewTyped(R.id.common_refresh_lv);
        // Without this the pull-up gesture never reaches onLoadMore, so no page after the first
        // could be requested.
        refreshLayout.setPullUpToLoadEnable(true);

        //实例化p 加载关键词 选课的专业年级等
        coursePresenter = new CoursePresenter(this);
        // The first course request uses page 1, and the spinner set just after it stays on until
        // onCoursesLoaded or onLoadError turns it off.
        coursePresenter.loadSearchKey();
        //加载课程
        coursePresenter.loadCourses(academy.getXydm(), courseFilter, page);
        //默认显示刷新状态
        refreshLayout.setRefreshing(true);
        // Grades and majors load independently of the courses, so they may arrive before or after
        // the filter popup has been created.
        coursePresenter.loadGrades();
        coursePresenter.loadMajors(academy.getXydm());
    }

    @Override
    public void setupToolbar(ToolbarHelper toolbarHelper) {
        // Uses the academy name as the title, or an empty title when no academy was passed.
        toolbarHelper.setTitle(academy == null ? "" : academy.getXymc());
        //如果显示筛选
        AuditCourseParams auditCourseParams = CourseSearchStore.getAuditCourseParams();
        // The filter button appears only when stored AuditCourseParams exist and support
        // filtering; otherwise filterView stays null and the popup is never built.
        if (auditCourseParams != null && auditCourseParams.isSupportSearchFilter()) {
            filterView = toolbarHelper.showRightText(getString(R.string.filter));
            filterView.setTextColor(getResources().getColor(R.color.ybg_blue));
            filterView.setOnClickListener(new FilterButtonListener(this, toolbarHelper));
        }
    }

    @Override
    public void initData() {
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from the first page, so onCoursesLoaded replaces the
                // list instead of appending to it.
                page = 1;
                coursePresenter.loadCourses(academy.getXydm(), courseFilter, page);
            }

            @Override
            public void onLoadMore() {
                // The page is incremented before the request; onLoadError undoes this if the
                // request fails.
                page++;
                coursePresenter.loadCourses(academy.getXydm(), courseFilter, page);
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME search action is handled. Other actions return false so the editor
                // keeps its default behaviour.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    courseFilter.setSearchKey(searchEdit.getText().toString());
                    courseFilter.setIsCustomSearchKey(true);
                    // A search does not filter this list. It opens AddCourseActivity with
                    // from_search true and the typed key marked as custom.
                    openAddCourse(true);
                    DialogUtil.hideSoftInput(context, searchEdit);
                    AnalyticsHelper.onEvent(context, "audit_course_choose_course_click_search");
                    return true;
                }
                return false;
            }
        });
        courseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Header rows shift the adapter positions. For example, with one header, tapping
                // the third row (position 2) reads courses index 1.
                if (((ListView) adapterView).getHeaderViewsCount() > 0) {
                    // 有header时索引需减1
                    position -= 1;
                }
                // The tapped course's name becomes the search key, flagged as not custom, before
                // AddCourseActivity is opened.
                courseFilter.setSearchKey(courses.get(position).getKcmc());
                courseFilter.setIsCustomSearchKey(false);
                openAddCourse(false);
                AnalyticsHelper.onEvent(context, "audit_course_choose_course_click_course");

            }
        });
    }

    @Override
    public void onCoursesLoaded(List<CourseDetailEntity> reCourses) {
        // Non-empty result: page 1 replaces the list, while a later page such as 3 appends to it.
        // Empty result: page 1 shows the empty view, and a later page with rows already shown sets
        // the no-more-data flag and shows a toast.
        if (null != reCourses && reCourses.size() > 0) { //如果返回数据不为空
            if (page == 1) {    //如果当页号为1时
                this.courses.clear();
            }
            this.courses.addAll(reCourses);
            // The adapter is created on the first non-empty result; after that only a change
            // notification is needed.
            if (this.courseAdapter == null) {
                courseAdapter = new ChooseCourseNameAdapter(context, courses, R.layout.audit_course_academy_item);
                courseList.setAdapter(courseAdapter);
            } else {
                courseAdapter.notifyDataSetChanged();
            }
            showDefaultContentView(stateView);
        } else {    // 如果返回数据为空
            if (page == 1) {
                showDefaultEmptyView(stateView);
            } else {
                if (courses != null && courses.size() > 0) {
                    refreshLayout.setHasNoMoreData(true);
                    YBGToastUtil.show(context, getString(R.string.no_more_data));
                } else {
                    showDefaultEmptyView(stateView);
                }
            }
        }

        // Both indicators are stopped on every path, because the call may have come from either a
        // refresh or a load-more.
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }

    /**
     * Sends the academy, the current courseFilter (search key, grade and major) and the
     * from_search flag to AddCourseActivity.
     */
    private void openAddCourse(boolean fromSearch) {
        Intent intent = new Intent(context, AddCourseActivity.class);
        intent.putExtra("academy", academy);
        intent.putExtra("courseFilter", courseFilter);
        intent.putExtra("from_search", fromSearch);
        startActivityWithAnim(intent);
    }

    /**
     * 恢复搜索框提示语
     *
     * @param key 未使用
     */
    @Override
    public void restoreSearchHint(String key) {
        // Ignores key and rebuilds the hint from the stored value. A stored "X" gives the
        // please_input text followed by "X"; an empty store falls back to the default search tips.
        String value = CourseSearchStore.getSearchHint();
        if (TextUtils.isEmpty(value)) {
            value = getString(R.string.audit_course_search_course_tips);
        } else {
            value = getString(R.string.please_input) + value;
        }
        searchEdit.setHint(value);
    }

    /**
     * set key
     *
     * @param s 关键词
     */
    @Override
    public void onSearchKeyChanged(String s) {
        // A null key leaves the hint unchanged. Otherwise the key is shown and stored so that
        // restoreSearchHint can rebuild the same hint later.
        if (null != s) {
            searchEdit.setHint(getString(R.string.please_input) + s);
            CourseSearchStore.saveSearchHint(s);
        }

    }

    @Override
    public void onSearchKeySaved(String s) {

    }

    @Override
    public void onGradesLoaded(List<GradeEntity> grades) {
        // Replaces the list reference rather than copying it, and passes the new list on if the
        // popup already exists.
        this.grades = grades;
        if (filterPopup != null) {
            filterPopup.setGrades(grades);
        }
    }

    @Override
    public void onMajorsLoaded(List<MajorEntity> majors) {
        this.majors = majors;
        if (filterPopup != null) {
            filterPopup.setMajors(majors);
        }
    }

    /**
     * 资源加载失败提示
     *
     * @param code 错误码
     * @param msg  提示信息
     */
    @Override
    public void onLoadError(String code, String msg) {
        // Reverts the increment made by onLoadMore. For example, a failed request for page 3 sets
        // the page back to 2, so the next pull-up asks for 3 again. Page 1 stays 1.
        if (page > 1) {
            page--;
        }
        // If rows are already shown they are kept and the message appears as a toast, with a
        // generic text when msg is empty. Otherwise the error view shows the code.
        if (null != courses && courses.size() > 0) {
            YBGToastUtil.show(context, TextUtils.isEmpty(msg) ? getString(R.string.network_or_service_error) : msg);
        } else {
            showDefaultErrorView(stateView, Page.ERROR.extra(code));
        }
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }

    @Override
    public void checkNetworkAndToast() {
        hideKeyboard();
        // The retry repeats the request for the current page with the current filter.
        coursePresenter.loadCourses(academy.getXydm(), courseFilter, page);
    }

    @Override
    public boolean shouldInterceptIntent(Intent intent) {
        // Returns true without reading the intent; the academy extra is read later, in initViews.
        return true;
    }

    @Override
    public String getPageName() {
        return "course_department";
    }

    @Override
    public void onPageTitleChanged(String pageTitle) {

    }
}
