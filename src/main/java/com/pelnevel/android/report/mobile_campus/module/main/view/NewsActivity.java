/*
 * Shows a list of news items that arrives as JSON in the launching Intent, and opens an item's URL
 * when it is tapped. shouldInterceptIntent reads the "from" and "jsonStr" extras and parses the
 * list. initViews then builds the adapter from that source and list, so it depends on those fields
 * being set first.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.AppLogger;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpUtil;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.NewsListAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ZhyBean;

import java.util.List;

public class NewsActivity extends BaseActivityEx {

    String source;
    List<ZhyBean.CenterBean.SubModuleListBean.NewsBean> news;
    RecyclerView recyclerView;
    NewsListAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.mobile_campus_activity_news;
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) findViewTyped(R.id.mRecyclerView);
        // The adapter is built with source, so shouldInterceptIntent must already have read the
        // "from" extra.
        adapter = new NewsListAdapter(source);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new NewsListAdapter.NewsItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the same list that was passed to setNews, so a tapped row maps
                // to the item it shows.
                ZhyBean.CenterBean.SubModuleListBean.NewsBean newsBean = news.get(position);
                AppJumpUtil.openUrl((BaseActivity)getActivityContext(), "", newsBean.getUrl());
            }
        });
        adapter.setNews(news);
    }

    @Override
    public boolean shouldInterceptIntent(Intent bundle) {
        source = bundle.getStringExtra("from");
        String jsonStr = bundle.getStringExtra("jsonStr");
        Gson gson = new Gson();
        // The anonymous TypeToken keeps the generic element type so Gson builds NewsBean objects;
        // a null jsonStr gives a null list.
        news = gson.fromJson(jsonStr, new TypeToken<List<ZhyBean.CenterBean.SubModuleListBean.NewsBean>>() {
        }.getType());
        AppLogger.log("中心详情", news);
        return true;
    }

    @Override
    public void setupToolbar(ToolbarHelper toolbarHelper) {
        super.setupToolbar(toolbarHelper);
        toolbarHelper.setTitle("动态");
    }

    @Override
    public void initData() {

    }

    @Override
    public String getPageName() {
        return null;
    }
}
