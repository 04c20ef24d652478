/*
 * Shows the schools from SchoolService in a plain list and saves the tapped one as the current
 * school, then finishes with RESULT_OK. The schools list and the adapter are filled side by side
 * in the same order, so a list position indexes straight into schools. Until the request succeeds
 * the list is empty, and there is nothing to tap.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.view;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntity;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntityUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.base.service.SchoolService;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择学校（AppConstants.SELECT_SCHOOL，登录页以请求码110打开）：列出服务器上的学校，点击后保存为当前学校并返回RESULT_OK。
 */
public class SelectSchoolActivity extends BaseActivity {
    /**
     * Runs parallel to the adapter's names: row i in the list view is schools.get(i).
     */
    private final List<SchoolEntity> schools = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.mobile_campus_activity_select_school;
    }

    @Override
    public void setupToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle(getString(R.string.launchmy_switch_school));
    }

    @Override
    public void initViews() {
        // Starts with an empty mutable list, so adapter.add can append names as the response
        // arrives.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView list = findViewTyped(R.id.lv_select_school);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The school is saved before finishing, so it is already stored when the result
                // reaches the caller.
                SchoolEntityUtils.saveSchool(schools.get(position));
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        new SchoolService().getSchoolList(new JsonRequestCallback<SchoolEntity>(SchoolEntity.class) {
            @Override
            public void onSuccess(String code, String msg, String json, ArrayList<SchoolEntity> data, Object tag) {
                // Each school and its name are appended together, which keeps the two lists in
                // step.
                for (SchoolEntity school : data) {
                    schools.add(school);
                    adapter.add(school.getSchoolName());
                }
            }
        });
    }

    @Override
    public String getPageName() {
        return null;
    }
}
