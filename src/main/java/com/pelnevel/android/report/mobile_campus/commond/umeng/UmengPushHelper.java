/*
 * Wires the Umeng push SDK into the app. It reads push keys from manifest meta-data,
 * pre-initialises the SDK and its ACCS channel, initialises it, and registers the device and
 * vendor channels. It binds a user alias and turns launch intents and tapped notifications into
 * JPushExtraBean payloads for JPushRouteUtil. All state is static: initUmeng sets umengType, both
 * alias methods read it, and each alias call reassigns pushAgent. registerPush installs the shared
 * notification handlers, and its success callback calls addAlias2 only for a logged-in session.
 */
package com.pelnevel.android.report.mobile_campus.commond.umeng;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.messaging.BadgeUtil;
import com.pelnevel.android.lyyd.report.baseapp.core.config.constant.AppSettings;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.AppLogger;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.NotificationUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.LifeManagerSession;
import com.pelnevel.android.report.mobile_campus.commond.jpush.JPushExtraBean;
import com.pelnevel.android.report.mobile_campus.commond.jpush.JPushRouteUtil;
import com.pelnevel.android.report.mobile_campus.module.launch.view.CommonLaunchActivity;
import com.taobao.accs.ACCSClient;
import com.taobao.accs.AccsClientConfig;
import com.taobao.agoo.TaobaoRegister;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.List;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

/**
 * 友盟推送相关工具类
 */
public class UmengPushHelper
{
    /**
     * Alias type sent by addAlias2 and deleteAlias2. It is null until initUmeng runs, which sets
     * it to the manifest UMENG_TYPE, or to ydxy when that is empty.
     */
    public static String umengType;
    /**
     * Holds the PushAgent last fetched by an alias call.
     */
    public static PushAgent pushAgent;

    /**
     * Holds the payload last parsed by handleUmengPush; routeNotificationMessage uses its own
     * local variable of the same name instead.
     */
    static JPushExtraBean jpushExtra = null;

    //通知信息触发
    static UmengMessageHandler messageHandler = new UmengMessageHandler()
    {
        // Runs as the SDK builds a notification: it logs the message, calls
        // NotificationUtil.onNotify, bumps the app badge and then returns the SDK's default
        // notification. routeNotificationMessage later decreases the badge.
        @Override
        public Notification getNotification(Context context, UMessage msg)
        {
            AppLogger.log("友盟推送_getNotification", msg);
            NotificationUtil.onNotify(context);
            BadgeUtil.increaseBadge(context);
            return super.getNotification(context, msg);
        }
    };

    //通知信息点击路由
    static UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler()
    {
        // Custom-action messages only show their custom string in a long toast and are not routed.
        @Override
        public void dealWithCustomAction(Context context, UMessage msg)
        {
            AppLogger.log("友盟推送_dealWithCustomAction", msg);
            Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
        }

        // Launch-app clicks are the only click type sent through routeNotificationMessage, so only
        // they reach the app's own routing and the badge decrease.
        @Override
        public void launchApp(Context context, UMessage msg)
        {
            AppLogger.log("友盟推送_launchApp", msg);
            routeNotificationMessage(context, msg);
        }

        // Activity and URL clicks are logged and left to the SDK's default handling.
        @Override
        public void openActivity(Context context, UMessage msg)
        {
            AppLogger.log("友盟推送_openActivity", msg);
            super.openActivity(context, msg);
        }

        @Override
        public void openUrl(Context context, UMessage msg)
        {
            AppLogger.log("友盟推送_openUrl", msg);
            super.openUrl(context, msg);
        }
    };

    /**
     * 注册标识
     */
    public static void addAlias2(final Context context, final String userID)
    {
        // Binds the device to userID under umengType. The result callback only logs.
        pushAgent = PushAgent.getInstance(context);
        // A null or empty userID binds the fixed alias visitor instead, e.g. a guest session
        // registers as visitor.
        pushAgent.addAlias(TextUtils.isEmpty(userID) ? "visitor" : userID, umengType, new UTrack.ICallBack()
        {
            @Override
            public void onMessage(boolean isSuccess, String message)
            {
                AppLogger.info("友盟推送_addAlias", "isSuccess = " + isSuccess + "\nmUmengType = " + umengType + "\nmessage = " + message);
            }
        });
    }

    //判断app是否在前台
    private static boolean isAppForeground(Context context)
    {
        // Checks up to 100 running tasks and returns false when the activity service is
        // unavailable or no task matches.
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null)
        {
            List<ActivityManager.RunningTaskInfo> runningTaskInfo = manager
                    .getRunningTasks(100);

            String packageName = context.getPackageName();

            for (ActivityManager.RunningTaskInfo info : runningTaskInfo)
            {
                // Both the top and the base activity must belong to this package, so a task whose
                // top activity comes from another app counts as background.
                if (info.topActivity.getPackageName().equals(packageName)
                        && info.baseActivity.getPackageName().equals(packageName))
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 删除一个指定的标识
     */
    public static void deleteAlias2(final Context context, final String userID)
    {
        // An empty userID is ignored here rather than falling back to visitor as addAlias2 does,
        // so nothing is deleted.
        if (TextUtils.isEmpty(userID))
        {
            return;
        }

        pushAgent = PushAgent.getInstance(context);
        pushAgent.deleteAlias(userID, umengType, new UTrack.ICallBack()
        {
            @Override
            public void onMessage(boolean isSuccess, String message)
            {
                AppLogger.info("友盟推送_deleteAlias", "isSuccess = " + isSuccess + "\nmUmengType = " + umengType + "\nmessage = " + message);
            }
        });
    }

    /**
     * Drops a leading value= prefix from meta-data, e.g. value=123 becomes 123 by taking the
     * substring from index 6, the prefix length. Null, empty or unprefixed values come back
     * unchanged.
     */
    public static String stripValuePrefix(String value)
    {
        if (!TextUtils.isEmpty(value) && value.startsWith("value="))
        {
            return value.substring(6, value.length());
        }

        return value;
    }

    /**
     * 读取友盟配置参数
     */
    public static UmengResBean readUmengMetaData(Context context)
    {
        UmengResBean bean = null;
        try
        {
            // The bean is created before the package lookup, so a NameNotFoundException returns a
            // bean with its fields unset rather than null.
            bean = new UmengResBean();

            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A key absent from the meta-data yields null from getString, which stripValuePrefix
            // passes through, leaving that field null.
            bean.setUmengType(stripValuePrefix(appInfo.metaData.getString("UMENG_TYPE")));
            bean.setUmengChannelId(stripValuePrefix(appInfo.metaData.getString("UMENG_CHANNELID")));
            bean.setUmengAppkey(stripValuePrefix(appInfo.metaData.getString("UMENG_APPKEY")));
            bean.setUmengSecret(stripValuePrefix(appInfo.metaData.getString("UMENG_SECRET")));
            bean.setMiPushXiaomiid(stripValuePrefix(appInfo.metaData.getString("MI_PUSH_XIAOMIID")));
            bean.setMiPushAppkey(stripValuePrefix(appInfo.metaData.getString("MI_PUSH_APPKEY")));
            bean.setMeizuPushAppid(stripValuePrefix(appInfo.metaData.getString("MEIZU_PUSH_APPID")));
            bean.setMeizuPushAppkey(stripValuePrefix(appInfo.metaData.getString("MEIZU_PUSH_APPKEY")));
            bean.setOppoPushAppkey(stripValuePrefix(appInfo.metaData.getString("OPPO_PUSH_APPKEY")));
            bean.setOppoPushSecret(stripValuePrefix(appInfo.metaData.getString("OPPO_PUSH_SECRET")));
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return bean;
    }

    public static void handleUmengPush(Context context, Intent intent)
    {
        // Reads the umeng_push intent extra as UmengPushBean and copies the body's title and text
        // into the payload before routing. A missing or empty extra does nothing, and any parse or
        // null-access exception is printed and the message dropped.
        String umengPushJson = intent.getStringExtra("umeng_push");
        if (!TextUtils.isEmpty(umengPushJson))
        {
            try
            {
                UmengPushBean umengPush = new Gson().fromJson(umengPushJson, UmengPushBean.class);
                // Round-tripping the extra object through JSON maps its keys onto JPushExtraBean
                // fields by name, so keys with no matching field are ignored.
                String extraJson = new Gson().toJson(umengPush.getExtra());
                jpushExtra = new Gson().fromJson(extraJson, JPushExtraBean.class);
                if (jpushExtra != null)
                {
                    jpushExtra.TITLE = umengPush.getBody().getTitle();
                    jpushExtra.CONTENT = umengPush.getBody().getText();
                    JPushRouteUtil.INSTANCE.route(context, jpushExtra);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    //初始化友盟工具
    public static void initUmeng(Context context)
    {
        // Skips SDK init when no config bean comes back; otherwise umengType is set before
        // UMConfigure.init uses the appkey, channel and secret.
        UmengResBean umengResBean = UmengPushHelper.readUmengMetaData(context);
        if (umengResBean == null)
        {
            return;
        }
        umengType = TextUtils.isEmpty(umengResBean.getUmengType()) ? "ydxy" : umengResBean.getUmengType();
        UMConfigure.init(context, umengResBean.getUmengAppkey(), umengResBean.getUmengChannelId(), UMConfigure.DEVICE_TYPE_PHONE, umengResBean.getUmengSecret());
    }

    //后台初始化友盟推送
    public static void initUmengInBackground(Context context)
    {
        // initUmeng runs only when AppSettings allows push init and only in the main process, on a
        // new thread; this method returns without waiting for it.
        if (AppSettings.isPushInitAllowed())
        {
            if (isMainProcess(context))
            {
                new Thread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        initUmeng(context);
                    }
                }).start();
            }
        }
    }

    //判断是否为主进程
    public static boolean isMainProcess(Context context)
    {
        // Delegates the main-process check to UMUtils; registerPush uses the same check to limit
        // vendor channel registration.
        return UMUtils.isMainProgress(context);
    }

    //设置跟ACCS通信的配置
    public static void preInitAccs(Context context)
    {
        // Configures the ACCS client with the appkey prefixed by umeng: and the secret, under the
        // default tag, and sets that tag on TaobaoRegister. It then pre-initialises UMConfigure
        // with the same key and secret. Exceptions from the ACCS setup are printed and do not stop
        // the preInit call.
        UmengResBean umengResBean = UmengPushHelper.readUmengMetaData(context);
        try
        {
            AccsClientConfig.Builder builder = new AccsClientConfig.Builder();
            builder.setAppKey("umeng:" + umengResBean.getUmengAppkey());
            builder.setAppSecret(umengResBean.getUmengSecret());
            builder.setTag("default");
            ACCSClient.init(context, builder.build());
            TaobaoRegister.setAccsConfigTag(context, "default");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        UMConfigure.preInit(context, umengResBean.getUmengAppkey(), umengResBean.getUmengSecret());
    }

    //初始化推送
    public static void registerPush(final Context context, final String alias)
    {
        // Registers the device; the alias is bound only from the success callback and only for a
        // logged-in session, so a logged-out registration binds no alias.
        UmengResBean umengResBean = UmengPushHelper.readUmengMetaData(context);
        if (umengResBean == null)
        {
            return;
        }

        PushAgent mPushAgent = PushAgent.getInstance(context);
        // Sets the package name passed to the SDK for its resources.
        mPushAgent.setResourcePackageName("com.pelnevel.android.lyyd.report.baselibrary");
        mPushAgent.register(new IUmengRegisterCallback()
        {
            @Override
            public void onSuccess(String deviceToken)
            {
                //注册成功会返回device token
                AppLogger.info("友盟推送_注册成功", "deviceToken = " + deviceToken);
                if (LifeManagerSession.isLoggedIn())
                {
                    addAlias2(context, alias);
                }
            }

            @Override
            public void onFailure(String s, String s1)
            {
                AppLogger.info("友盟推送_注册失败", "code = " + s + "\nmsg = " + s1);
            }
        });

        //主进程中注册厂商通道
        if (UmengPushHelper.isMainProcess(context))
        {
            registerVendorChannels(context, umengResBean);
        }

        //通知信息点击路由
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
        //通知信息触发
        mPushAgent.setMessageHandler(messageHandler);
    }

    //注册华为小米等通道
    private static void registerVendorChannels(Context context, UmengResBean umengResBean)
    {
        // 华为通道
        HuaWeiRegister.register((Application) context.getApplicationContext());

        // 小米通道
        MiPushRegistar.register(context, umengResBean.getMiPushXiaomiid(), umengResBean.getMiPushAppkey());
    }

    //推送路由
    public static void routeNotificationMessage(Context context,UMessage msg)
    {
        // Converts msg.extra to JPushExtraBean by a JSON round trip and copies the message title
        // and text in. It returns without routing or touching the badge when parsing throws or
        // yields null.
        String extraJson = new Gson().toJson(msg.extra);
        JPushExtraBean jpushExtra = null;
        try
        {
            jpushExtra = new Gson().fromJson(extraJson, JPushExtraBean.class);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        if (jpushExtra == null)
        {
            return;
        }

        jpushExtra.TITLE = msg.title;
        jpushExtra.CONTENT = msg.text;
        // In the foreground the payload is routed directly. Otherwise CommonLaunchActivity is
        // started as a launcher intent carrying the payload under jpush_extra, with
        // FLAG_ACTIVITY_NEW_TASK so it can start from a non-activity context.
        if (isAppForeground(context))
        {
            JPushRouteUtil.INSTANCE.route(context, jpushExtra);
        }
        else
        {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setClass(context, CommonLaunchActivity.class);
            intent.putExtra("jpush_extra", jpushExtra);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
        }
        // Decreases the badge once for each successfully parsed click, pairing with the increase
        // in getNotification.
        BadgeUtil.decreaseBadge(context);
    }
}
