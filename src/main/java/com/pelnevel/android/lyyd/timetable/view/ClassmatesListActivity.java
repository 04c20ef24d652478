/*
 * Shows one of two ClassmateEntity lists, chosen by the "pagetype" extra. Page type 1 (also the
 * default) is the disciple list, loaded with xn, xq, dm, djz, xqj and djj; any other value is the
 * highest-score list, loaded with xn, xq, the course name and the score. shouldInterceptIntent
 * copies the extras into fields, which must be filled before initViews issues the first request.
 * ClassmatesPresenter answers through onDiscipleLoaded or onClassmatesLoaded, or through
 * onLoadFailed or onFetchFailed. Pull-to-refresh and checkNetworkAndToast repeat the request for
 * the same mode. There is no paging: each successful result replaces the whole list.
 */
package com.pelnevel.android.lyyd.timetable.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.timetable.R;
import com.pelnevel.android.lyyd.timetable.adapter.ClassmatesListAdapter;
import com.pelnevel.android.lyyd.timetable.entity.ClassmateEntity;
import com.pelnevel.android.lyyd.timetable.presenter.ClassmatesPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 同门列表 / 历史最高分列表
 */
@SuppressLint("Registered")
public class ClassmatesListActivity extends BaseActivityEx implements ClassmatesView {

    private ListView listView;
    private PullToRefreshLayout refreshLayout;

    private TextView titleView;

    private String xn; //学年
    private String xq; //学期
    private String dm; //课程代码
    private String courseName;  //课程名称
    private String examScore; //成绩

    /**
     * Taken from the "num" extra and shown in parentheses after the title until a load result
     * rewrites the title with the real list size.
     */
    private String count; //总数
    private String djz;
    private String xqj;
    private String djj;

    /**
     * Defaults to 1 when the extra is missing, so the disciple list is shown.
     */
    private int pageType;// 1 为同门列表，其他为历史最高分列表

    private MultiStateView stateView;
    private ClassmatesListAdapter classmatesAdapter;
    private List<ClassmateEntity> classmates = new ArrayList<>();
    private ClassmatesPresenter classmatesPresenter;


    @Override
    protected int getLayoutResId() {
        return R.layout.common_refresh_lv_rl_toolbar_fixed;
    }

    /**
     * Copies every extra into a field; note that "kcmc" becomes courseName and "zgfzscj" becomes
     * examScore. Always returns true.
     */
    @Override
    public boolean shouldInterceptIntent(Intent intent) {
        xn = intent.getStringExtra("xn");
        xq = intent.getStringExtra("xq");
        dm = intent.getStringExtra("dm");
        courseName = intent.getStringExtra("kcmc");
        examScore = intent.getStringExtra("zgfzscj");
        count = intent.getStringExtra("num");

        djz = intent.getStringExtra("djz");
        xqj = intent.getStringExtra("xqj");
        djj = intent.getStringExtra("djj");

        pageType = intent.getIntExtra("pagetype", 1);
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initViews() {
        classmatesPresenter = new ClassmatesPresenter(this);
        stateView = (MultiStateView) findViewTyped(R.id.common_multi_state_view);
        //填充 ListView
        listView = (ListView) findViewTyped(R.id.common_refresh_lv);
        refreshLayout = (PullToRefreshLayout) findViewTyped(R.id.common_refresh_layout);
        //禁用上拉加载
        refreshLayout.setPullUpToLoadEnable(false);

        //创建adapter
        classmatesAdapter = new ClassmatesListAdapter(context, R.layout.base_user_info_item);
        // The adapter starts without data; the list is handed to it later through
        // notifyDataSetChanged(classmates).
        listView.setAdapter(classmatesAdapter);

        //显示加载中
        showDefaultLoadingView(stateView);

        //请求列表数据
        if(isDiscipleMode()){
            // Before this request runs, the loading view above stays visible until a result or
            // failure callback switches the state view.
            classmatesPresenter.loadDisciples(xn, xq, dm, djz, xqj, djj);
        }else {
            classmatesPresenter.loadHighestScorers(xn, xq, courseName, examScore);
        }

    }

    @Override
    public void setupToolbar(ToolbarHelper toolbarHelper) {
        // The TextView for the title is kept so that the load callbacks can later rewrite it with
        // the list size.
        if(isDiscipleMode()){
            titleView = toolbarHelper.setTitle(getString(R.string.biconditional_gate_disciple));
        }else {
            titleView = toolbarHelper.setTitle(getString(R.string.history_highestscore_people));
        }


        // For example, a count of "12" turns the title into "Title(12)"; a null or empty count
        // leaves the title unchanged.
        if (!TextUtils.isEmpty(count)) {
            String title = titleView.getText().toString();
            titleView.setText(title + "(" + count + ")");
        }
    }

    @Override
    public void initData() {

        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                hideKeyboard();
                if(isDiscipleMode()){
                    classmatesPresenter.loadDisciples(xn, xq, dm, djz, xqj, djj);
                }else {
                    classmatesPresenter.loadHighestScorers(xn, xq, courseName, examScore);
                }
            }

            @Override
            public void onLoadMore() {

            }
        });

        if(isDiscipleMode()){
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                }
            });
        }



    }


    /**
     * 是否为同门列表模式
     * @return pageType 为 1 时返回 true
     */
    private boolean isDiscipleMode(){
        return pageType==1;
    }


    /**
     * 加载历史最高成绩列表
     *
     * @param arrays 列表数据
     */
    @Override
    public void onClassmatesLoaded(List<ClassmateEntity> arrays) {
        // A non-empty result replaces the list and sets the title to the highest-score text with
        // the new size; five entries give "...(5)". An empty or null result shows the empty view
        // and leaves the previous rows in the list.
        if (null != arrays && !arrays.isEmpty()) {
            classmates.clear();
            classmates.addAll(arrays);
            //更新标题
            titleView.setText(getString(R.string.history_highestscore_people) + "(" + classmates.size() + ")");
            if (null != classmatesAdapter) {
                classmatesAdapter.notifyDataSetChanged(classmates);
            }
            showDefaultContentView(stateView);
        } else {
            showDefaultEmptyView(stateView);
        }
    }

    @Override
    public void onDiscipleLoaded(List<ClassmateEntity> arrays) {
        // Same as onClassmatesLoaded, except that the title uses the disciple text. This relies on
        // setupToolbar having already set titleView.
        if (null != arrays && !arrays.isEmpty()) {
            classmates.clear();
            classmates.addAll(arrays);
            //更新标题
            titleView.setText(getString(R.string.biconditional_gate_disciple) + "(" + classmates.size() + ")");
            if (null != classmatesAdapter) {
                classmatesAdapter.notifyDataSetChanged(classmates);
            }
            showDefaultContentView(stateView);
        } else {
            showDefaultEmptyView(stateView);
        }
    }

    /**
     * 关闭加载页面
     */
    @Override
    public void dismissLoading() {
        // The success callbacks do not stop the pull-to-refresh spinner, so it is stopped here
        // along with the base loading state.
        super.dismissLoading();
        refreshLayout.setRefreshing(false);
    }


    /**
     * 加载数据失败
     *
     * @param code 错误码
     * @param msg 提示信息
     */
    @Override
    public void onLoadFailed(String code, String msg) {
        // The adapter's row count decides the outcome: rows already shown keep the list and the
        // message appears as a toast, while an empty list shows the error view with the code.
        if (classmatesAdapter.getCount() > 0) {
            showToast(msg);
        } else {
            showDefaultErrorView(stateView, Page.ERROR.extra(code));
        }
    }

    @Override
    public void onFetchFailed(String code, String msg) {
        if (classmatesAdapter.getCount() > 0) {
            showToast(msg);
        } else {
            showDefaultErrorView(stateView, Page.ERROR.extra(code));
        }
    }


    /**
     * 重新加载
     */
    @Override
    public void checkNetworkAndToast() {
        // After the base network check, the request for the current mode is repeated with the same
        // parameters.
        super.checkNetworkAndToast();
        if(isDiscipleMode()){
            classmatesPresenter.loadDisciples(xn, xq, dm, djz, xqj, djj);
        }else {
            classmatesPresenter.loadHighestScorers(xn, xq, courseName, examScore);
        }

    }


}
