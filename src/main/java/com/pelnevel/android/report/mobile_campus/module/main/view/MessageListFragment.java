/*
 * Shows a paged list of notices and opens each one when tapped. initViews builds the list and
 * adapter and requests page 1. Each successful response either replaces the rows (page 1) or
 * appends them (later pages). pageIndex moves forward only after a page that has items, and an
 * empty page turns off pull-up loading. Taps open a detail screen through the hosting
 * BaseActivity, or jump to another app page when the notice carries one. pageIndex, the adapter
 * and stateView are shared between the request callbacks and the two list helpers.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.constant.AppConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpUtil;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.MainMessageAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainNotification;
import com.pelnevel.android.report.mobile_campus.module.main.loader.MainMessageRepository;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 废弃
 * 消息列表
 */

@Deprecated
public class MessageListFragment extends BaseFragmentEx {

    /**
     * Marker interface with no methods; onAttach keeps the activity as host only when the activity
     * implements it.
     */
    public interface Host {

    }

    private PullToRefreshLayout refreshLayout;
    private MultiStateView stateView;
    private MainMessageAdapter adapter;
    /**
     * Backing list handed to the adapter by showNotifications; it is cleared and refilled for a
     * first page rather than replaced, so the adapter keeps pointing at this same instance.
     */
    private List<MainNotification> notifications = new ArrayList<>();
    private Host host;
    private ListView listView;
    private MainMessageRepository repository;
    /**
     * 1-based page number sent to loadMessages; it advances only after a non-empty page arrives,
     * so a failed request asks for the same page again.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_main_fragment_messagelist;
    }

    @Override
    public void initViews() {
        stateView = (MultiStateView) findViewById(R.id.common_multi_state_view);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.common_refresh_layout);
        listView = (ListView) findViewById(R.id.common_refresh_lv);

        // Pull-down refresh is switched off and the onRefresh handler below is empty, so pull-up
        // loading is the only gesture that fetches data.
        refreshLayout.setEnabled(false);
        refreshLayout.setPullUpToLoadEnable(true);
        adapter = new MainMessageAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setDivider(null);

        // 获取公告
        repository = new MainMessageRepository();
        // repository must be assigned before this call, because requestNotifications uses it
        // straight away.
        requestNotifications();
    }

    @Override
    public void initData() {
        // 点击查看通知公告详情
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                MainNotification notification = adapter.getItem(i);
                // isEmc == 1 opens the detail screen without CONTENT; otherwise an EXT AppInfo
                // with a non-empty LX jumps to that app, and anything else opens the detail screen
                // with CONTENT.
                if (notification.isEmc == 1) {
                    openNotificationDetail(notification, false);
                } else {
                    AppInfo appInfo = adapter.getItem(i).getEXT();
                    // 判断该公告是否有跳转别的应用页面
                    if (appInfo != null && !TextUtils.isEmpty(appInfo.getLX())) {
                        AppJumpUtil.jumpToApp((BaseActivity) activity, appInfo);
                    } else {
                        openNotificationDetail(notification, true);
                    }
                }
            }
        });

        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                requestNotifications();
            }
        });
    }

    /**
     * Packs channelCode, XLH as a string, and TITLE for the detail screen, adding CONTENT only
     * when isBaseUrl is true; the casts require the attached activity to be a BaseActivity.
     */
    private void openNotificationDetail(MainNotification notification, boolean isBaseUrl) {
        Bundle args = new Bundle();
        args.putString("channelCode", notification.channelCode);
        args.putString("xlh", String.valueOf(notification.XLH));
        args.putString("title", notification.TITLE);

        if (isBaseUrl) {
            args.putString("CONTENT", notification.CONTENT);
        }

        ((BaseActivity) activity).openActivityByName((BaseActivity) activity, AppConstants.MESSAGE_DETAIL, args);
    }

    // 获取公告列表
    private void requestNotifications() {
        repository.withCallback(new JsonRequestCallback<MainNotification>(MainNotification.class) {
            @Override
            public void onFinish(Object tag) {
                refreshLayout.setLoading(false);
                refreshLayout.setRefreshing(false);
                // Both loading indicators are cleared first; the view state then depends only on
                // what the adapter holds, so rows that are already shown stay visible after a
                // failed request.
                if (adapter.getCount() > 0) {
                    showContentView(stateView);
                } else {
                    showEmptyView(stateView, CampusPage.EMPTY_NOTICE);
                }
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                // The full loading view is shown only for the first page, so loading more pages
                // does not hide rows already on screen.
                if (pageIndex == 1) {
                    showLoadingView(stateView);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, String cmd, Object tag) {
                showWarningToast(errorMsg);
            }

            @Override
            public void onSuccess(String userMsg, String sysMsg, String code, ArrayList<MainNotification> notifications, Object tag) {
                if (pageIndex == 1) {
                    showNotifications(notifications);
                } else {
                    appendNotifications(notifications);
                }

                // Example: page 1 returns 10 items, so pageIndex becomes 2; page 2 returns none,
                // so pageIndex stays at 2 and pull-up loading is switched off.
                if (!notifications.isEmpty()) {
                    pageIndex++;
                } else {
                    refreshLayout.setPullUpToLoadEnable(false);
                }

            }
        }).loadMessages(String.valueOf(pageIndex));
    }

    /**
     * Adds a later page to the rows the adapter already holds, then shows content or the
     * empty-notice view depending on the combined count.
     */
    public void appendNotifications(List<MainNotification> notifications) {
        adapter.addData(notifications);
        if (adapter.getCount() > 0) {
            showContentView(stateView);
        } else {
            showEmptyView(stateView, CampusPage.EMPTY_NOTICE);
        }
    }

    public void showNotifications(List<MainNotification> notifications) {
        // A null or empty first page clears the shared list, hands it to the adapter so the old
        // rows disappear, and shows the empty-notice view.
        if (notifications == null || notifications.isEmpty()) {
            this.notifications.clear();
            adapter.setData(this.notifications);
            showEmptyView(stateView, CampusPage.EMPTY_NOTICE);
            return;
        }
        this.notifications.clear();
        this.notifications.addAll(notifications);

        if (adapter != null) {
            adapter.setData(this.notifications);
            showContentView(stateView);
        }
    }


    @Override
    public boolean shouldRestoreState(Bundle bundle) {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // host stays null when the activity does not implement Host.
        if (activity instanceof Host) {
            setHost((Host) activity);
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    private void setHost(Host host) {
        this.host = host;
    }

}
