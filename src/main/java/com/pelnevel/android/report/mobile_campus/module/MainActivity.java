/*
 * Hosts the app's bottom-tab shell. initViews builds the badge bar, the five tab fragments and the
 * services, picks the start tab from login state, and starts push registration, banners, IM login,
 * the update check and map-key setup. initData wires tab clicks to showFragment, which hides every
 * attached fragment and then shows or adds the chosen one by its class-name tag. Scan results
 * arriving with request code 415 are routed by their content to server calls on a shared
 * CampusState, to URL openers or to routed activities. A reader thread started on event code 5
 * turns Base64 socket lines into page openings until onDestroy nulls the socket.
 */
package com.pelnevel.android.report.mobile_campus.module;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.ServiceSettings;
import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.UserSession;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.base.ForegroundTracker;
import com.pelnevel.android.lyyd.base.bean.ImUserEntity;
import com.pelnevel.android.lyyd.base.chat.ImChatLauncher;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;
import com.pelnevel.android.lyyd.base.messaging.AnalysisReporter;
import com.pelnevel.android.lyyd.base.messaging.ChatHelper;
import com.pelnevel.android.lyyd.base.messaging.StatReporterImpl;
import com.pelnevel.android.lyyd.base.constant.AppConstants;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmDialog;
import com.pelnevel.android.lyyd.base.widget.UpdateDialog;
import com.pelnevel.android.lyyd.contact.view.ContactFragment;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HeadParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntityUtils;
import com.pelnevel.android.lyyd.report.baseapp.core.common.data.local.push.setting.PushSwitch;
import com.pelnevel.android.lyyd.report.baseapp.core.data.local.school.config.SchoolConfigManager;
import com.pelnevel.android.lyyd.report.baseapp.core.common.stat.StatisticsTracker;
import com.pelnevel.android.lyyd.report.baseapp.core.common.stat.TicketHelper;
import com.pelnevel.android.lyyd.report.baseapp.core.config.app.AppConfig;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.LifeManagerSession;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionManager;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;
import com.pelnevel.android.lyyd.report.baselibrary.framework.helper.click.ClickUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.AnalyticsHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.AppLogger;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DialogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.PreferenceUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RequestParamUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StringUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionChecker;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.module.vpn.VpnCallbackAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.module.vpn.VpnProvider;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmCallback;
import com.pelnevel.android.lyyd.school.helper.SchoolInitializer;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.commond.jpush.JPushExtraBean;
import com.pelnevel.android.report.mobile_campus.commond.jpush.JPushRouteUtil;
import com.pelnevel.android.report.mobile_campus.commond.umeng.UmengPushHelper;
import com.pelnevel.android.report.mobile_campus.commond.widget.BadgeLayout;
import com.pelnevel.android.report.mobile_campus.commond.widget.BouncedPicturesDialog;
import com.pelnevel.android.report.mobile_campus.commond.widget.TipsDialog;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpUtil;
import com.pelnevel.android.report.mobile_campus.module.app.util.YiBanChecker;
import com.pelnevel.android.report.mobile_campus.module.app.view.WorkFragment;
import com.pelnevel.android.report.mobile_campus.module.common.service.AppService;
import com.pelnevel.android.report.mobile_campus.module.defaults.helper.AppListRepository;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.ScanURL;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainMessageItem;
import com.pelnevel.android.report.mobile_campus.module.main.loader.MainDataLoader;
import com.pelnevel.android.report.mobile_campus.module.main.view.MainFragmentV3;
import com.pelnevel.android.report.mobile_campus.module.main.view.badge.UnreadBadgePresenter;
import com.pelnevel.android.report.mobile_campus.module.my.entity.NewestVersioin;
import com.pelnevel.android.report.mobile_campus.module.my.view.MyPageFragment;
import com.pelnevel.android.report.mobile_campus.module.campus.state.CampusState;
import com.pelnevel.android.report.mobile_campus.module.support.CryptoHelper;
import com.pelnevel.android.report.mobile_campus.module.support.SocketClient;
import com.pelnevel.android.report.mobile_campus.module.support.StartupHelper;
import com.pelnevel.android.report.mobile_campus.module.yiban.view.YiBanFragment;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonRequestCallback;
import com.nostra13.universalimageloader.utils.L;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivityEx implements ConversationManagerKit.MessageUnreadWatcher {
    /**
     * Bottom tab bar; it is also wrapped by tabAdapter, so badge changes from the fragments land
     * on this same view.
     */
    private BadgeLayout badgeLayout;
    private MainFragmentV3 mainFragment; //消息页面
    private WorkFragment workFragment;
    private BaseFragmentEx yiBanFragment; //易办页面
    private ContactFragment contactFragment; //通讯录页面
    private MyPageFragment myPageFragment; // 我的页面
    private AppListRepository defaultHelper = new AppListRepository();
    /**
     * Created in initViews around badgeLayout and handed to both the message and work fragments,
     * so all three share one badge presenter; its listeners are cleared in onDestroy.
     */
    private UnreadBadgePresenter tabAdapter;

    //region 通讯服务
    private MainDataLoader messageService;
    private AppService appService;
    /**
     * Shared by the scan handlers; each call chains a with... method that supplies its callback
     * before firing the request method.
     */
    private CampusState requestManager = new CampusState();
    //endregion
    private BouncedPicturesDialog picturesDialog;
    private UpdateDialog updateDialog;
    private ConfirmDialog exitDialog;
    /**
     * Push payload captured from the launching or newest intent; it may be null. initViews routes
     * it for logged-in users and onNewIntent uses it for the push detail page.
     */
    private JPushExtraBean jPushExtra;

    /**
     * Sends a scan that matched the WeChat host check to the server. Without login it shows the
     * prompt and sends nothing. The loading dialog is closed in onFinish so it disappears on
     * success and on failure, and a URL is opened only when the return code is "0" and jumpUrl is
     * non-empty.
     */
    private void handleWeChatScan(String result) {
        if (!LifeManagerSession.isLoggedIn()) {
            showLoginTips();
            return;
        }
        DialogUtil.showLoading(context);
        requestManager.withWeChatCallback(new JsonCallback<ScanURL>(ScanURL.class) {
            @Override
            public void onFinish(Object label) {
                super.onFinish(label);
                DialogUtil.dismissLoading();
            }

            @Override
            public void onFailure(String returnCode, String msgInfo, String resultObject, Object label) {
                super.onFailure(returnCode, msgInfo, resultObject, label);
                showToast(msgInfo);
            }

            @Override
            public void onSuccess(String returnCode, String msgInfo, String resultObject, ScanURL data, Object label) {
                if ("0".equals(returnCode) && data != null && !TextUtils.isEmpty(data.jumpUrl)) {
                    AppJumpUtil.openUrl((BaseActivity) context, "", data.jumpUrl);
                }
            }
        }).scanWeChat(result);
    }

    /**
     * Same flow as handleWeChatScan, but for results containing the bpm rule path, sent through
     * scanBpm.
     */
    private void handleBpmScan(String result) {
        if (!LifeManagerSession.isLoggedIn()) {
            showLoginTips();
            return;
        }
        DialogUtil.showLoading(context);
        requestManager.withBpmCallback(new JsonCallback<ScanURL>(ScanURL.class) {
            @Override
            public void onFinish(Object label) {
                super.onFinish(label);
                DialogUtil.dismissLoading();
            }

            @Override
            public void onFailure(String returnCode, String msgInfo, String resultObject, Object label) {
                super.onFailure(returnCode, msgInfo, resultObject, label);
                showToast(msgInfo);
            }

            @Override
            public void onSuccess(String returnCode, String msgInfo, String resultObject, ScanURL data, Object label) {
                if ("0".equals(returnCode) && data != null && !TextUtils.isEmpty(data.jumpUrl)) {
                    AppJumpUtil.openUrl((BaseActivity) context, "", data.jumpUrl);
                }
            }
        }).scanBpm(result);
    }

    /**
     * Request body for the scan-with-location call in onActivityResult: Gson writes its three
     * fields as JSON keys app_id, type and url, so the field names are part of that request
     * format.
     */
    public class NXMZBean implements INotProguard {
        private String app_id;
        private String type;
        private String url;

        public String getApp_id() {
            return app_id;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Exposes the tab key last recorded by a click or by switchTab.
     */
    public String getCurrentTab() {
        return currentTab;
    }

    /**
     * One of "", message, yiban, main, contact, mypage or class; onResume refreshes badges only
     * for message and main.
     */
    String currentTab = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.mobile_campus_activity_main;
    }

    @Override
    public void initData() {
        workFragment.setTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        getWindow().getDecorView().getRootView().invalidate();
                        badgeLayout.showAndHide(false);
                        break;
                    case 1:
                        badgeLayout.showAndHide(true);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Every bottom-tab click first resets the status bar to the title colour; the message tab
        // then overrides it for logged-in users. The boolean returned to BadgeLayout is true after
        // the fragment tabs and the class tab, false for the xuegong shortcut and unknown ids, and
        // for yiban true only when its fragment was shown.
        badgeLayout.setOnTabClickListener(new BadgeLayout.OnTabClickListener() {
            @Override
            public boolean onTabClick(View tab, int index) {
                //标题的背景颜色
                setStatusBarColorCompat(getResources().getColor(R.color.mobile_campus_title_color));
                // mainFragment.onStart() is called by hand because showing an already added
                // fragment with hide and show does not run its start callback again.
                if (tab.getId() == R.id.layoutMessage) {
                    badgeLayout.setMainNum(false);
                    //标题背景颜色
                    if (LifeManagerSession.isLoggedIn()) {
                        setStatusBarColorCompat(getResources().getColor(R.color.mobile_campus_main_title_color));
                    }
                    showFragment(mainFragment);
                    mainFragment.onStart();
                    currentTab = "message";
                    return true;
                } else if (tab.getId() == R.id.layoutYiban) {
                    // Not logged in: prompt and return false. Logged in and YiBanChecker reports
                    // not bound: record yiban_index, show the fragment and return true. Bound:
                    // only record yiban_tab and return false. currentTab becomes yiban in all
                    // three cases.
                    boolean result = false;
                    if (!LifeManagerSession.isLoggedIn()) {
                        showLoginTips();
                    } else {
                        if (!YiBanChecker.isYiBanBound(MainActivity.this)) {
                            StatReporterImpl.instance.recordEventWithLabel("yiban", "yiban_index", "");
                            showFragment(yiBanFragment);
                            result = true;
                        } else {
                            StatReporterImpl.instance.recordEventWithLabel("yiban", "yiban_tab", "");
                        }
                    }
                    currentTab = "yiban";
                    return result;
                } else if (tab.getId() == R.id.layoutMain) {
                    //应用红点
                    if (!"UZZ".equals(SchoolConfigManager.getInstance().getSchoolId())) {
                        badgeLayout.setAppNum(false);
                    }
                    showFragment(workFragment);
                    currentTab = "main";
                } else if (tab.getId() == R.id.layoutContact) {
                    AnalyticsHelper.onEvent(context, "address_number");
                    StatisticsTracker.track("address_number");
                    showFragment(contactFragment);
                    currentTab = "contact";
                } else if (tab.getId() == R.id.layoutMyPage) {
                    showFragment(myPageFragment);
                    currentTab = "mypage";
                } else if (tab.getId() == R.id.layoutClass) {
                    // Only records the tab key; no fragment is shown for this layout.
                    currentTab = "class";
                } else {
                    // The xuegong layout opens a fixed app entry through openAppIfAllowed rather
                    // than a fragment, so currentTab is left unchanged; this id and any other
                    // unknown id return false.
                    if (tab.getId() == R.id.layoutXueGong) {
                        //学工系统
                        YDAPPInfo.DATABean item = new YDAPPInfo.DATABean();
                        item.setOPENAPPLICATION("1");
                        item.setYYMC("学工系统");
                        item.setLX("2");
                        item.setPXH("0976");
                        item.setURL("http://xg.school.example:51352/produce/sso/app/swbl");
                        item.setYYID("xgcs");
                        openAppIfAllowed(item);
                    }
                    return false;
                }
                return true;
            }
        });
    }

    //region 初始化地图key
    private void initMapApiKey() {
        if (!AppConfig.MAP_KEY_PRESET) {
            //获取高德地图APIKey
            appService.requestMapKey(new JsonCallback<String>(String.class) {
                @Override
                public void onFinish(Object label) {
                    //注册完高德Key之后才进行地图初始化
                    if (!TextUtils.isEmpty(SchoolEntityUtils.getSchoolEntity().getMapKey())) {
                        MapsInitializer.setApiKey(SchoolEntityUtils.getSchoolEntity().getMapKey());
                        ServiceSettings.getInstance().setApiKey(SchoolEntityUtils.getSchoolEntity().getMapKey());
                        AMapLocationClient.setApiKey(SchoolEntityUtils.getSchoolEntity().getMapKey());
                    }
                }

                @Override
                public void onFailure(String returnCode, String msgInfo, String resultObject, Object label) {
                    LogUtil.error(MainActivity.this.getClass(), "获取高德地图ApiKey失败");
                }

                @Override
                public void onSuccess(String returnCode, String msgInfo, String resultObject, String data, Object label) {
                    if ("0".equals(returnCode) && !TextUtils.isEmpty(data)) {
                        SchoolEntityUtils.getSchoolEntity().setMapKey(data);
                    } else {
                        LogUtil.error(MainActivity.this.getClass(), "获取高德地图ApiKey失败");
                    }
                }
            }).request("lyyd3_android_gadkey");
        } else {
            MapsInitializer.setApiKey(SchoolEntityUtils.getSchoolEntity().getMapKey());
            ServiceSettings.getInstance().setApiKey(SchoolEntityUtils.getSchoolEntity().getMapKey());
            AMapLocationClient.setApiKey(SchoolEntityUtils.getSchoolEntity().getMapKey());
        }
    }
    //endregion

    //region 初始化根视图
    @Override
    public void initViews() {
        ForegroundTracker.setSkipUrgentCheck(false);
        badgeLayout = (BadgeLayout) findViewTyped(R.id.badgeLayout);
        tabAdapter = new UnreadBadgePresenter(badgeLayout);
        // 是否隐藏"通讯录"标签
        boolean isHideContactTab = SchoolConfigManager.getInstance().isHideContactTab();
        badgeLayout.setContactVisible(!isHideContactTab);

        mainFragment = MainFragmentV3.newInstance(tabAdapter);
        yiBanFragment = YiBanFragment.newInstance();
        workFragment = WorkFragment.newInstance(tabAdapter);
        contactFragment = ContactFragment.newInstance();
        myPageFragment = MyPageFragment.newInstance();
        picturesDialog = new BouncedPicturesDialog(context);
        messageService = new MainDataLoader();
        appService = new AppService();
        if (LifeManagerSession.isLoggedIn()) {
            if (PushSwitch.isEnabled()) {
                UmengPushHelper.registerPush(getActivityContext(), SessionManager.getCurrentUser().getUserId());
            }

            switchTab(AppConfig.TAB_LOGGED_IN);

            // 处理Jpush消息
            if (jPushExtra != null) {
                JPushRouteUtil.INSTANCE.route(context, jPushExtra);
            }

            //banner
            showBanners();
            SchoolInitializer.init(context);
            ensureImLogin();
            // The isNeedClearUserInfo preference is reset to false on every logged-in start.
            PreferenceUtil.put("isNeedClearUserInfo", Boolean.FALSE);
        } else {
            switchTab(AppConfig.TAB_GUEST);
        }

        //检测最新版本
        checkAppUpdate();
        //初始化地图key
        initMapApiKey();
        StartupHelper.onAppStart();

        // Permission checks run only when ForegroundTracker reports that an activity has already
        // started.
        if (ForegroundTracker.hasStartedActivity()) {
            PermissionChecker.check();
        }
        UmengPushHelper.handleUmengPush(context, getIntent());

        AnalysisReporter.uploadIfNewDay();

        // Registers the shared IM event listener from BaseActivityEx with TUIKit each time this
        // activity builds its views.
        TUIKit.addIMEventListener(BaseActivityEx.imEventListener);
    }
    //endregion

    //region 重写父类拦截getIntent方法
    @Override
    public boolean shouldInterceptIntent(Intent intent) {
        // Stores the push payload, or null, before returning true for every intent; initViews
        // later routes this value.
        jPushExtra = (JPushExtraBean) intent.getSerializableExtra("jpush_extra");
        return true;
    }
    //endregion

    @Override
    public void onEventBusReceived(EventBusBean eventBus) {
        super.onEventBusReceived(eventBus);
        if (eventBus.getCode() == 5) {
            SystemSwitch systemSwitch = GlobalParamInfo.getInstance().getSystemSwitch(); //获取端口数据
            SystemSwitch.MinaPort socket = systemSwitch.mina_port;
            if (socket != null && !TextUtils.isEmpty(socket.mina_port)) {
                // Each code-5 event that carries a port starts another listener thread through
                // startSocketListener.
                startSocketListener(socket.mina_port);
            }
            //判断地址本开关
            SystemSwitch.AddressPage receiveAddressPage = systemSwitch.addressPage;
            boolean isShowAddressTab = receiveAddressPage != null;
            if (isShowAddressTab && "0".equals(receiveAddressPage.isShowAddressTab)) {
                badgeLayout.setContactVisible(false);
            } else {
                badgeLayout.setContactVisible(true);
            }
        }
    }

    /**
     * A null item is logged and dropped; otherwise the item's YYID is recorded as a YY event
     * before AppJumpUtil opens it.
     */
    private void openAppPage(YDAPPInfo.DATABean item) {
        if (item == null) {
            LogUtil.error(getClass(), "method jumpToAppPage()：app = null.");
            return;
        }

        //上传点击应用统计
        LogUtil.d(getClass(), "data:" + RequestParamUtil.toJson(item));
        StatReporterImpl.instance.recordEventWithLabel("YY", item.getYYID(), "");
        AppJumpUtil.jumpToApp(getActivityContext(), item);
    }

    //region 检查更新
    private void checkAppUpdate() {
        appService.requestNewestVersion(new JsonCallback<NewestVersioin>(NewestVersioin.class) {

            @Override
            public void onFinish(Object label) {
                DialogUtil.dismissLoading();
            }

            @Override
            public void onStart(Object label) {
                DialogUtil.showLoading(context, false);
            }

            @Override
            public void onSuccess(String status, String msg, String data, NewestVersioin version, Object label) {
                if (!TextUtils.isEmpty(version.url)) { //如果返回的地址有效
                    // On confirm the URL is checked again with StringUtil.isValidUrl and opened
                    // through a browser chooser; when no activity can view it, a toast asks the
                    // user to download a browser.
                    updateDialog = new UpdateDialog(context, new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            if (!StringUtil.isValidUrl(version.url)) {
                                LogUtil.error(MainActivity.class, "无效更新链接：" + version.url);
                                return;
                            }

                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.setData(Uri.parse(version.url));

                            if (intent.resolveActivity(context.getPackageManager()) != null) {
                                L.d("componentName = " + intent.resolveActivity(context.getPackageManager()).getClassName());
                                context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                            } else {
                                Toast.makeText(context.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    // android_force_update 为 1 时强制更新，用户不可取消
                    updateDialog.setCancelable(TextUtils.isEmpty(version.android_force_update) || !"1".equals(version.android_force_update));
                    updateDialog.setTitleText("发现新版本，是否更新？");
                    updateDialog.setMessageText(version.msg);
                    //显示自定义的dialog
                    updateDialog.show();
                }
            }

            @Override
            public void onFailure(String status, String msg, String data, Object label) {
                showToast(msg);
            }
        }).execute(context);
    }
    //endregion

    //region IM登陆
    private void ensureImLogin() {
        if (!TextUtils.isEmpty(UserSession.getImUserId()) && !TextUtils.isEmpty(UserSession.getUserSig())) {
            imLogin(UserSession.getImUserId(), UserSession.getUserSig());
        } else {
            ImChatLauncher imChatLauncher = new ImChatLauncher();
            imChatLauncher.setUserCallback(new JsonCallback<ImUserEntity>(ImUserEntity.class) {
                @Override
                public void onSuccess(String status, String msg, String data, ImUserEntity imUserEntity, Object label) {
                    if (!TextUtils.isEmpty(imUserEntity.getUserSig()) && !TextUtils.isEmpty(imUserEntity.getImUserId())) {
                        UserSession.setUserSig(StringUtil.nullToEmpty(imUserEntity.getUserSig())); //保存userSig
                        UserSession.setImUserId(StringUtil.nullToEmpty(imUserEntity.getImUserId())); //保存imUID

                        imLogin(imUserEntity.getImUserId(), imUserEntity.getUserSig());
                    }
                }
            }).loadUserInfoAndSetCallback();
        }
    }
    //endregion

    private void imLogin(String imUserId, String imSig) {
        // Null id or signature are passed as empty strings. On success this activity registers
        // itself as the unread watcher and group data is requested; errors are only logged.
        TUIKit.login(StringUtil.nullToEmpty(imUserId), StringUtil.nullToEmpty(imSig), new IUIKitCallBack() {

            @Override
            public void onSuccess(Object data) {
                ChatHelper.enterBackground();
                ChatHelper.logSelfProfile();
                ChatHelper.loadConversations();
                //设置消息未读监听器
                ConversationManagerKit.getInstance().addUnreadWatcher(MainActivity.this);
                // 获取群组信息
                GroupChatManagerKit.getInstance();
                LogUtil.info(MainActivity.class, "imLogin 登录成功");
            }

            @Override
            public void onError(String module, final int errCode, final String errMsg) {
                LogUtil.info(MainActivity.class, "imLogin errorCode = " + errCode + ", errorInfo = " + errMsg);
            }
        });
    }

    /**
     * Public entry used by the xuegong tab. It returns early when ClickUtils.isFastClick reports a
     * repeated tap, so one press opens the app once.
     */
    public void openAppIfAllowed(YDAPPInfo.DATABean item) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        openAppPage(item);
    }

    /**
     * Handles scanned JSON that has a type and an app_id. Once the permission callback grants
     * access and either fine or coarse location is confirmed, the last known network fix supplies
     * the coordinates. They are sent with the raw scan text to submitScanWithLocation, and on
     * success the server's resultObject is opened as a URL. A denial is only logged.
     */
    public void requestLocation(String result) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) { }

            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) { }

            @Override
            public void onProviderEnabled(String s) { }

            @Override
            public void onProviderDisabled(String s) { }
        };

        requestLocationPermission(new PermissionCallback() {
            @Override
            public void onGranted(int requestCode, List<String> perms) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000, 10, locationListener);
                    Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    // 没有缓存的位置时按取值失败处理
                    double longitude = location != null ? location.getLongitude() : 0;
                    double latitude = location != null ? location.getLatitude() : 0;
                    AppLogger.log("onLocationChanged111", "longitude = " + longitude + "\nlatitude = " + latitude);
                    if (longitude == 0 || latitude == 0){
                        showToast("获取经纬度出错，请重试");
                    } else {
                        // Coordinates are sent as strings built by concatenation, so 113.62
                        // becomes "113.62".
                        requestManager.withCallback(new JsonCallback<String>(String.class) {
                            @Override
                            public void onFailure(String returnCode, String msgInfo, String resultObject, Object label) {
                                super.onFailure(returnCode, msgInfo, resultObject, label);
                                showToast(msgInfo);
                            }

                            @Override
                            public void onFinish(Object label) {

                            }

                            @Override
                            public void onSuccess(String returnCode, String msgInfo, String resultObject, String data, Object label) {
                                AppJumpUtil.openUrl(MainActivity.this, "", resultObject);
                            }
                        }).submitScanWithLocation(result, longitude + "", latitude +"");
                    }
                    // The update request registered above is removed within the same callback and
                    // the listener cleared, so the listener gets no further calls.
                    locationManager.removeUpdates(locationListener);
                    locationListener = null;
                }
            }

            @Override
            public void onDenied(int requestCode, List<String> perms) {
                AppLogger.log("TAG", "permissionRequestCode = " + requestCode + "\nperms = " + new Gson().toJson(perms));
            }
        });
    }

    /**
     * Set on each requestLocation call and cleared again inside its permission callback.
     */
    LocationManager locationManager;
    LocationListener locationListener;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mainFragment != null) {
            mainFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (workFragment != null) {
            workFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (contactFragment != null) {
            contactFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (myPageFragment != null) {
            myPageFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (yiBanFragment != null) {
            yiBanFragment.onActivityResult(requestCode, resultCode, data);
        }

        switch (requestCode) {
            case 415:
                if (resultCode == RESULT_OK) {
                    String result = data.getStringExtra("result");
                    AppLogger.log("扫描结果", "result = " + result);
                    if (TextUtils.isEmpty(result)) {
                        Toast.makeText(getActivityContext(), "二维码解析失败，请重试", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("result", result);
                    // map stays null when the result is not JSON. In that case the catch block and
                    // the map == null block after it both run, so a non-JSON result passes through
                    // both routing chains.
                    Map<String, Object> map = null;
                    try {
                        map = RequestParamUtil.jsonToMap(result);
                    } catch (Exception e) {
                        // Non-JSON routing, first match wins. The /api/g/rq path is wrapped in an
                        // NXMZBean and sent without coordinates. The pay path gets an encrypted
                        // user code appended. oa_meeting_scan goes to submitScan on a new
                        // CampusState. Anything else outside the fixed host, the bpm rule path and
                        // the WeChat host is opened with ACTION_VIEW.
                        if (result.contains("/api/g/rq")) {
                            NXMZBean bean = new NXMZBean();
                            bean.setApp_id("wangxun");
                            bean.setType("CAS_APP");
                            bean.setUrl(result);

                            requestManager.withCallback(new JsonCallback<String>(String.class) {
                                @Override
                                public void onFinish(Object label) {

                                }

                                @Override
                                public void onFailure(String returnCode, String msgInfo, String resultObject, Object label) {
                                    showToast(msgInfo);
                                }

                                @Override
                                public void onSuccess(String returnCode, String msgInfo, String resultObject, String data, Object label) {
                                    AppJumpUtil.openUrl(MainActivity.this, "", resultObject);
                                }
                            }).submitScanWithLocation(new Gson().toJson(bean), "", "");
                        } else if (result.contains("/paysec/pay/cm")) {
                            String userCode = SessionManager.getCurrentUser().getUserId();
                            try {
                                //加密用户的ID，再以URLEncoder的格式编码
                                userCode = URLEncoder.encode(CryptoHelper.getInstance().encrypt(userCode), "UTF-8");
                            } catch (Exception ignored) {

                            }

                            // Appends with & when a query is already present and with ? otherwise:
                            // ".../cm?a=1" becomes ".../cm?a=1&userCode=X" and ".../cm" becomes
                            // ".../cm?userCode=X".
                            if (result.contains("?")) {
                                result += "&userCode=" + userCode;
                            } else {
                                result += "?userCode=" + userCode;
                            }
                            AppJumpUtil.openUrl((BaseActivity) getActivityContext(), "", result);
                        } else if (result.contains("oa_meeting_scan")) {
                            new CampusState().withCallback(new JsonCallback<String>(String.class) {
                                @Override
                                public void onFailure(String returnCode, String msgInfo, String resultObject, Object label) {
                                    super.onFailure(returnCode, msgInfo, resultObject, label);
                                    showToast(msgInfo);
                                }

                                @Override
                                public void onSuccess(String returnCode, String msgInfo, String resultObject, String data, Object label) {
                                    AppJumpUtil.openUrl((BaseActivity) getActivityContext(), "", resultObject);
                                }
                            }).submitScan(result);
                        } else if (!result.startsWith("http://zfpt.school.example:8082") && !result.contains("/bpm/rule") && !result.contains("open.weixin.qq.com")) {
                            //应用外扫一扫
                            Intent intent = new Intent();
                            // Handed to any app that can view the text as a URI;
                            // ActivityNotFoundException is turned into the parse-failure toast.
                            intent.setAction("android.intent.action.VIEW");
                            intent.setData(Uri.parse(result));
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException ex) {
                                showToast("二维码解析失败，请重试");
                            }
                        }
                    }

                    // Runs both when the JSON parse threw and when it returned null. The
                    // fixed-host branch checks the parsed host and port as well as the string
                    // prefix, so text that only starts with the same characters but parses to
                    // another host is not handled here; the bpm and WeChat kinds excluded above
                    // are routed here.
                    if (map == null) {
                        Uri link = Uri.parse(result);
                        if (result.startsWith("http://zfpt.school.example:8082")
                                && "zfpt.school.example".equals(link.getHost())
                                && link.getPort() == 8082) {
                            // The opened URL is result + "&ticket=" + the URL-encoded ticket + "_"
                            // + onlyCode + "_xinzhongxin&appKey=ydxy". The ticket is built by
                            // TicketHelper from the Access-Token header JSON and a key taken from
                            // SessionManager.
                            String onlyCode = SessionManager.getOnlyCode();
                            //ticket参数
                            String ticket = null;
                            try {
                                String timeKey = SessionManager.getRandomBase64AESKey(null, false);
                                HashMap<String, String> headParams = buildAuthHeaders();
                                String paramsJsonString = headParams.get("Access-Token");
                                ticket = TicketHelper.createTicket(paramsJsonString, timeKey);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            String jumpUrl = null;
                            try {
                                jumpUrl = result + "&ticket=" + URLEncoder.encode(ticket, "UTF-8") + "_" + onlyCode + "_xinzhongxin&appKey=ydxy";
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            AppLogger.log("跳转url", result);
                            AppJumpUtil.openUrl((BaseActivity) context, "", jumpUrl);
                        } else if (result.contains("/bpm/rule")) {
                            handleBpmScan(result);
                        } else if (result.contains("open.weixin.qq.com")) {
                            handleWeChatScan(result);
                        }
                    } else {
                        // JSON routing, first match wins: type plus LY_CAS_CAM opens the
                        // polymerization page; type without app_id opens the scan-result route;
                        // meetingSign goes to handleMeetingSign; qrcode_type opens the QR route;
                        // type with app_id goes to requestLocation. For example
                        // {"type":"x","app_id":"y"} skips the earlier checks and reaches
                        // requestLocation, while a meetingSign result with type but no app_id is
                        // taken by the scan-result branch.
                        if (map.get("type") != null && result.contains("LY_CAS_CAM")) {
                            openActivityByName(context, "/main/PolymerizationActivity", bundle);
                        } else  if (map.get("type") != null && !result.contains("app_id")) {
                            openActivityByName(context, AppConstants.ROUTE_SCAN_RESULT, bundle);
                        } else if (result.contains("meetingSign")) {
                            handleMeetingSign(result);
                        } else if (map.get("qrcode_type") != null) {
                            openActivityByName(context, AppConstants.ROUTE_QRCODE, bundle);
                        } else if (map.get("type") != null && result.contains("app_id")){
                            requestLocation(result);
                        }
                    }

                }
                break;
        }
    }

    /**
     * Submits the raw scan text; the server message is shown as a long toast on success and as a
     * short one on failure.
     */
    private void handleMeetingSign(String result) {
        requestManager.withCallback(new JsonCallback<String>(String.class) {
            @Override
            public void onFailure(String returnCode, String msgInfo, String resultObject, Object label) {
                super.onFailure(returnCode, msgInfo, resultObject, label);
                showToast(msgInfo);
            }

            @Override
            public void onSuccess(String returnCode, String msgInfo, String resultObject, String data, Object label) {
                showLongToast(msgInfo);
            }
        }).submitScan(result);
    }

    //region 获取头部参数
    private static HashMap<String, String> buildAuthHeaders() {
        HashMap<String, String> params = new HashMap<>();
        HeadParamsEntity bean = new HeadParamsEntity();
        bean.setUserId(TextUtils.isEmpty(SessionManager.getCurrentUser().getUserId()) ? "" : SessionManager.getCurrentUser().getUserId());
        bean.setUserType(TextUtils.isEmpty(SessionManager.getCurrentUser().getUserType()) ? "" : SessionManager.getCurrentUser().getUserType());
        bean.setSessionKey(TextUtils.isEmpty(SessionManager.getCurrentUser().getSession_key()) ? "" : SessionManager.getCurrentUser().getSession_key());
        bean.setXxdm(!TextUtils.isEmpty(SessionManager.getCurrentUser().getSchoolId()) ? SessionManager.getCurrentUser().getSchoolId() : "");
        params.put("Access-Token", RequestParamUtil.toJson(bean));
        return params;
    }
    //endregion

    @Override
    protected void onDestroy() {
        // Closing the socket and setting socketClient to null ends the reader thread, which copies
        // the field on every loop and returns once it sees null.
        super.onDestroy();
        if (picturesDialog != null && picturesDialog.isShowing()) {
            picturesDialog.dismiss();
        }
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        if (tabAdapter != null) {
            tabAdapter.clearListeners();
        }

        if (socketClient != null) {
            try {
                socketClient.close();
                socketClient = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (VpnProvider.hasInstance()
                        &&VpnProvider.getInstance().isConnected()) {
                    exitDialog = new ConfirmDialog(context, new ConfirmCallback() {

                        @Override
                        public void onConfirm() {
                            VpnProvider.getInstance()
                                    .setFinishCallback(new VpnCallbackAdapter() {
                                        @Override
                                        public void onFinish() {
                                            //退出系统
                                            BaseApplication application = (BaseApplication) BaselibarayApplication.getApplication();
                                            application.exitApp();
                                        }
                                    })
                                    .logout();
                        }
                    });
                    exitDialog.setMessageText("是否退出应用？");
                    exitDialog.show();
                } else {
                    moveTaskToBack(true);
                }
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    //region 显示登陆提示
    private void showLoginTips() {
        TipsDialog tipsDialog = new TipsDialog(context) {
            @Override
            public void onConfirm() {
                openActivityByName(MainActivity.this.context, AppConstants.ROUTE_LOGIN, null);
                dismiss();
            }
        };
        tipsDialog.setMessage(getString(R.string.mobile_campus_login_tips));
        tipsDialog.show();
    }
    //endregion

    //region 切换Tab页面
    private void switchTab(String tabPosition) {
        String tab = "main";
        if (TextUtils.isEmpty(tabPosition) || "0".equals(tabPosition)) {
            tab = "message";
        }
        currentTab = tab;

        Fragment fragment = getFragmentByTab(tabPosition);
        int layoutId = getLayoutIdForTab(tabPosition);

        showFragment(fragment);
        badgeLayout.setTabBackground(layoutId);
    }
    //endregion

    private Fragment getFragmentByTab(String tabPosition) {
        if (TextUtils.isEmpty(tabPosition)) {
            tabPosition = "0";
        }
        switch (tabPosition) {
            case "0":
                return mainFragment;
            case "1":
                return workFragment;
            case "2":
                return contactFragment;
            case "3":
                return myPageFragment;
            default:
                return workFragment;
        }
    }

    /**
     * Resolves the fragment again and returns the matching bottom layout id. For the message
     * fragment it also sets the logged-in title colour on the status bar as a side effect.
     */
    private int getLayoutIdForTab(String tabPosition) {
        Fragment fragment = getFragmentByTab(tabPosition);
        if (fragment == mainFragment) {
            if (LifeManagerSession.isLoggedIn()) {
                setStatusBarColorCompat(getResources().getColor(R.color.mobile_campus_main_title_color));
            }
            return R.id.layoutMessage;
        } else if (fragment == workFragment) {
            return R.id.layoutMain;
        } else if (fragment == contactFragment) {
            return R.id.layoutContact;
        } else if (fragment == myPageFragment) {
            return R.id.layoutMyPage;
        } else if (fragment == yiBanFragment) {
            return R.id.layoutYiban;
        } else {
            return R.id.layoutMain;
        }
    }

    //region 显示Fragment
    private void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //转换Fragment之前，需要对已经显示的Fragment进行隐藏处理
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment frag : fragments) {
                transaction.hide(frag);
            }
        }

        // The lookup is by tag, so this finds a fragment already added in an earlier call for the
        // same class.
        Fragment exitsFragment = fragmentManager.findFragmentByTag(fragment.getClass().getSimpleName());
        if (exitsFragment != null) {
            //如果存在相应的fragment，则拿出来重新使用
            transaction.show(exitsFragment);
        } else {
            transaction.add(R.id.layoutContainer, fragment, fragment.getClass().getSimpleName());
            transaction.show(fragment);
        }
        transaction.commit();
    }
    //endregion

    //region 显示banner图
    private void showBanners() {
        // The picture dialog is shown only for a non-null, non-empty banner list.
        messageService.setBannerCallback(new JsonRequestCallback<MainMessageItem.DataBannerBean>(MainMessageItem.DataBannerBean.class) {

            @Override
            public void onSuccess(String status, String msg, String data, ArrayList<MainMessageItem.DataBannerBean> dataBannerBeans, Object label) {
                if (dataBannerBeans != null && !dataBannerBeans.isEmpty()) {
                    picturesDialog.setPictures(dataBannerBeans);
                    picturesDialog.show();
                }
            }
        }).loadBanners();
    }
    //endregion

    //region Intent 重置

    @Override
    protected void onNewIntent(Intent intent) {
        // Re-runs the startup hook and replaces jPushExtra with the new intent's payload, which
        // may be null. The springboard extra picks the action: jumpToLogin clicks the app tab for
        // logged-in users and opens login for others; switchToApp goes to the message page and,
        // when a payload exists, opens the push detail page with its title and content.
        super.onNewIntent(intent);
        StartupHelper.onAppStart();
        jPushExtra = (JPushExtraBean) intent.getSerializableExtra("jpush_extra");
        String tag = intent.getStringExtra("springboard");
        if (!TextUtils.isEmpty(tag)) {
            switch (tag) {
                case "jumpToLogin":
                    if (LifeManagerSession.isLoggedIn()) {
                        badgeLayout.performAppClick();
                    } else {
                        openActivityByName(context, AppConstants.ROUTE_LOGIN, null);
                    }
                    break;
                case "switchToApp":
                    mainFragment.onMessageClick();
                    if (jPushExtra != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", jPushExtra.TITLE);
                        bundle.putString("CONTENT", jPushExtra.CONTENT);
                        ((BaseActivity) context).openActivityByName((BaseActivity) context, AppConstants.ROUTE_PUSH_DETAIL, bundle);
                    }
                    break;
            }
        }
    }
    //endregion

    @Override
    protected void onResume() {
        // Badges refresh only for logged-in users whose current tab is message or main. A socket
        // that exists but is disconnected is reconnected, and connect errors are only printed.
        super.onResume();
        // 刷新未读数
        if (tabAdapter != null) {
            if (LifeManagerSession.isLoggedIn()) {
                if ("message".equals(currentTab) || "main".equals(currentTab)) {
                    refreshBadges();
                }
            }
        }

        if (socketClient != null && !socketClient.isConnected()) {
            try {
                socketClient.connect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Written only by the reader thread; each value is copied into a final local before it is
     * posted to the UI thread, so a later message cannot change the one being opened.
     */
    String socketMessage = "";

    /**
     * Shared by the UI thread (reconnect in onResume, close in onDestroy) and the reader thread;
     * setting it to null is what stops the reader.
     */
    SocketClient socketClient;

    /**
     * Runs on its own thread. The host comes from the SOCKET_HOST manifest metadata with any
     * value= prefix removed, and the port comes from the event payload. Each decoded message other
     * than the connect acknowledgement opens the polymerization page with the message as result.
     * Any exception, including a non-numeric port, ends the thread.
     */
    private void startSocketListener(String socket) {
        new Thread(new Runnable() {
            // Needed because decodeBase64Message uses java.util.Base64, which is available from
            // API 26.
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void run() {
                try {
                    ApplicationInfo appInfo = null;
                    appInfo = context.getPackageManager()
                            .getApplicationInfo(context.getPackageName(),
                                    PackageManager.GET_META_DATA);
                    String ipAddress = appInfo.metaData.getString("SOCKET_HOST");

                    ipAddress = stripValuePrefix(ipAddress);
                    socketClient = new SocketClient(ipAddress, Integer.parseInt(socket));
                    socketClient.connect();

                    while (true) {
                        SocketClient client = socketClient;
                        if (client == null) {
                            return;
                        }
                        byte[] dataBytes = client.readMessage();
                        // A null or empty read is treated as idle: the thread waits one second and
                        // polls again.
                        if (dataBytes == null || dataBytes.length == 0) {
                            //线程暂停1秒钟
                            Thread.sleep(1000);
                            continue;
                        }
                        AppLogger.log("Socket_Data", "解码前 = " + new String(dataBytes));
                        try {
                            socketMessage = decodeBase64Message(dataBytes);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                            continue;
                        }
                        final String message = socketMessage;
                        AppLogger.log("Socket_Data", "解码后 = " + message);
                        // The server's connect acknowledgement is answered with userId_ followed
                        // by the user id and CRLF, and it is never shown to the user.
                        if ("socket_connect_success".equals(message)) {
                            socketClient.write(("userId_" + SessionManager.getCurrentUser().getUserId() + "\r\n").getBytes());
                            continue;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Bundle bundle = new Bundle();
                                bundle.putString("result", message);
                                openActivityByName(context, "/main/PolymerizationActivity", bundle);
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    // 去掉 "value=" 前缀
    public String stripValuePrefix(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            if (tag.startsWith("value=")) {
                tag = tag.substring(6, tag.length());
            }
        }
        return tag;
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    public static String decodeBase64Message(byte[] data) {
        String base64DataStr = new String(data);
        // 只取第一行作为Base64数据
        String base64Data = base64DataStr.contains("\n") ? base64DataStr.substring(0, base64DataStr.indexOf("\n")) : base64DataStr;
        String result = "";
        try {
            byte[] decodedData = Base64.getDecoder().decode(base64Data);
            result = new String(decodedData, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Asks the shared presenter to reload the unread counts shown on the tab badges.
     */
    private void refreshBadges() {
        tabAdapter.loadUnreadNum();
    }

    @Override
    public void updateUnread(int count) {
    }

    @Override
    public String getPageName() {
        return null;
    }
}
