/*
 * Shows notices under a strip of tabs, with keyword search, a tab-picker dialog and paged loading.
 * The tabs arrive as JSON through the Intent and are parsed in initViews, so shouldInterceptIntent
 * has to run first. initData wires the listeners to views that initViews creates. Every query
 * change resets pageIndex to 1 and calls loadNotifications. loadNotifications reads the keyword,
 * the selected tab's id, pageIndex and pageSize, then replaces the rows on page 1 or appends them
 * on later pages. Pull-up moves pageIndex forward before the request, and a failure moves it back.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonRequestCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.AppLogger;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ViewUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.UnifyNotificationAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.UnifyNotificationTabAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyNotificationBean;
import com.pelnevel.android.report.mobile_campus.module.main.model.UnifyNotificationModel;
import com.pelnevel.android.report.mobile_campus.module.main.widget.CenterLayoutManager;
import com.pelnevel.android.report.mobile_campus.module.main.widget.TabSelectDialog;
import com.noober.background.view.BLEditText;

import java.util.ArrayList;
import java.util.List;

public class UnifyNotificationActivity extends BaseActivityEx {

    // tab标签
    List<MainList.Data17Bean.TabBean> tabs;
    // 传递数据
    String tabsJson;
    TabSelectDialog tabDialog;
    RecyclerView tabRecyclerView;
    CenterLayoutManager layoutManager;
    UnifyNotificationTabAdapter tabAdapter;
    BLEditText searchEdit;
    ImageView sortView;
    // 公告列表
    ListView listView;
    PullToRefreshLayout refreshLayout;
    MultiStateView stateView;
    UnifyNotificationModel notificationService;
    /**
     * Used only when non-empty; otherwise the model keeps its own default base URL.
     */
    String baseUrl;
    String title;
    UnifyNotificationAdapter adapter;
    // 页码
    private int pageIndex = 1;
    // 页大小
    private int pageSize = 10;

    @Override
    protected int getLayoutResId() {
        return R.layout.mobile_campus_activity_unify_notification;
    }

    @Override
    public void initViews() {
        tabRecyclerView = (RecyclerView) findViewTyped(R.id.mTabRecyclerView);
        sortView = (ImageView) findViewTyped(R.id.ivSort);
        searchEdit = (BLEditText) findViewTyped(R.id.etContent);

        // 获取公告Tab
        Gson gson = new Gson();
        // Parsed here rather than in shouldInterceptIntent; tabs must hold an entry at the
        // selected position before loadNotifications runs.
        tabs = gson.fromJson(tabsJson, new TypeToken<List<MainList.Data17Bean.TabBean>>() {
        }.getType());
        AppLogger.log("mTabDatas", tabs);

        // 设置tab
        layoutManager = new CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        tabRecyclerView.setLayoutManager(layoutManager);
        tabAdapter = new UnifyNotificationTabAdapter(getActivityContext(), true);
        tabRecyclerView.setAdapter(tabAdapter);
        tabAdapter.setTabs(tabs);

        listView = (ListView) findViewTyped(R.id.common_refresh_lv);
        refreshLayout = (PullToRefreshLayout) findViewTyped(R.id.common_refresh_layout);
        stateView = (MultiStateView) findViewTyped(R.id.common_multi_state_view);

        adapter = new UnifyNotificationAdapter(getActivityContext());
        listView.setDivider(null);
        listView.setAdapter(adapter);
        refreshLayout.setPullUpToLoadEnable(true);

        // The dialog gets the same tabs list, so a position chosen in the dialog matches a
        // position in the tab strip.
        tabDialog = new TabSelectDialog(getActivityContext(), tabs);
        tabDialog.setOnTabSelectListener(new TabSelectDialog.OnTabSelectListener() {
            @Override
            public void onCloseClick(View view) {
                tabDialog.dismiss();
            }

            @Override
            public void onTabSelected(View view, int position) {
                tabDialog.dismiss();
                // 点击切换tab
                if (tabAdapter.getSelectedPosition() != position) {
                    tabRecyclerView.smoothScrollToPosition(position);
                    tabAdapter.setSelectedPosition(position);
                    tabAdapter.notifyDataSetChanged();
                    pageIndex = 1;
                    loadNotifications(true);
                }
            }
        });

        notificationService = new UnifyNotificationModel();
        if (!TextUtils.isEmpty(baseUrl)) {
            notificationService.setBaseUrl(baseUrl);
        }

        pageIndex = 1;
        loadNotifications(true);

    }

    @Override
    public boolean shouldInterceptIntent(Intent bundle) {
        title = bundle.getStringExtra("title");
        baseUrl = bundle.getStringExtra("baseUrl");
        tabsJson = bundle.getStringExtra("jsonStr");
        return true;
    }

    @Override
    public void setupToolbar(ToolbarHelper toolbarHelper) {
        super.setupToolbar(toolbarHelper);
        toolbarHelper.setTitle(TextUtils.isEmpty(title) ? "统一资讯" : title);
    }

    @Override
    public void initData() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a new page-1 query, but true is returned for every
                // action, so all editor actions are consumed here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ViewUtil.hideSoftInput(getActivityContext());
                    pageIndex = 1;
                    loadNotifications(true);
                }
                return true;
            }
        });

        sortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the dialog with the current tab preselected, and only when the dialog is
                // not already showing.
                if (tabDialog != null && !tabDialog.isShowing()) {
                    int selected = tabAdapter.getSelectedPosition();
                    tabDialog.showWithSelection(selected);
                }
            }
        });

        tabAdapter.setOnTabClickListener(new UnifyNotificationTabAdapter.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                if (tabAdapter.getSelectedPosition() != position) {
                    tabRecyclerView.smoothScrollToPosition(position);
                    tabAdapter.setSelectedPosition(position);
                    tabAdapter.notifyDataSetChanged();
                    pageIndex = 1;
                    loadNotifications(true);
                }
            }

        });


        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh turns pull-up back on, because an earlier short page may have switched
                // it off; no dialog is shown since the pull indicator is already visible.
                pageIndex = 1;
                refreshLayout.setPullUpToLoadEnable(true);
                loadNotifications(false);
            }

            @Override
            public void onLoadMore() {
                // pageIndex moves forward before the request. Example: page 3 fails, onFailure
                // moves it back to 2, and the next pull-up asks for 3 again.
                pageIndex++;
                loadNotifications(false);
            }
        });
    }

    /*
        加载通知列表
     */
    private void loadNotifications(final boolean showDialog) {
        // Only query changes pass true here; pull gestures pass false because the refresh layout
        // shows its own progress.
        if (showDialog) {
            ViewUtil.showLoadingDialog(getActivityContext());
        }

        String keyword = searchEdit.getText().toString().trim();
        // The tab id comes from the tab strip's current selection, so the strip and the request
        // stay in sync.
        String tabId = tabs.get(tabAdapter.getSelectedPosition()).getTabId();
        notificationService.getNotifications(keyword, tabId, "" + pageIndex, "" + pageSize, new JsonRequestCallback<UnifyNotificationBean>(UnifyNotificationBean.class) {
            @Override
            public void onFinish(Object tag) {
                ViewUtil.dismissLoadingDialog();
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
                // The empty view appears only when the adapter holds no rows, so a failed later
                // page leaves the loaded rows visible.
                if (adapter.getCount() > 0) {
                    showDefaultContentView(stateView);
                } else {
                    showDefaultEmptyView(stateView);
                }
            }

            @Override
            public void onSuccess(String userMsg, String sysMsg, String code, ArrayList<UnifyNotificationBean> notifications, Object tag) {
                // Page 1 replaces the rows, so a new tab, search or refresh does not mix in rows
                // from the previous query.
                if (pageIndex == 1) {
                    adapter.setDatas(notifications);
                } else {
                    adapter.addDatas(notifications);
                }

                // With pageSize 10, a page of 7 items or a null page switches pull-up off; a full
                // page of 10 keeps it on.
                if (notifications == null || notifications.size() < pageSize) {
                    // 加载完，禁止上拉加载更多
                    refreshLayout.setPullUpToLoadEnable(false);
                } else {
                    refreshLayout.setPullUpToLoadEnable(true);
                }

                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);

            }

            @Override
            public void onFailure(String errorCode, String errorMsg, String cmd, Object tag) {
                // A failed later page is requested again on the next pull-up.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                showToast(errorMsg);
            }
        });
    }

    @Override
    public String getPageName() {
        return null;
    }
}
