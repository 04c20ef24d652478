package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.constant.AppConstants;
import com.pelnevel.android.lyyd.base.messaging.BadgeUtil;
import com.pelnevel.android.lyyd.base.messaging.StatReporterImpl;
import com.pelnevel.android.lyyd.oa.todo.entity.DataTodoBean;
import com.pelnevel.android.lyyd.report.baseapp.core.common.stat.StatisticsTracker;
import com.pelnevel.android.lyyd.report.baseapp.app.core.data.cache.message.badge.HomeMessageBadge;
import com.pelnevel.android.lyyd.report.baseapp.core.data.local.school.config.SchoolConfigManager;
import com.pelnevel.android.lyyd.report.baseapp.unread.module.badge.manager.CircleBadgeManager;
import com.pelnevel.android.lyyd.report.baseapp.unread.module.badge.listener.UnreadNumListener;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.LifeManagerSession;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionManager;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.entity.MessageInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.helper.click.ClickUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.AnalyticsHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.AppLogger;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DialogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.IntentUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ScreenUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.zxing.ScanBookQRNewActivity;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.commond.widget.TipsDialog;
import com.pelnevel.android.report.mobile_campus.module.app.adapter.AppGridAdapter;
import com.pelnevel.android.report.mobile_campus.module.app.adapter.AppListAdapter;
import com.pelnevel.android.report.mobile_campus.module.app.entity.UnreadNum;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.app.model.AppModel;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpUtil;
import com.pelnevel.android.report.mobile_campus.module.campus.state.CampusState;
import com.pelnevel.android.report.mobile_campus.module.launch.AppOpenHelper;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.AuthenticationCodeAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.MainGroupTitleAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.MainScheduleAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.TodoListAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.MessageRemindAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.NotificationListAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.NotificationAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.TodoCardAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.MainAppAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.AppListAdapter2;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.AppListSectionAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.Data4Adapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.SpacerAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.EmptyAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.Data5Adapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.MoreLinkAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.MainWebAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.MainNewsAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.MainNoticeAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.MainReceiveNoticeAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainNotificationV2;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyNotificationBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyTodoBean;
import com.pelnevel.android.report.mobile_campus.module.main.model.UnifyNotificationModel;
import com.pelnevel.android.report.mobile_campus.module.main.presenter.TodoPresenter;
import com.pelnevel.android.report.mobile_campus.module.main.settings.MsnSettings;
import com.pelnevel.android.report.mobile_campus.module.main.loader.CampusTracker;
import com.pelnevel.android.report.mobile_campus.module.main.loader.MainDataLoader;
import com.pelnevel.android.report.mobile_campus.module.main.loader.MainMessageRepository;
import com.pelnevel.android.report.mobile_campus.module.main.view.badge.UnreadBadgeView;
import com.pelnevel.android.report.mobile_campus.module.main.view.badge.UnreadFilter;
import com.pelnevel.android.report.mobile_campus.module.main.view.badge.UnreadListener;
import com.pelnevel.android.report.mobile_campus.module.main.widget.ItemClickListener;
import com.pelnevel.android.report.mobile_campus.module.main.widget.MainNewsScrollWebView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WMHFragment extends BaseMainFragment implements UnreadListener, UnreadNumListener {
    private CampusState sectionLoader = new CampusState();
    private List<UnreadFilter> sectionItems = new ArrayList<>();

    private DelegateAdapter delegateAdapter;

    private PullToRefreshLayout refreshLayout;
    private MultiStateView stateView;
    private RecyclerView recyclerView;
    private ImageView scrollTopButton;

    private MainDataLoader mainRepository;
    private CampusTracker legacyRepository;
    private UnreadBadgeView mainFragmentHost;

    private MessageRemindAdapter notificationAdapter;
    private NotificationListAdapter topNotificationAdapter;

    CircleBadgeManager unreadReporter;
    AppOpenHelper appOpenHelper;
    AppModel appModel;

    public static MainFragmentV3 mainFragment;

    private CheckBox msnCheckBox;


    private void addModules(DelegateAdapter delegate, ArrayList<MainList> list) {
        for (MainList item : list) {
            DelegateAdapter.Adapter adapter = null;
            switch (item.MODULETYPE) {
                case "1":
                    addScheduleSection(item.NAME, item.CONTENT, delegate, item.data1);
                    break;
                case "2":
                    addNewsSection(item.NAME, delegate, item.data2);
                    break;
                case "3":
                    if (item.data3 != null && item.data3.size() > 0) {
                        List<MainList.Data3Bean> tempList = new ArrayList<>();
                        for (MainList.Data3Bean bean : item.data3) {
                            if ("scan_righthand_corner".equals(bean.getYYID())) {
                                mainFragment.setScanEntry(bean);
                            } else {
                                tempList.add(bean);
                            }
                        }
                        addData3Section(delegate, tempList);
                    }
                    break;
                case "4":
                    addData4Section(delegate, item.data4);
                    break;
                case "5":
                    addData5Section(delegate, item.data5);
                    break;
                case "6":
                    MainList.Data6Bean data6 = item.data6;
                    if (data6.notice != null) {
                        addNoticeSection(item.NAME, delegate, data6.notice);
                    } else if (data6.receive != null) {
                        addReceiveSection(item.NAME, delegate, data6.receive);
                    } else if (data6.todo != null) {
                        addTodoSection(item.NAME, delegate, data6.todo);
                    }
                    break;
                case "7":
                    adapter = addAppGrid(delegate, "small".equals(item.icon_size), item.data7);
                    break;
                case "9":
                    addAppListSection(delegate, item);
                    break;
                case "10":
                    addMyModuleSection(delegate, item);
                    break;
                case "11":
                    addNotificationSection(delegate, item.STYLE);
                    break;
                case "15":
                    addTextSection(delegate, item.data15);
                    break;
                case "16":
                    addTodoTabs(delegate, item);
                    break;
                case "17":
                    addNoticeTabs(delegate, item);
                    break;
            }
            if (null != adapter && LifeManagerSession.isLoggedIn()) {
                if (adapter instanceof UnreadFilter) {
                    sectionItems.add((UnreadFilter) adapter);
                }
            }
        }
    }

    private void loadMainData() {
        sectionItems.clear();
        if (LifeManagerSession.isLoggedIn()) {
            loadMainRemote();
        } else {
            loadMainLegacy();
        }
    }

    private void loadMainRemote() {
        if (mainRepository == null) {
            return;
        }
        mainRepository.setMainListCallback(new JsonRequestCallback<MainList>(MainList.class) {
            @Override
            public void onSuccess(String responseCode, String desc, String originalData, ArrayList<MainList> list, Object extraData) {
                delegateAdapter.clear();
                addModules(delegateAdapter, list);
            }

            @Override
            public void onFailure(String responseCode, String desc, String originalData, Object extraData) {
                super.onFailure(responseCode, desc, originalData, extraData);
                showWarningToast(desc);
            }

            @Override
            public void onFinish(Object extraData) {
                super.onFinish(extraData);
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
                if (delegateAdapter.getItemCount() > 0) {
                    showContentView(stateView);
                } else {
                    showEmptyView(stateView);
                }
                hideLoadingDialog();
                mainFragmentHost.loadUnreadNum();
            }
        }).load();
    }

    private void loadMainLegacy() {
        legacyRepository.withCallback(new JsonRequestCallback<MainList>(MainList.class) {
            @Override
            public void onSuccess(String responseCode, String desc, String originalData, ArrayList<MainList> list, Object extraData) {
                delegateAdapter.clear();
                addModules(delegateAdapter, list);
            }

            @Override
            public void onFailure(String responseCode, String desc, String originalData, Object extraData) {
                super.onFailure(responseCode, desc, originalData, extraData);
            }

            @Override
            public void onFinish(Object extraData) {
                super.onFinish(extraData);
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
                if (delegateAdapter.getItemCount() > 0) {
                    showContentView(stateView);
                } else {
                    showEmptyView(stateView);
                }
            }
        }).load();
    }

    private DelegateAdapter.Adapter addAppGrid(DelegateAdapter delegate, boolean small, List<YDAPPInfo.DATABean> data) {
        if (null != data && data.size() > 0) {
            DelegateAdapter.Adapter adapter;
            ItemClickListener<YDAPPInfo.DATABean> listener = new ItemClickListener<YDAPPInfo.DATABean>() {
                @Override
                public void onItemClick(View v, final YDAPPInfo.DATABean item, int position) {
                    //检查应用状态后再打开
                    if (null != SessionManager.getCurrentUser() &&
                            ("LYDX".equals(SchoolConfigManager.getInstance().getSchoolId()) || "CDJS".equals(SchoolConfigManager.getInstance().getSchoolId()))) {
                        DialogUtil.showLoading(getContext());
                        appModel.checkAppState(item.getYYID(), new JsonCallback<String>(String.class) {
                            @Override
                            public void onSuccess(String code, String message, String originalJson, String result, Object data) {
                                appOpenHelper.checkNotice(getContext(), result, new AppOpenHelper.OnSchoolNoticeListener() {
                                    @Override
                                    public void onSuccess() {
                                        StatReporterImpl.instance.recordPageView(item.getYYID(), "");
                                        openApp(item);
                                    }
                                });
                            }

                            @Override
                            public void onFailure(String code, String message, String originalJson, Object data) {
                                showWarningToast(message);
                            }

                            @Override
                            public void onFinish(Object data) {
                                DialogUtil.dismissLoading();
                            }
                        });
                    } else {
                        StatReporterImpl.instance.recordPageView(item.getYYID(), "");
                        openApp((item));
                    }
                }
            };

            if (small) {
                AppGridAdapter gridAdapter = new AppGridAdapter();
                adapter = gridAdapter;
                delegate.addAdapter(adapter);
                gridAdapter.setApps(data);
                gridAdapter.setOnItemClickListener(listener);
            } else {
                int evenCount = data.size() / 2;
                int oddCount = data.size() % 2;
                if (evenCount > 0) {
                    for (int i = 0; i < evenCount; i++) {
                        int leftIndex = i * 2 + 0;
                        int rightIndex = i * 2 + 1;
                        YDAPPInfo.DATABean left = data.get(leftIndex);
                        YDAPPInfo.DATABean right = data.get(rightIndex);
                        String str1 = left.getYYMC();
                        String str2 = right.getYYMC();
                        if (TextUtils.isEmpty(str1)) {
                            str1 = "";
                        }
                        if (TextUtils.isEmpty(str2)) {
                            str2 = "";
                        }
                        if (str1.length() < str2.length()) {
                            str1 = str2;
                        }
                        left.setDecideHeightText(str1);
                        right.setDecideHeightText(str1);
                    }
                }
                if (oddCount > 0) {
                    YDAPPInfo.DATABean last = data.get(data.size() - 1);
                    last.setDecideHeightText(last.getYYMC());
                }
                AppListAdapter2 listAdapter = new AppListAdapter2();
                adapter = listAdapter;
                delegate.addAdapter(adapter);
                listAdapter.setData(data);

                listAdapter.setOnItemClickListener(listener);
            }

            delegate.addAdapter(new SpacerAdapter());
            return adapter;
        }
        return null;
    }

    private void addAppListSection(DelegateAdapter delegate, MainList item) {
        MainGroupTitleAdapter titleAdapter = new MainGroupTitleAdapter(item.NAME);
        titleAdapter.setTitleType(MainGroupTitleAdapter.MainGroupTitleType.APP_LIST);
        delegate.addAdapter(titleAdapter);

        List<MainList.AppInfoBean> data9 = item.data9;
        if (null != data9 && data9.size() > 0) {
            AppListSectionAdapter listAdapter = new AppListSectionAdapter();
            delegate.addAdapter(listAdapter);
            listAdapter.setData(data9);
            listAdapter.setOnItemClickListener(new ItemClickListener<MainList.AppInfoBean>() {
                @Override
                public void onItemClick(View v, final MainList.AppInfoBean item, int position) {
                    //检查应用状态后再打开
                    if (null != SessionManager.getCurrentUser() &&
                            ("LYDX".equals(SchoolConfigManager.getInstance().getSchoolId()) || "CDJS".equals(SchoolConfigManager.getInstance().getSchoolId()))) {
                        DialogUtil.showLoading(getContext());
                        appModel.checkAppState(item.getYYID(), new JsonCallback<String>(String.class) {
                            @Override
                            public void onSuccess(String code, String message, String originalJson, String result, Object data) {
                                appOpenHelper.checkNotice(getContext(), result, new AppOpenHelper.OnSchoolNoticeListener() {
                                    @Override
                                    public void onSuccess() {
                                        openApp(item);
                                    }
                                });
                            }

                            @Override
                            public void onFailure(String code, String message, String originalJson, Object data) {
                                showWarningToast(message);
                            }

                            @Override
                            public void onFinish(Object data) {
                                DialogUtil.dismissLoading();
                            }
                        });
                    } else {
                        openApp((item));
                    }
                }
            });
        } else {
            delegate.addAdapter(new EmptyAdapter(R.mipmap.mobile_campus_page_empty, ""));
        }
        delegate.addAdapter(new SpacerAdapter());
    }

    private void addTextSection(DelegateAdapter delegate, String data15) {
        if (TextUtils.isEmpty(data15)) {
            return;
        }
        AuthenticationCodeAdapter adapter = new AuthenticationCodeAdapter(data15);
        delegate.addAdapter(adapter);
        delegate.addAdapter(new SpacerAdapter());
    }

    private void addData4Section(DelegateAdapter delegate, List<MainList.Data4Bean> data) {
        if (null != data && data.size() > 0) {
            Data4Adapter adapter = new Data4Adapter();
            delegate.addAdapter(adapter);
            adapter.setData(data);
            delegate.addAdapter(new SpacerAdapter());
        }
    }

    private void addData3Section(DelegateAdapter delegate, List<MainList.Data3Bean> data) {
        if (data != null && data.size() > 0) {
            MainAppAdapter adapter = new MainAppAdapter();
            delegate.addAdapter(adapter);

            adapter.setData(data);
            adapter.setOnAppClickListener(new ItemClickListener<MainList.Data3Bean>() {
                @Override
                public void onItemClick(View v, final MainList.Data3Bean item, int position) {
                    //检查应用状态后再打开
                    if (null != SessionManager.getCurrentUser() &&
                            ("LYDX".equals(SchoolConfigManager.getInstance().getSchoolId()) || "CDJS".equals(SchoolConfigManager.getInstance().getSchoolId()))) {
                        DialogUtil.showLoading(getContext());
                        appModel.checkAppState(item.getYYID(), new JsonCallback<String>(String.class) {
                            @Override
                            public void onSuccess(String code, String message, String originalJson, String result, Object data) {
                                appOpenHelper.checkNotice(getContext(), result, new AppOpenHelper.OnSchoolNoticeListener() {
                                    @Override
                                    public void onSuccess() {
                                        if (item.getYYID().equals("scan")) {
                                            AnalyticsHelper.onEvent(activity, "scan");
                                            StatisticsTracker.track("scan");
                                            //打开扫码
                                            StatReporterImpl.instance.recordPageView(item.getYYID(), "");
                                            requestPermissions(new PermissionCallback() {
                                                @Override
                                                public void onGranted(int requestCode, List<String> perms) {
                                                    //跳到扫码
                                                    ((BaseActivity) getContext()).startActivityForResultNoAnim(new Intent(activity, ScanBookQRNewActivity.class), 415);
                                                }
                                            });
                                        } else {
                                            openApp(item);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFailure(String code, String message, String originalJson, Object data) {
                                showWarningToast(message);
                            }

                            @Override
                            public void onFinish(Object data) {
                                DialogUtil.dismissLoading();
                            }
                        });
                    } else {
                        if (item.getYYID().equals("scan")) {
                            AnalyticsHelper.onEvent(activity, "scan");
                            StatisticsTracker.track("scan");
                            //打开扫码
                            StatReporterImpl.instance.recordPageView(item.getYYID(), "");
                            requestPermissions(new PermissionCallback() {
                                @Override
                                public void onGranted(int requestCode, List<String> perms) {
                                    //跳到扫码
                                    ((BaseActivity) getContext()).startActivityForResultNoAnim(new Intent(activity, ScanBookQRNewActivity.class), 415);
                                }
                            });
                        }else{
                            openApp(item);
                        }

                    }
                }
            });
            delegate.addAdapter(new SpacerAdapter());
        }
    }

    private void addNotificationSection(final DelegateAdapter delegate, int style) {
        final MainMessageRepository presenter = new MainMessageRepository();
        if (style == 1) {
            topNotificationAdapter = new NotificationListAdapter();
            delegate.addAdapter(topNotificationAdapter);
            delegate.addAdapter(new SpacerAdapter());
            topNotificationAdapter.setListener(new NotificationListAdapter.NotificationClickListener() {
                @Override
                public void onNotificationClick() {
                    startActivityForResultByName(activity, AppConstants.NOTIFICATION_LIST_PAGE, null, 110);
                }
            });
            presenter.setMessageCallback(new JsonRequestCallback<MainNotificationV2>(MainNotificationV2.class) {
                @Override
                public void onSuccess(String responseCode, String desc, String originalData, ArrayList<MainNotificationV2> notifications, Object extraData) {
                    if ("0".equals(responseCode) && notifications != null && notifications.size() > 0) {
                        List<MainNotificationV2> tempList = new ArrayList<>();
                        tempList.add(notifications.get(0));
                        if (notifications.size() > 1) {
                            tempList.add(notifications.get(1));
                        }

                        topNotificationAdapter.setNotifications(tempList);
                        delegate.notifyDataSetChanged();
                    }
                }
            }).loadMessages(String.valueOf(1));
        } else {
            notificationAdapter = new MessageRemindAdapter();
            delegate.addAdapter(notificationAdapter);
            delegate.addAdapter(new SpacerAdapter());
            notificationAdapter.setListener(new MessageRemindAdapter.MessageRemindListener() {
                @Override
                public void onTitleClick(final MainNotificationV2 notification) {
                    if (notification == null) {
                        startActivityForResultByName(activity, AppConstants.MESSAGE_LIST_PAGE, null, 110);
                        return;
                    }
                    if ("1".equals(notification.STATE)) {
                        //标记为已读
                        presenter.withCallback(new JsonCallback<String>(String.class) {
                            @Override
                            public void onFailure(String responseCode, String desc, String originalData, Object extraData) {
                                super.onFailure(responseCode, desc, originalData, extraData);
                            }

                            @Override
                            public void onSuccess(String responseCode, String desc, String originalData, String s, Object extraData) {
                                BadgeUtil.decreaseBadge(getActivity());
                                notificationAdapter.notifyDataSetChanged();
                            }
                        }).markRead(notification.XLH, notification.isEmc == 1 ? String.valueOf(notification.isEmc) : "");
                    }

                    if (notification.isEmc == 1) {
                        openDetail(notification, false);
                    } else {
                        if (notification.EXT == null || TextUtils.isEmpty(notification.EXT.getLX())) {
                            openDetail(notification, true);
                        } else {
                            //扩展应用可能没有YYID
                            if (TextUtils.isEmpty(notification.EXT.getYYID())) {
                                notification.EXT.setYYID("");
                            }
                            openApp(notification.EXT);
                        }
                    }
                }

                private void openDetail(MainNotificationV2 notification, boolean hasMore) {
                    Bundle args = new Bundle();
                    args.putString("channelCode", notification.channelCode);
                    args.putString("xlh", String.valueOf(notification.XLH));
                    args.putString("title", notification.TITLE);
                    args.putString("SENDTIME", notification.SENDTIME);
                    if (hasMore) {
                        args.putString("CONTENT", notification.CONTENT);
                        args.putString("SENDBY", notification.SENDBY);
                    }
                    ((BaseActivity) activity).openActivityByName(activity, AppConstants.NOTIFICATION_DETAIL_PAGE, args);
                }

                @Override
                public void onMoreClick() {
                    startActivityForResultByName(activity, AppConstants.NOTIFICATION_LIST_PAGE, null, 110);
                }
            });
            presenter.setMessageCallback(new JsonRequestCallback<MainNotificationV2>(MainNotificationV2.class) {
                @Override
                public void onSuccess(String responseCode, String desc, String originalData, ArrayList<MainNotificationV2> notifications, Object extraData) {
                    if ("0".equals(responseCode) && notifications != null && notifications.size() > 0) {
                        MainNotificationV2 notification = notifications.get(0);
                        notificationAdapter.setNotification(notification);
                        delegate.notifyDataSetChanged();
                    }
                }
            }).loadMessages(String.valueOf(1));
        }
    }

    private void addData5Section(DelegateAdapter delegate, List<MainList.Data5Bean> data) {
        if (data != null && data.size() > 0) {
            Data5Adapter adapter = new Data5Adapter();
            delegate.addAdapter(adapter);
            adapter.setData(data);
            adapter.setOnItemClickListener(new ItemClickListener<MainList.Data5Bean>() {
                @Override
                public void onItemClick(View v, final MainList.Data5Bean item, int position) {
                    //检查应用状态后再打开
                    if (null != SessionManager.getCurrentUser() &&
                            ("LYDX".equals(SchoolConfigManager.getInstance().getSchoolId()) || "CDJS".equals(SchoolConfigManager.getInstance().getSchoolId()))) {
                        DialogUtil.showLoading(getContext());
                        appModel.checkAppState(item.getYYID(), new JsonCallback<String>(String.class) {
                            @Override
                            public void onSuccess(String code, String message, String originalJson, String result, Object data) {
                                appOpenHelper.checkNotice(getContext(), result, new AppOpenHelper.OnSchoolNoticeListener() {
                                    @Override
                                    public void onSuccess() {
                                        openApp(item);
                                    }
                                });
                            }

                            @Override
                            public void onFailure(String code, String message, String originalJson, Object data) {
                                showWarningToast(message);
                            }

                            @Override
                            public void onFinish(Object data) {
                                DialogUtil.dismissLoading();
                            }
                        });
                    } else {
                        openApp(item);
                    }
                }
            });
            delegate.addAdapter(new SpacerAdapter());
        }
    }

    private void addMyModuleSection(DelegateAdapter delegate, MainList item) {
        final List<YDAPPInfo.DATABean> data10 = item.data10;
        if (null != data10 && data10.size() != 0) {
            MainGroupTitleAdapter titleAdapter = new MainGroupTitleAdapter(item.NAME);
            titleAdapter.setTitleType(MainGroupTitleAdapter.MainGroupTitleType.MY_MODULE);
            delegate.addAdapter(titleAdapter);

            AppListAdapter appListAdapter = new AppListAdapter();
            appListAdapter.setOnItemClickListener(new AppListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    final YDAPPInfo.DATABean info = data10.get(position);
                    if (null != SessionManager.getCurrentUser() &&
                            ("LYDX".equals(SchoolConfigManager.getInstance().getSchoolId()) || "CDJS".equals(SchoolConfigManager.getInstance().getSchoolId()))) {
                        DialogUtil.showLoading(getContext());
                        appModel.checkAppState(info.getYYID(), new JsonCallback<String>(String.class) {
                            @Override
                            public void onSuccess(String code, String message, String originalJson, String result, Object data) {
                                appOpenHelper.checkNotice(getContext(), result, new AppOpenHelper.OnSchoolNoticeListener() {
                                    @Override
                                    public void onSuccess() {
                                        openApp(info);
                                    }
                                });
                            }

                            @Override
                            public void onFailure(String code, String message, String originalJson, Object data) {
                                showWarningToast(message);
                            }

                            @Override
                            public void onFinish(Object data) {
                                DialogUtil.dismissLoading();
                            }
                        });
                    } else {
                        openApp(info);
                    }
                }
            });
            appListAdapter.setData(data10);
            delegate.addAdapter(appListAdapter);
            delegate.addAdapter(new SpacerAdapter());
        }
    }

    private void addNewsSection(String title, DelegateAdapter delegate, final MainList.Data2Bean data) {
        if (data == null) {
            return;
        }
        MainGroupTitleAdapter titleAdapter = new MainGroupTitleAdapter(title);
        titleAdapter.setTitleType(MainGroupTitleAdapter.MainGroupTitleType.MAIN_NEWS);
        delegate.addAdapter(titleAdapter);

        if ("5".equals(data.STYLE)) {
            titleAdapter.setAddDrawable(R.mipmap.mobile_campus_main_goback);
            titleAdapter.notifyDataSetChanged();
            MainWebAdapter webAdapter = new MainWebAdapter(titleAdapter);
            webAdapter.setUrl(data.getURL());
            webAdapter.setHeight(data.HEIGHT);
            webAdapter.setScrollListener(new MainNewsScrollWebView.OnScrollStartListener() {
                @Override
                public void onScrollStart() {
                    if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    }
                }
            });
            delegate.addAdapter(webAdapter);
        } else if ("6".equals(data.STYLE)) {
            titleAdapter.setAddDrawable(R.mipmap.mobile_campus_main_goback);
            titleAdapter.notifyDataSetChanged();
            MainWebAdapter webAdapter = new MainWebAdapter(titleAdapter);
            webAdapter.setUrl(data.getURL());
            webAdapter.setHeight(data.HEIGHT);
            webAdapter.setScrollListener(new MainNewsScrollWebView.OnScrollStartListener() {
                @Override
                public void onScrollStart() {
                    if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    }
                }
            });
            delegate.addAdapter(webAdapter);
        } else {
            if (data.NEWSLIST != null && data.NEWSLIST.size() > 0) {
                MainNewsAdapter newsAdapter = new MainNewsAdapter();
                delegate.addAdapter(newsAdapter);
                newsAdapter.setType(data.STYLE);
                newsAdapter.setItems(data.NEWSLIST);
                newsAdapter.setItemClickListener(new ItemClickListener<MainList.Data2Bean.NEWSLISTBean>() {
                    @Override
                    public void onItemClick(View v, final MainList.Data2Bean.NEWSLISTBean item, int position) {
                        StatReporterImpl.instance.recordPageView("NEWS", "");
                        item.setYYID(data.getYYID());
                        AppJumpUtil.jumpToApp(getActivity(), item);
                    }
                });
            } else {
                delegate.addAdapter(new EmptyAdapter(R.mipmap.mobile_campus_page_empty, ""));
            }
            MoreLinkAdapter linkAdapter = new MoreLinkAdapter();
            linkAdapter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatReporterImpl.instance.recordPageView("NEWS", "");
                    AppJumpUtil.jumpToApp(getActivity(), data);
                }
            });
            delegate.addAdapter(linkAdapter);
        }
        delegate.addAdapter(new SpacerAdapter());
    }

    private void addNoticeSection(String title, DelegateAdapter delegate, final MainList.Data6Bean.DataAnouncemeBean data) {
        MainGroupTitleAdapter titleAdapter = new MainGroupTitleAdapter(title);
        titleAdapter.setTitleType(MainGroupTitleAdapter.MainGroupTitleType.MAIN_NOTICE);
        delegate.addAdapter(titleAdapter);

        if (data.YYDATA != null && data.YYDATA.size() > 0) {
            MainNoticeAdapter mainNoticeAdapter = new MainNoticeAdapter();
            delegate.addAdapter(mainNoticeAdapter);
            mainNoticeAdapter.setItems(data.YYDATA);
            mainNoticeAdapter.setItemClickListener(new ItemClickListener<MainList.Data6Bean.DataAnouncemeBean.YYDATABean>() {
                @Override
                public void onItemClick(View v, MainList.Data6Bean.DataAnouncemeBean.YYDATABean item, int position) {
                    StatReporterImpl.instance.recordPageView(data.getYYID(), "");
                    item.setYYID(data.getYYID());
                    item.setYYMC(data.getYYMC());
                    AppJumpUtil.jumpToApp((BaseActivity) getActivity(), item);
                }
            });
        } else {
            delegate.addAdapter(new EmptyAdapter(R.mipmap.mobile_campus_main_notice_empty, "暂时没有新的通知"));
        }

        MoreLinkAdapter linkAdapter = new MoreLinkAdapter();
        linkAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatReporterImpl.instance.recordPageView(data.getYYID(), "");
                AppJumpUtil.jumpToApp((BaseActivity) getActivity(), data);
            }
        });
        delegate.addAdapter(linkAdapter);
        delegate.addAdapter(new SpacerAdapter());
    }

    private void addReceiveSection(String title, DelegateAdapter delegate, final MainList.Data6Bean.ReceiveBean data) {
        MainGroupTitleAdapter titleAdapter = new MainGroupTitleAdapter(title);
        titleAdapter.setTitleType(MainGroupTitleAdapter.MainGroupTitleType.MAIN_RECEIVE);
        delegate.addAdapter(titleAdapter);
        if (data.YYDATA != null && data.YYDATA.size() > 0) {
            MainReceiveNoticeAdapter mainReceiveAdapter = new MainReceiveNoticeAdapter();
            delegate.addAdapter(mainReceiveAdapter);
            mainReceiveAdapter.setItems(data.YYDATA);
            mainReceiveAdapter.setItemClickListener(new ItemClickListener<MainList.Data6Bean.ReceiveBean.YYDATABean>() {
                @Override
                public void onItemClick(View v, MainList.Data6Bean.ReceiveBean.YYDATABean item, int position) {
                    StatReporterImpl.instance.recordPageView(data.getYYID(), "");
                    item.setYYID(data.getYYID());
                    item.setYYMC(data.getYYMC());
                    AppJumpUtil.jumpToApp((BaseActivity) getActivity(), item);
                }
            });
        } else {
            delegate.addAdapter(new EmptyAdapter(R.mipmap.mobile_campus_main_notice_empty, "暂时没有新的收文"));
        }
        MoreLinkAdapter linkAdapter = new MoreLinkAdapter();
        linkAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatReporterImpl.instance.recordPageView(data.getYYID(), "");
                AppJumpUtil.jumpToApp((BaseActivity) getActivity(), data);
            }
        });
        delegate.addAdapter(linkAdapter);
        delegate.addAdapter(new SpacerAdapter());
    }

    private void addScheduleSection(String title, String content, DelegateAdapter delegate, List<MainList.Data1Bean> data1) {
        MainGroupTitleAdapter titleAdapter = new MainGroupTitleAdapter(title);
        titleAdapter.setTitleType(MainGroupTitleAdapter.MainGroupTitleType.MAIN_SCHEDULE);

        boolean canCreateMeeting = true;
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                canCreateMeeting = "1".equals(jsonObject.getString("meeting"));
            } catch (JSONException e) {
                canCreateMeeting = true;
                e.printStackTrace();
            }

        }
        final boolean menuCanCreate = canCreateMeeting;
        titleAdapter.setOnAddClickListener(new MainGroupTitleAdapter.OnAddClickListener() {
            @Override
            public void onAddClick(View v, MainGroupTitleAdapter.MainGroupTitleType type) {
                showScheduleMenu(v, menuCanCreate);
            }
        });
        delegate.addAdapter(titleAdapter);
        if (data1 != null && data1.size() > 0) {
            MainScheduleAdapter scheduleAdapter = new MainScheduleAdapter();
            scheduleAdapter.setItems(data1);
            scheduleAdapter.setListener(new ItemClickListener<MainList.Data1Bean>() {
                @Override
                public void onItemClick(View v, MainList.Data1Bean item, int position) {
                    StatReporterImpl.instance.recordPageView("schedule", "");
                    //跳转至详情
                    Bundle args = new Bundle();
                    switch (item.TASK_TYPE) {
                        case "customSchedule":
                            args.putString("xlh", item.SCHEDULE_ID);
                            ((BaseActivity) activity).openActivityByNameForResult(activity, AppConstants.SCHEDULE_DETAIL_PAGE, args, 3417);
                            break;
                        case "customCourse":
                        case "course":
                            args.putString("xlh", item.XLH);
                            ((BaseActivity) activity).openActivityByNameForResult(activity, AppConstants.COURSE_DETAIL_PAGE, args, 3417);
                            break;
                        case "mymeeting":
                            args.putString("xlh", item.XLH);
                            args.putString("TASK_TYPE", item.TASK_TYPE);
                            ((BaseActivity) activity).openActivityByName(activity, AppConstants.MEETING_DETAIL_PAGE, args);
                            break;
                        case "weekPlan":
                            args.putString("xlh", item.XLH);
                            startActivityByName(activity, AppConstants.WEEK_PLAN_DETAIL_PAGE, args);
                            break;
                        default:
                            args.putString("xlh", item.XLH);
                            ((BaseActivity) activity).openActivityByNameForResult(activity, AppConstants.OA_SCHEDULE_DETAIL_PAGE, args, 3417);
                            break;

                    }
                }
            });
            delegate.addAdapter(scheduleAdapter);
        } else {
            delegate.addAdapter(new EmptyAdapter(R.mipmap.mobile_campus_main_schedule_empty, "暂时没有日程安排"));
        }
        MoreLinkAdapter linkAdapter = new MoreLinkAdapter();
        final boolean bundleCanCreate = canCreateMeeting;
        linkAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatReporterImpl.instance.recordPageView("schedule", "");
                AnalyticsHelper.onEvent(activity, "home_schedule");
                StatisticsTracker.track("home_schedule");
                Bundle args = new Bundle();
                args.putBoolean("canCreateMeeting", bundleCanCreate);
                startActivityForResultByName(activity, AppConstants.SCHEDULE_LIST_PAGE, args, 3417);
            }
        });
        delegate.addAdapter(linkAdapter);
        delegate.addAdapter(new SpacerAdapter());
    }

    private void addTodoSection(String title, DelegateAdapter delegate, final MainList.Data6Bean.TodoBean data) {
        MainGroupTitleAdapter titleAdapter = new MainGroupTitleAdapter(title);
        titleAdapter.setTitleType(MainGroupTitleAdapter.MainGroupTitleType.MAIN_TODO);
        delegate.addAdapter(titleAdapter);

        if (data.YYDATA != null && data.YYDATA.size() > 0) {
            TodoListAdapter todoAdapter = new TodoListAdapter();
            delegate.addAdapter(todoAdapter);
            todoAdapter.setItems(data.YYDATA);
            todoAdapter.setItemClickListener(new ItemClickListener<DataTodoBean>() {
                @Override
                public void onItemClick(View v, DataTodoBean item, int position) {
                    StatReporterImpl.instance.recordPageView(data.getYYID(), "");
                    Bundle args = new Bundle();
                    args.putSerializable("mainBean", item);
                    args.putString("type", "db");
                    ((BaseActivity) activity).openActivityByNameForResult(activity, AppConstants.TODO_DETAIL_PAGE, args, 3417);
                }
            });
        } else {
            delegate.addAdapter(new EmptyAdapter(R.mipmap.mobile_campus_page_empty, ""));
        }
        MoreLinkAdapter linkAdapter = new MoreLinkAdapter();
        linkAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.onEvent(activity, "home_gtasks");
                StatisticsTracker.track("home_gtasks");
                StatReporterImpl.instance.recordPageView(data.getYYID(), "");
                startActivityForResultByName(activity, AppConstants.TODO_LIST_PAGE, null, 110);
            }
        });
        delegate.addAdapter(linkAdapter);
        delegate.addAdapter(new SpacerAdapter());
    }

    private void addNoticeTabs(DelegateAdapter delegate, final MainList item) {
        if (item.data17 == null || item.data17.getNoticeTabList() == null || item.data17.getNoticeTabList().size() <= 0) {
            return;
        }
        noticeSection = item.data17;
        noticeAdapter = new NotificationAdapter(unifyNotices);
        noticeAdapter.setTitle(item.NAME);
        noticeAdapter.setTabDatas(noticeSection.getNoticeTabList());
        noticeAdapter.setOnNotificationActionListener(new NotificationAdapter.OnNotificationActionListener() {
            @Override
            public void onTabSelected(int position) {
                AppLogger.log("TAG","position = "+position);
            }


            @Override
            public void onMoreClick(View v) {
                int tabSelect1 = noticeAdapter.getTabSelect2();
                MainList.Data17Bean.TabBean tag = noticeSection.getNoticeTabList().get(tabSelect1);
                loadNoticeList(true, tag.getTabId());
            }

            @Override
            public void onAddClick() {
                //编辑类别
                if (noticeSection.noticeTabList == null || noticeSection.noticeTabList.size() <= 0) {
                    return;
                }

                Bundle args = new Bundle();
                args.putString("title", item.NAME);
                args.putString("baseUrl", noticeSection.getUrlPrefix());
                args.putString("jsonStr", new Gson().toJson(noticeSection.noticeTabList));
                startActivityByName(getContext(), AppConstants.NOTICE_TAB_EDIT_PAGE, args);
            }

            @Override
            public void onItemRemoved(int index) {
                MainList.Data17Bean.TabBean tag = noticeSection.getNoticeTabList().get(index);
                loadNoticeList(true, tag.getTabId());
            }
        });
        delegate.addAdapter(noticeAdapter);
        loadNoticeList(false, noticeSection.getNoticeTabList().get(0).getTabId());
    }

    String noticeUrlPrefix;
    NotificationAdapter noticeAdapter;
    ArrayList<UnifyNotificationBean> unifyNotices = new ArrayList<>();
    MainList.Data17Bean noticeSection;
    UnifyNotificationModel noticeRepository;

    int noticeNum;

    private void addTodoTabs(DelegateAdapter delegate, final MainList item) {
        if (item.data16 == null || item.data16.getTodoTypeList() == null) {
            return;
        }
        todoSection = item.data16;
        todoAdapter = new TodoCardAdapter(unifyTodos);
        todoAdapter.setTitle(item.NAME);
        todoAdapter.setSourceCodes(item.data16.getTodoTypeList());
        delegate.addAdapter(todoAdapter);

        todoAdapter.setOnTodoCardActionListener(new TodoCardAdapter.OnTodoCardActionListener() {
            @Override
            public void onMoreClick(View v) {
                loadTodoList(true);
            }


            @Override
            public void onCloseClick(View v) {
                Bundle args = new Bundle();
                args.putString("title", item.NAME);
                args.putString("baseUrl", item.data16.getUrlPrefix());
                args.putString("jsonStr", new Gson().toJson(item.data16.getTodoTypeList()));
                startActivityByName(getContext(), AppConstants.TODO_TYPE_EDIT_PAGE, args);
            }

            @Override
            public void onItemClick(View v, final int position) {
                needsRefresh = true;
                final UnifyTodoBean bean = unifyTodos.get(position);
                final AppInfo item = new YDAPPInfo.DATABean();
                item.setYYID("unifyTodo");
                item.setYYMC("");
                item.setURL(bean.getUrl());
                item.setLX("2");
                Bundle args = new Bundle();
                args.putSerializable("appInfo", item);
                args.putBoolean("h5", true);
                IntentUtil.startActivity(getContext(), AppConstants.WEB_PAGE, args);

                if ("0".equals(bean.getUnRead())) {
                    todoRepository.markAsRead(bean.getTodoId(), new JsonCallback<String>(String.class) {
                        @Override
                        public void onSuccess(String code, String message, String originalJson, String result, Object data) {
                            todoAdapter.refreshStatus2(position);
                        }

                        @Override
                        public void onFailure(String code, String message, String originalJson, Object data) {

                        }

                        @Override
                        public void onFinish(Object data) {

                        }
                    });
                }
            }
        });
        loadTodoList(false);
    }

    String todoUrlPrefix;
    int todoNum;

    MainList.Data16Bean todoSection;
    TodoCardAdapter todoAdapter;

    ArrayList<UnifyTodoBean> unifyTodos = new ArrayList<>();
    TodoPresenter todoRepository;

    private void loadTodoList(boolean showDialog) {
        if (todoSection == null) {
            return;
        }
        if (showDialog) {
            DialogUtil.showLoading(getContext());
        }
        todoNum = todoSection.getNum();
        todoUrlPrefix = todoSection.getUrlPrefix();
        if (!TextUtils.isEmpty(todoUrlPrefix)) {
            todoRepository.setBaseUrl(todoUrlPrefix);
            todoRepository.getTodoList("", "1", todoNum <= 0 ? 3 + "" : todoNum + "", "", "1", new JsonRequestCallback<UnifyTodoBean>(UnifyTodoBean.class) {
                @Override
                public void onSuccess(String code, String message, String extra, ArrayList<UnifyTodoBean> list, Object data) {
                    if (list != null && list.size() > 0) {
                        unifyTodos = list;
                        todoAdapter.updateTodos(false, list);
                    } else {
                        unifyTodos = new ArrayList<>();
                        todoAdapter.updateTodos(false, new ArrayList<>());
                    }
                }

                @Override
                public void onFailure(String code, String message, String extra, Object data) {
                    unifyTodos = null;
                    todoAdapter.updateTodos(true, null);
                }

                @Override
                public void onFinish(Object data) {
                    DialogUtil.dismissLoading();
                }
            });
        }
    }

    private void loadNoticeList(boolean showDialog, String id) {
        if (showDialog) {
            DialogUtil.showLoading(getContext());
        }
        noticeNum = noticeSection.getNum();
        noticeUrlPrefix = noticeSection.getUrlPrefix();
        if (!TextUtils.isEmpty(noticeUrlPrefix)) {

            noticeRepository.setBaseUrl(noticeUrlPrefix);
            noticeRepository.getNotifications("", id, "1", noticeNum <= 0 ? 3 + "" : noticeNum + "", new JsonRequestCallback<UnifyNotificationBean>(UnifyNotificationBean.class) {
                @Override
                public void onSuccess(String code, String message, String extra, ArrayList<UnifyNotificationBean> list, Object data) {
                    if (list != null && list.size() > 0) {
                        unifyNotices = list;
                        noticeAdapter.updateContents(false, list);
                    } else {
                        unifyNotices = new ArrayList<>();
                        noticeAdapter.updateContents(false, new ArrayList<>());
                    }
                }

                @Override
                public void onFailure(String code, String message, String extra, Object data) {
                    unifyNotices = null;
                    noticeAdapter.updateContents(true, null);
                }

                @Override
                public void onFinish(Object data) {
                    DialogUtil.dismissLoading();
                }
            });
        }
    }

    public static WMHFragment newInstance(UnreadBadgeView parent, MainFragmentV3 fragment) {
        mainFragment = fragment;
        WMHFragment f = new WMHFragment();
        f.setArguments(new Bundle());
        f.mainFragmentHost = parent;
        if (null != parent) {
            parent.addUnreadListener(f);
        }
        return f;
    }

    private void showLoginTips() {
        TipsDialog dialog = new TipsDialog(activity) {
            @Override
            public void onConfirm() {
                startActivityByName(activity, AppConstants.LOGIN_PAGE, null);
                dismiss();
            }
        };
        dialog.setMessage(getString(R.string.mobile_campus_login_tips));
        dialog.show();
    }

    @SuppressLint("RestrictedApi")
    private void showScheduleMenu(View v, boolean canCreateMeeting) {
        final PopupMenu popupMenu = new PopupMenu(activity, v);
        popupMenu.getMenuInflater().inflate(R.menu.mobile_campus_main_menu, popupMenu.getMenu());
        MenuItem item2 = popupMenu.getMenu().findItem(R.id.meeting);
        MenuItem item1 = popupMenu.getMenu().findItem(R.id.course);
        if("HJJGC".equals(SchoolConfigManager.getInstance().getSchoolId())){
            item1.setVisible(false);
        }
        if (canCreateMeeting) {
            item2.setVisible(true);
        } else {
            item2.setVisible(false);
        }

        //通过反射让菜单显示图标
        try {
            Field mFields = popupMenu.getClass().getDeclaredField("mPopup");
            mFields.setAccessible(true);
            MenuPopupHelper mPopup = (MenuPopupHelper) mFields.get(popupMenu);
            mPopup.setForceShowIcon(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }


        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.course) {
                    AnalyticsHelper.onEvent(activity, "add_course");
                    StatisticsTracker.track("add_course");
                    StatReporterImpl.instance.recordPageView("schedule", "XJKB");
                    startActivityForResultByName(getActivity(), AppConstants.ADD_COURSE_PAGE, null, 3417);
                } else if (menuItem.getItemId() == R.id.event) {
                    AnalyticsHelper.onEvent(activity, "add_schedule");
                    StatisticsTracker.track("add_schedule");
                    StatReporterImpl.instance.recordPageView("schedule", "XJSJ");
                    startActivityForResultByName(getActivity(), AppConstants.ADD_SCHEDULE_PAGE, null, 3417);
                } else if (menuItem.getItemId() == R.id.meeting) {
                    StatReporterImpl.instance.recordPageView("meetingPlan", "XJHY");
                    startActivityForResultByName(getActivity(), AppConstants.ADD_MEETING_PAGE, null, 3417);
                }
                return true;
            }
        });
    }

    @Override
    public void handleEventBus(EventBusBean event) {
        super.handleEventBus(event);
        if (event.getCode() == 24) {
            needsRefresh = true;
        }
    }

    @Override
    public void initViews() {
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.pull_to_refresh);
        recyclerView = (RecyclerView) findViewById(R.id.common_refresh_lv);
        stateView = (MultiStateView) findViewById(R.id.common_multi_state_view);
        scrollTopButton = (ImageView) findViewById(R.id.imgTop);
        msnCheckBox = (CheckBox) findViewById(R.id.cbMsn);
        msnCheckBox.setChecked(MsnSettings.isMsnChecked());

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(15, 5);

        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);

        mainRepository = new MainDataLoader();
        legacyRepository = new CampusTracker();
        unreadReporter = new CircleBadgeManager(this);
        appModel = new AppModel();
        appOpenHelper = new AppOpenHelper();
        todoRepository = new TodoPresenter();
        noticeRepository = new UnifyNotificationModel();
    }

    public int getScrollOffset() {
        int offset = 0;
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (manager != null) {
            //获取当前第一个可见的条目索引
            int index = manager.findFirstVisibleItemPosition();
            //根据索引获取对应条目界面对象(子条目类型也许并不是一样高度)
            View firstItemView = manager.findViewByPosition(index);
            if (firstItemView != null) {
                offset = (index) * firstItemView.getHeight() - firstItemView.getTop();
            }
        }
        return offset;
    }

    @Override
    public boolean shouldRestoreState(Bundle savedInstanceState) {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_fragment_wmh;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onUnreadMessage(MessageInfo message, HashMap<String, String> params) {
        if (message == null) {
            return;
        }
        try {
            int count = Integer.parseInt(message.getCount());
            if (count < 0) {
                return;
            }
            for (int i = 0; i < delegateAdapter.getAdaptersCount(); i++) {
                DelegateAdapter.Adapter childAdapter = delegateAdapter.findAdapterByIndex(i);
                if (childAdapter instanceof AppGridAdapter) {
                    AppGridAdapter adapter = (AppGridAdapter) childAdapter;
                    if (null != adapter.getData() && adapter.getData().size() > 0) {
                        ArrayList<UnreadNum> temp = new ArrayList<>();
                        temp.add(new UnreadNum("SchoolCircle", "" + count));
                        adapter.accept(temp);
                    }
                } else if (childAdapter instanceof MainAppAdapter) {
                    MainAppAdapter adapter = (MainAppAdapter) childAdapter;
                    if (null != adapter.getData() && adapter.getData().size() > 0) {
                        ArrayList<UnreadNum> temp = new ArrayList<>();
                        temp.add(new UnreadNum("SchoolCircle", "" + count));
                        adapter.accept(temp);
                    }
                }
            }
            delegateAdapter.notifyDataSetChanged();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUnreadChanged(ArrayList<UnreadNum> nums) {
        boolean hasDot = false;
        if (sectionItems.size() > 0) {
            for (UnreadFilter filter : sectionItems) {
                if (filter.accept(nums)) {
                    hasDot = true;
                }
                if (filter instanceof DelegateAdapter.Adapter) {
                    ((DelegateAdapter.Adapter) filter).notifyDataSetChanged();
                }
            }
        }
        boolean showUnReadDotForUZZ = "UZZ".equals(SchoolConfigManager.getInstance().getSchoolId());
        if (!showUnReadDotForUZZ) {
            mainFragmentHost.setMainDot(hasDot);
        }
        if (showUnReadDotForUZZ) {
            unreadReporter.refresh("circle", null);
        }
        if (nums != null && !nums.isEmpty()) {
            for (UnreadNum num : nums) {
                if ("message".equals(num.YYID)) {
                    int unreadNum = Integer.parseInt(num.READ_NUM);
                    BadgeUtil.setBadge(getActivity(), unreadNum);
                }
            }
        }
        if (nums != null && !nums.isEmpty()) {
            for (UnreadNum num : nums) {
                if ("homePageMessage".equals(num.YYID)) {
                    HomeMessageBadge.setUnreadCount(Integer.parseInt(num.READ_NUM));
                    if (notificationAdapter != null) {
                        notificationAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mainRepository == null) {
            return;
        }
        if (requestCode == 3417 && resultCode == Activity.RESULT_OK) {
            loadMainData();
            msnCheckBox.setChecked(MsnSettings.isMsnChecked());
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (LifeManagerSession.isLoggedIn() && mainFragmentHost != null) {
            onUnreadChanged(mainFragmentHost.getUnreadNums());
        }
        if (needsRefresh) {
            needsRefresh = false;
            loadTodoList(false);
        }
    }

    boolean needsRefresh;

    @Override
    public void onStart() {
        super.onStart();
        if (delegateAdapter.getAdaptersCount() == 0) {
            loadMainData();
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initData() {
        msnCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(LifeManagerSession.isLoggedIn()){
                    StatReporterImpl.instance.recordPageView("XXLB", "");
                    msnCheckBox.setChecked(false);
                    MsnSettings.setMsnChecked(msnCheckBox.isChecked());
                    startActivityForResultByName(activity, AppConstants.MESSAGE_LIST_PAGE, null, 110);
                }else{
                    msnCheckBox.setChecked(false);
                    showLoginTips();
                }

            }
        });

        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                loadMainData();
            }

            @Override
            public void onLoadMore() {
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!recyclerView.canScrollVertically(-1)) {
                    scrollTopButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int offset = getScrollOffset();
                if (offset > ScreenUtil.getScreenHeight(activity) / 3) {
                    scrollTopButton.setVisibility(View.VISIBLE);
                }
            }
        });
        scrollTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
            }
        });
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    refreshLayout.setEnabled(true);
                }
                return false;
            }
        });
    }
}
