/*
 * Runs the app's start-up work through the AppStartHandler callbacks. onAppCreate registers
 * foreground tracking and then calls onAppStart. onAppStart first sets up core infrastructure:
 * paths, logging, database, image loading, HTTP and Hawk storage. It then initialises third-party
 * SDKs for push, toast and chat. Last, it resets the stored user when a preference flag asks for
 * it and starts the logged-in services. The screenshot service is started from three entry points:
 * desk widget setup, session refresh and the logged-in start path.
 */
package com.pelnevel.android.lyyd.report.lifecycle;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.pelnevel.android.lyyd.base.base.ForegroundTracker;
import com.pelnevel.android.lyyd.base.messaging.ChatConfigProvider;
import com.pelnevel.android.lyyd.feedback.widget.ScreenShotService;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.dbutil.DBYBG3_SQLiteOpenHelper;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpClient;
import com.pelnevel.android.lyyd.report.baseapp.core.config.constant.AppSettings;
import com.pelnevel.android.lyyd.report.baseapp.core.config.constant.BroadcastActions;
import com.pelnevel.android.lyyd.report.baseapp.core.config.constant.DebugConfig;
import com.pelnevel.android.lyyd.report.baseapp.core.config.storage.path.PathConfig;
import com.pelnevel.android.lyyd.report.baseapp.core.helper.widget.BroadcastSender;
import com.pelnevel.android.lyyd.report.baseapp.service.location.upload.impl.listener.LocationUploadListener;
import com.pelnevel.android.lyyd.report.baseapp.service.location.upload.impl.task.LocationUploader;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.AppStartHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.LifeManagerSession;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionManager;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.init.WebViewInitializer;
import com.pelnevel.android.lyyd.report.baselibrary.framework.module.vpn.VpnProvider;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.AppLogger;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DBUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageLoadUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.PreferenceUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.PhotoPicker.utils.ImageCaptureManager;
import com.pelnevel.android.lyyd.timetable.widget.desk.WidgetProvider;
import com.pelnevel.android.report.mobile_campus.commond.umeng.UmengPushHelper;
import com.pelnevel.android.report.mobile_campus.module.MainActivity;
import com.orhanobut.hawk.Hawk;
import com.tencent.qcloud.tim.uikit.TUIKit;

import applog.config.core.LogConfig;
import applog.config.core.LogManager;
import applog.config.core.LogPrinter;

/**
 * 应用初始化器
 */
class AppInitializer implements AppStartHandler {

    @Override
    public Class getMainActivityClass() {
        return MainActivity.class;
    }

    @Override
    public void initDeskWidgets(Application application) {
        // The widget class is loaded by name, so start-up continues when it is absent; it then
        // stays null and the array carries a null second entry.
        Class infoDeskWidget = null;
        try {
            infoDeskWidget = Class.forName("com.pelnevel.android.lyyd.authentication_code.widget.desk.AuthenticationDeskWidget");
        } catch (Exception e) {
        }
        Class clz[] = {WidgetProvider.class, infoDeskWidget};
        BroadcastSender.sendToWidgets(application, BroadcastActions.WIDGET_ENABLE, clz);
        startScreenShotService(application);
    }

    @Override
    public void onSessionRefresh(Application application, Object userParsedBean) {
        // The parsed user bean is not used; a session refresh only starts the screenshot service
        // again.
        startBackgroundServices(application);
    }

    @Override
    public void onAppCreate(Application application) {
        // The tracker is registered before onAppStart, so it receives callbacks for activities
        // created after start-up.
        application.registerActivityLifecycleCallbacks(ForegroundTracker.getInstance());
        onAppStart(application);
    }

    /**
     * 初始化应用（核心组件 + 第三方库 + 登录后服务）
     * @param application Application实例
     */
    private void onAppStart(Application application) {
        // 初始化核心基础设施（网络、存储、日志等）
        initCoreComponents(application);

        // 初始化第三方库（友盟、Toast、IM等）
        initThirdParty(application);

        // 按需清除用户信息；若用户已登录，启动后台服务
        boolean isNeedClearUserInfo = PreferenceUtil.getBoolean("isNeedClearUserInfo");
        AppLogger.log("isNeedClearUserInfo", "isNeedClearUserInfo = " + isNeedClearUserInfo);
        // The reset runs before the login check, so the check reads the user state after any
        // reset.
        if (isNeedClearUserInfo) {
            SessionManager.updateUserInfo(new UserEntity());
        }
        if (LifeManagerSession.isLoggedIn()) {
            initLoggedInServices(application);
        }
    }

    /**
     * 初始化核心组件
     * 网络封装、全局配置
     * @param application Application实例
     */
    private void initCoreComponents(Application application) {
        VpnProvider.createInstance(null);
        enableWebDebugging();
        // 路径配置
        PathConfig.init();
        // PathConfig.logPath here, and PathConfig.imagePath below, are read after PathConfig.init
        // on the line above, so that call must stay first.
        LogUtil.init(DebugConfig.isDebug, PathConfig.logPath);
        // 数据库初始化
        DBUtil.register("ybg3.db", new DBYBG3_SQLiteOpenHelper(application));
        // 图片加载器
        ImageLoadUtil.init(application);
        // 图片选择器
        ImageCaptureManager.setSaveDir(PathConfig.imagePath);
        // 网络请求客户端
        HttpClient.init(application);
        // This call configures LogManager, not the HTTP client; see initHttpClient.
        initHttpClient();
        Hawk.init(application).build();
    }

    /**
     * 启动后台任务核心
     * 启动截屏服务。
     */
    private void startBackgroundServices(Application application) {
        startScreenShotService(application);
    }

    /**
     * 允许WebView调试
     */
    private void enableWebDebugging() {
        // Non-debug builds return here, so web debugging is only switched on in debug. The call
        // itself needs API 19 (KitKat).
        if (!DebugConfig.isDebug) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(DebugConfig.isDebug);
        }
    }

    /**
     * 登录后初始化服务（地理位置等）
     * @param application Application实例
     */
    private void initLoggedInServices(Application application) {
        startBackgroundServices(application);
        // 启动地理位置上报
        LocationUploader upLoadLocation = new LocationUploader(new LocationUploadListener() {
            @Override
            public void onFailure(int flag, String error) {
            }

            @Override
            public void onSuccess(int flag, String msg, String nowTime) {
            }
        });
        // The uploader is initialised before its single upload call; results go to the listener
        // above, whose handlers do nothing.
        upLoadLocation.init();
        upLoadLocation.upload("", "", true);
    }

    /**
     * 初始化第三方库
     * @param application Application实例
     */
    private void initThirdParty(Application application) {
        // The WebView initializer runs only when AppSettings.initWebView is set.
        if (AppSettings.initWebView) {
            new WebViewInitializer().init();
        }
        // Toast工具
        YBGToastUtil.init(application, AppSettings.toastStyle);
        UmengPushHelper.preInitAccs(application);
        UmengPushHelper.initUmengInBackground(application);
        // An id of 0, coming from missing or empty meta-data, skips chat SDK initialisation.
        int sdkAppId = getImSdkAppId(application);
        if (sdkAppId != 0) {
            TUIKit.init(application, sdkAppId, new ChatConfigProvider().getConfigs());
        }
    }

    private int getImSdkAppId(Context context) {
        // Stays empty if the package lookup fails, which becomes 0 below.
        String str = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Reads the "IM_SDK_APPID" manifest meta-data as a string. Example: "value=12345" is
            // stripped to "12345", and the method returns 12345.
            str = appInfo.metaData.getString("IM_SDK_APPID");
            str = stripValuePrefix(str);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return Integer.valueOf(TextUtils.isEmpty(str) ? "0" : str);
    }

    private void initHttpClient() {
        // Sets up LogManager with logging disabled, no cache and a logcat count of 7, under the
        // app name "YDXY".
        LogConfig config =
                LogConfig.builder()
                        .setLogEnabled(false)
                        .setMaxCacheCount(0)
                        .setMaxLogcatCount(7)
                        .setAppName("YDXY")
                        .build();
        LogManager.init(new LogPrinter(config));
    }

    /**
     * 移除字符串前缀
     * @param value 目标字符串
     * @return java.lang.String
     */
    public String stripValuePrefix(String value) {
        // 6 is the length of "value=", so "value=abc" becomes "abc". Null, empty or unprefixed
        // values come back unchanged.
        if (!TextUtils.isEmpty(value) && value.startsWith("value=")) {
            value = value.substring(6, value.length());
        }
        return value;
    }

    private void startScreenShotService(Application context) {
        // Any exception from starting the service is printed and swallowed, so the caller's
        // start-up work continues.
        try {
            Intent intent = new Intent(context, ScreenShotService.class);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
