/*
 * Lists app names and narrows them as the user types. shouldInterceptIntent takes the app list
 * from the Intent. initViews wires an ArrayAdapter of names to the ListView and a watcher to the
 * EditText. filter rebuilds both the visible names and a parallel list of apps, so a tapped row
 * maps back to its app.
 */
package com.pelnevel.android.report.mobile_campus.module.app.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用搜索（AppConstants.APP_SEARCH_PAGE）：extra "data" 为应用页的应用列表，按名称筛选，点击打开应用。
 */
public class AppSearchActivity extends BaseActivity {
    private ArrayList<YDAPPInfo.DATABean> apps = new ArrayList<>();
    /**
     * Kept index-aligned with the adapter's rows, so a click position indexes it directly.
     */
    private final List<YDAPPInfo.DATABean> shown = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.mobile_campus_activity_app_search;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean shouldInterceptIntent(Intent intent) {
        Object data = intent.getSerializableExtra("data");
        // Any extra that is not an ArrayList leaves apps empty and the page shows no results.
        if (data instanceof ArrayList) {
            apps = (ArrayList<YDAPPInfo.DATABean>) data;
        }
        // Returns true whether or not data was present.
        return true;
    }

    @Override
    public void setupToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle(getString(R.string.mobile_campus_work));
    }

    @Override
    public void initViews() {
        // The adapter holds names only; the matching apps live in shown at the same positions.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView list = findViewTyped(R.id.lv_app_search);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppJumpUtil.jumpToApp(AppSearchActivity.this, shown.get(position));
            }
        });
        EditText search = findViewTyped(R.id.et_app_search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Surrounding spaces are trimmed on every edit, and filtering starts over from the
                // full list.
                filter(s.toString().trim());
            }
        });
        // An empty keyword matches every app with a non-null name, so the full list shows before
        // any typing.
        filter("");
    }

    private void filter(String keyword) {
        shown.clear();
        adapter.clear();
        for (YDAPPInfo.DATABean app : apps) {
            // Matching is a case-sensitive substring test, and apps with a null YYMC never appear.
            // Example: "Lib" matches "Library" but not "library".
            if (app.getYYMC() != null && app.getYYMC().contains(keyword)) {
                shown.add(app);
                adapter.add(app.getYYMC());
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getPageName() {
        return null;
    }
}
