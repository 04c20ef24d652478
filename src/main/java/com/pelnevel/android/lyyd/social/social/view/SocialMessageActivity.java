/*
 * Shows the messages list in an activity. initViews binds a two-line SimpleAdapter to the rows
 * list. load shows the loading state, asks SocialManager's API for messages and rebuilds rows from
 * the SocialPost results. load runs once from initData and again whenever checkNetworkAndToast is
 * called, and each run replaces the whole list. rows is the adapter's backing data, so it is
 * changed in place and then announced with notifyDataSetChanged. initViews must run first so that
 * stateView and adapter exist.
 */
package com.pelnevel.android.lyyd.social.social.view;

import android.content.Intent;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonRequestCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.social.R;
import com.pelnevel.android.lyyd.social.base.manager.SocialManager;
import com.pelnevel.android.lyyd.social.entity.SocialPost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The campus circle's messages (comments and likes on the user's posts).
 */
public class SocialMessageActivity extends BaseActivityEx {

    private MultiStateView stateView;
    private final List<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.social_list_activity;
    }

    @Override
    public boolean shouldInterceptIntent(Intent intent) {
        return true;
    }

    @Override
    public String getPageName() {
        return "social_message";
    }

    @Override
    public void setupToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle(getString(R.string.social_message));
    }

    @Override
    public void initViews() {
        stateView = (MultiStateView) findViewTyped(R.id.common_multi_state_view);
        ListView listView = (ListView) findViewTyped(R.id.lv_social);
        adapter = new SimpleAdapter(context, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "content"}, new int[]{android.R.id.text1, android.R.id.text2});
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        load();
    }

    private void load() {
        // The loading state is shown even when rows already holds messages, so a reload hides them
        // until the answer arrives.
        showDefaultLoadingView(stateView);
        SocialManager.getApi().getMessages(new JsonRequestCallback<SocialPost>(SocialPost.class) {
            @Override
            public void onSuccess(String code, String msg, String raw, ArrayList<SocialPost> list, Object tag) {
                rows.clear();
                if (list != null) {
                    for (SocialPost item : list) {
                        Map<String, String> row = new HashMap<>();
                        // Uses the same title format as the posts fragment: name, two spaces,
                        // time, with each null part read as empty.
                        row.put("title", (item.userName == null ? "" : item.userName) + "  " + (item.time == null ? "" : item.time));
                        row.put("content", item.content == null ? "" : item.content);
                        rows.add(row);
                    }
                }
                adapter.notifyDataSetChanged();
                if (rows.isEmpty()) {
                    showDefaultEmptyView(stateView);
                } else {
                    showDefaultContentView(stateView);
                }
            }

            @Override
            public void onFailure(String code, String msg, String detail, Object tag) {
                // Unlike the fragment's failure path, this shows the error state whatever rows
                // holds, even over messages loaded earlier.
                showDefaultErrorView(stateView);
            }
        });
    }

    @Override
    public void checkNetworkAndToast() {
        // After the base class's own handling, the list is fetched again. Each call here starts a
        // new request.
        super.checkNetworkAndToast();
        load();
    }
}
