/*
 * Drives the settings screen for cache, updates, policies, push notifications, urgent-message
 * alerts, gesture password and logout. initViews binds the views through initViews3, fills the
 * cache size and version labels, and shows the optional rows that depend on school id, login state
 * and server switches. initData then attaches the click listeners. It reads the fields that
 * initViews set, so it must run after initViews. Network work goes through UpdatePresenter,
 * AccountRequest and AppModel with JsonCallback results. Cache deletion reports back through
 * cacheSizeHandler, and onStart re-reads the system notification state each time the screen
 * becomes visible.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.AppConstants;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;
import com.pelnevel.android.lyyd.base.widget.UpdateDialog;
import com.pelnevel.android.lyyd.report.baseapp.core.config.storage.path.PathConfig;
import com.pelnevel.android.lyyd.report.baseapp.core.data.local.school.config.SchoolConfigManager;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntityUtils;
import com.pelnevel.android.lyyd.report.baseapp.dialog.InputDialog;
import com.pelnevel.android.lyyd.report.baseapp.dialog.TipsDialog;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.LifeManagerSession;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionManager;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.LoadingDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.AnalyticsHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StringUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DialogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.AppLogger;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.NotificationUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.NetworkUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmDialog;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.account.request.AccountRequest;
import com.pelnevel.android.report.mobile_campus.module.app.model.AppModel;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpUtil;
import com.pelnevel.android.report.mobile_campus.module.gesture.GesturePwdSaver;
import com.pelnevel.android.report.mobile_campus.module.update.presenter.UpdatePresenter;
import com.pelnevel.android.report.mobile_campus.module.my.entity.GesturePwdBean;
import com.pelnevel.android.report.mobile_campus.module.my.entity.NewestVersioin;
import com.nostra13.universalimageloader.utils.L;

/**
 * 描述：设置页面
 */
public class SettingActivity extends BaseActivityEx {
    /**
     * Holds the cache size text, either whole megabytes or kilobytes. initViews, the clean-cache
     * confirm and cacheSizeHandler all write it.
     */
    private TextView cacheSizeView;
    private TextView versionNameView;
    private TextView privacyView;
    private TextView feedbackView;
    private TextView checkUpdateView;
    private LinearLayout cleanCacheView;
    private LinearLayout aboutAppView;
    private LinearLayout fontSizeView;
    private SwitchCompat pushSwitch;
    private LoadingDialog loadingDialog;
    /**
     * FileUtil.deleteFolder receives this handler in the clean-cache flow. The handler is built
     * with the no-argument constructor while the activity is created, so it binds to the main
     * looper and can touch cacheSizeView directly.
     */
    private Handler cacheSizeHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Only a message with what 0 triggers a re-measure of the cache folder; other message
            // codes are ignored.
            if (msg.what == 0) {
                double folderSize = FileUtil.getFolderSize(PathConfig.getCachePath());
                folderSize = Math.round(folderSize);

                // The folder size is taken as kilobytes. For example, 2560 becomes 2.5, which is
                // over 1, so the label shows "3MB". A size of 800 gives 0.78 and shows "800.0KB",
                // with the decimal because folderSize is a double. Exactly 1024 gives 1.0, which
                // is not over 1, so it shows "1024.0KB".
                double MBsize = folderSize / 1024;
                if (MBsize > 1) {
                    cacheSizeView.setText(Math.round(MBsize) + "MB");
                } else {
                    cacheSizeView.setText(folderSize + "KB");
                }
            }
        }
    };
    /**
     * initViews creates this presenter, and checkUpdate uses it for each version check.
     */
    private UpdatePresenter presenter;
    Handler downloadProgressHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {// 代表下载进度相关的Message
                int percent = msg.arg1;
                AppLogger.log("下载进度", "percent = " + percent);
            }
        }
    };
    String downloadUrl = "https://down.oray.com/sunlogin/windows/SunloginClient_11.0.0.33826_x64.exe";
    String apkFileName = "aaa.exe";
    private UpdateDialog updateDialog;
    private SwitchCompat urgentMessageSwitch;
    AppModel appModel;
    /**
     * Mirrors the Hawk key "isOpenUrgentMessage", which is read only when the server switch
     * enables the urgent-message row.
     */
    boolean urgentMessageOpen;
    LinearLayout updateView;
    LinearLayout gesturePwdView;
    LinearLayout shareView;
    TextView logoutView;
    TipsDialog logoutDialog;
    private LinearLayout urgentMessageView;


    /**
     * 初始化界面
     */
    private void initViews3() {
        // Each lookup is cast to a concrete widget type, so the ids in
        // mobile_campus_activity_setting must match these types. Otherwise a ClassCastException is
        // thrown here.
        urgentMessageView = (LinearLayout) findViewById(R.id.llUrgentMessage);
        urgentMessageSwitch = (SwitchCompat) findViewById(R.id.scUrgentMessage);
        checkUpdateView = (TextView) findViewById(R.id.update);
        cleanCacheView = (LinearLayout) findViewById(R.id.clean_cache);
        cacheSizeView = (TextView) findViewById(R.id.cachesize);
        feedbackView = (TextView) findViewById(R.id.feedback);
        aboutAppView = (LinearLayout) findViewById(R.id.about_app_btn);
        versionNameView = (TextView) findViewById(R.id.version_name);
        privacyView = (TextView) findViewById(R.id.tv_privacy);
        fontSizeView = (LinearLayout) findViewById(R.id.font_size);
        pushSwitch = (SwitchCompat) findViewById(R.id.push_setting);
        logoutView = (TextView) findViewById(R.id.tvLogout);
        gesturePwdView = (LinearLayout) findViewById(R.id.llGesturePwdLayout);
        TextView aboutApp = (TextView) findViewById(R.id.about_app_name);
        // Both labels take the school's main color. SchoolEntityUtils must therefore already hold
        // a school entity when this screen opens.
        cacheSizeView.setTextColor(SchoolEntityUtils.getSchoolEntity().getMainColor());
        versionNameView.setTextColor(SchoolEntityUtils.getSchoolEntity().getMainColor());
        updateView = (LinearLayout) findViewById(R.id.llUpdate);
        shareView = (LinearLayout) findViewById(R.id.llShare);

        // 获取当前学校schoolId
        String schoolId = SchoolConfigManager.getInstance().getSchoolId();
        boolean loggedIn = LifeManagerSession.isLoggedIn();
        // The logout row becomes visible only for these five school ids and only while logged in.
        // In every other case it keeps its visibility from the layout. The click listener below is
        // attached either way.
        if ("GJKF".equals(schoolId) && loggedIn
                || "HLJWY".equals(schoolId) && loggedIn
                || "JXYY".equals(schoolId) && loggedIn
                || "QNGB".equals(schoolId) && loggedIn
                || "JXTH".equals(schoolId) && loggedIn) {
            logoutView.setVisibility(View.VISIBLE);
        }
        logoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event fires before the dialog opens, so attempts the user later
                // cancels are counted too.
                AnalyticsHelper.onLogout();
                showLogoutDialog();
            }
        });

    }

    /**
     * 检查版本更新
     */
    private void checkUpdate() {
        // The loading indicator shows in onStart and is dismissed in onFinish around the request.
        // onSuccess then picks one of three outcomes from the returned version.
        presenter.checkNewestVersion(new JsonCallback<NewestVersioin>(NewestVersioin.class) {
            @Override
            public void onFinish(Object o) {
                DialogUtil.dismissLoading();
            }

            @Override
            public void onStart(Object o) {
                DialogUtil.showLoading(SettingActivity.this.context, false);
            }

            @Override
            public void onFailure(String code, String msg, String url, Object o) {
                SettingActivity.this.showToast(msg);
            }

            @Override
            public void onSuccess(String code, String msg, String url, final NewestVersioin version, Object o) {
                // The outcome is chosen by which fields are filled. A non-empty url opens the
                // update dialog. If url is empty but msg is not, msg is shown as a long toast. If
                // both are empty, the fixed "已经是最新版本" toast is shown.
                if (!TextUtils.isEmpty(version.url)) {
                    updateDialog = new UpdateDialog(context, new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            // The url is checked again when the user confirms. An invalid url is
                            // only logged, and nothing is launched.
                            boolean isUpdateUrlAvailable = StringUtil.isValidUrl(version.url);
                            if (!isUpdateUrlAvailable) {
                                String url = version.url;
                                LogUtil.error(SettingActivity.class, "无效更新链接：" + url);
                                return;
                            }
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(version.url);
                            intent.setData(content_url);
                            // resolveActivity returns null when no installed app handles
                            // ACTION_VIEW for this URI. Calling startActivity in that case would
                            // throw ActivityNotFoundException, so a toast is shown instead.
                            if (intent.resolveActivity(context.getPackageManager()) !=
                                    null) { //处理跳转浏览器失败导致崩溃
                                L.d("componentName = " + intent.resolveActivity(context.getPackageManager()).getClassName());
                                // Wrapping the intent in a chooser asks the user to pick a browser
                                // rather than going straight to a default handler.
                                context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                            } else {
                                Toast.makeText(context.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    updateDialog.setTitleText("发现新版本，是否更新？");
                    updateDialog.setMessageText(version.msg);
                    updateDialog.show();
                } else if (!TextUtils.isEmpty(version.msg)) {
                    showLongToast(version.msg);
                } else {
                    showLongToast("已经是最新版本");
                }
            }
        }).execute(context);
    }

    /**
     * 设置退出登录dialog
     */
    private void showLogoutDialog() {
        // The dialog is built with an empty title, the confirmation text, and cancel and confirm
        // labels in that order. Only the confirm path is handled.
        logoutDialog = new TipsDialog(context
                , ""
                , "确认要退出登录吗？"
                , "取消"
                , "确认"
                , new TipsDialog.OnConfirmListener() {
            @Override
            public void onConfirm(TipsDialog logoutDialog) {
                // The loading indicator shown here is dismissed in the request's onFinish. It
                // stays up until the server call completes or fails.
                DialogUtil.showLoading(context, false);

                // 发送退出登录请求，结束后退出登录
                requestLogout(SessionManager.getCurrentUser().getUserId(), SessionManager.getCurrentUser().getUserType(), new JsonCallback<String>(String.class) {
                    @Override
                    public void onFinish(Object o) {
                        // Local logout runs in onFinish, so the app logs out whether the server
                        // call succeeds or fails. A failure is only logged, and onSuccess does
                        // nothing extra.
                        super.onFinish(o);
                        DialogUtil.dismissLoading();
                        ((BaseApplication) BaselibarayApplication.getApplication()).logout(getActivityContext(), "", true);
                    }

                    @Override
                    public void onFailure(String code, String msg, String url, Object o) {
                        super.onFailure(code, msg, url, o);
                        LogUtil.error(SettingActivity.class, msg);
                    }

                    @Override
                    public void onSuccess(String code, String msg, String url, String s, Object o) {
                        // empty
                    }
                });
            }
        });
        logoutDialog.show();
    }

    /**
     * 退出登录
     */
    private void requestLogout(String userId, String userType, JsonCallback<String> callback) {
        // Each call builds a fresh AccountRequest. The callback is set before logout so that it
        // receives this request's result.
        new AccountRequest()
                .setCallback(callback)
                .logout(userId, userType);
    }

    @Override
    protected int getLayoutResId() {
        // This layout must contain every id looked up in initViews3.
        return R.layout.mobile_campus_activity_setting;
    }

    @Override
    public void setupToolbar(ToolbarHelper titleBar) {
        titleBar.setTitle(context.getResources().getString(R.string.mobile_campus_my_setting));
    }

    @Override
    public void initViews() {
        // 界面控件初始化
        initViews3();
        presenter = new UpdatePresenter();
        appModel = new AppModel();
        getWindow().setBackgroundDrawable(null);
        // 文件缓存大小
        double folderSize = FileUtil.getFolderSize(
                PathConfig.getCachePath());
        folderSize = Math.round(folderSize);

        double MBsize = folderSize / 1024;
        if (MBsize > 1) {
            cacheSizeView.setText(Math.round(MBsize) + "MB");
        } else {
            cacheSizeView.setText(folderSize + "KB");
        }
        // The label joins "V", the version name, "_" and the version code. For example, name 2.1.0
        // and code 35 give "V2.1.0_35".
        versionNameView.setText("V" + NetworkUtil.getAppVersionName() + "_" + NetworkUtil.getAppVersionCode(context));

        // 是否开启紧急消息
        SystemSwitch systemSwitch = GlobalParamInfo.getInstance().getSystemSwitch();
        // The urgent-message row is shown only when the switch config, its personalDetailPage and
        // isUrgentRemind equal to "1" are all present. Otherwise the row stays as in the layout
        // and Hawk is not read.
        if (systemSwitch != null
                && systemSwitch.personalDetailPage != null
                && "1".equals(systemSwitch.personalDetailPage.isUrgentRemind)) {
            urgentMessageView.setVisibility(View.VISIBLE);
            // A missing key defaults to true, so urgent alerts count as enabled until the user
            // turns them off.
            urgentMessageOpen = com.orhanobut.hawk.Hawk.get("isOpenUrgentMessage", true);
            urgentMessageSwitch.setChecked(urgentMessageOpen);
        }

        // 开启手势密码功能
        if (LifeManagerSession.isLoggedIn()) {
            String schoolId = SchoolConfigManager.getInstance().getSchoolId();
            if ("LYDX".equals(schoolId) || "CDJS".equals(schoolId)) {
                gesturePwdView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initData() {

        // 手势密码
        gesturePwdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved gesture is looked up by the current user id. With no saved gesture,
                // the login password must be verified before the create screen opens. With a saved
                // gesture, its JSON goes straight to the manage screen.
                GesturePwdBean gesturePwdBean = GesturePwdSaver.getGesturePwd(SessionManager.getCurrentUser().getUserId());
                if (gesturePwdBean == null) {
                    InputDialog activeCodeConfirmDialog = new InputDialog(getActivityContext(), "校验密码", "请输入登录密码验证身份...", new InputDialog.OnInputListener() {
                        @Override
                        public void onConfirm(final InputDialog dialog, String content) {
                            // Empty input is ignored, and the dialog stays open.
                            if (!TextUtils.isEmpty(content)) {
                                appModel.verifyPassword(content, new JsonCallback<String>(String.class) {
                                    @Override
                                    public void onFailure(String code, String msg, String url, Object o) {
                                        showToast(msg);
                                    }

                                    @Override
                                    public void onSuccess(String code, String msg, String url, String result, Object o) {
                                        // The dialog closes only on a successful check. On
                                        // failure, a toast shows the server message and the dialog
                                        // stays open for another try.
                                        dialog.dismiss();
                                        Bundle bundle = new Bundle();
                                        // The create screen receives a GesturePwdBean as JSON
                                        // under "jsonStr". It holds the user id and null as the
                                        // second constructor argument.
                                        bundle.putString("jsonStr", new Gson().toJson(new GesturePwdBean(SessionManager.getCurrentUser().getUserId(), null)));
                                        openActivityByName(context, AppConstants.GESTURE_PWD_CREATE, bundle);
                                    }

                                    @Override
                                    public void onFinish(Object o) {
                                    }
                                });
                            }
                        }

                        @Override
                        public void onCancel(InputDialog dialog, String content) {
                            dialog.dismiss();
                        }
                    });
                    activeCodeConfirmDialog.show();
                } else {
                    Bundle bundle = new Bundle();
                    Gson gson = new Gson();
                    bundle.putString("jsonStr", gson.toJson(gesturePwdBean));
                    openActivityByName(context, AppConstants.GESTURE_PWD_MANAGE, bundle);
                }

            }
        });

        // 检查更新
        checkUpdateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsHelper.onEvent(context, "set_app_click_check_update");
                checkUpdate();
            }
        });
        // 清理缓存
        cleanCacheView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ConfirmDialog(context, getString(R.string.clear_cache_tips), new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // The label is reset to "0.0KB" at once, matching the KB format for a zero
                        // double. cacheSizeHandler later replaces it with a fresh measurement.
                        cacheSizeView.setText("0.0KB");
                        // The handler passed here is how deleteFolder reports back to update the
                        // label.
                        FileUtil.deleteFolder(PathConfig.getCachePath(), cacheSizeHandler);
                    }
                }).show();
            }
        });
        // 服务协议
        feedbackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The page URL is the school base URL with the relative policy path appended
                // directly. No separator is added, so one of the two values must supply the slash.
                String basePath = SchoolConfigManager.getInstance().getSchoolUrl();
                String servicePolicy = SchoolConfigManager.getInstance().getServicePolicy();
                AppJumpUtil.openUrl((BaseActivity) context, "服务协议", basePath + servicePolicy);
            }
        });
        // 个人信息保护说明
        privacyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String basePath = SchoolConfigManager.getInstance().getSchoolUrl();
                String privacyPolicy = SchoolConfigManager.getInstance().getPrivacyPolicy();
                AppJumpUtil.openUrl((BaseActivity) context, "隐私政策", basePath + privacyPolicy);

            }
        });

        String schoolId = SchoolConfigManager.getInstance().getSchoolId();
        // The about row responds to taps only for schools HBMZ and HJJGC. For other schools it has
        // no click listener.
        if ("HBMZ".equals(schoolId) || "HJJGC".equals(schoolId)) {
            aboutAppView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openActivityByName(context, AppConstants.ABOUT_APP, null);
                }
            });
        }

        fontSizeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, FontSizeSettingActivity.class));
            }
        });

        pushSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SwitchCompat toggles itself before the click listener runs, so the negated value
                // is the state from before the tap. Turning off from on shows the confirm dialog
                // first; turning on from off opens notification settings directly. The switch is
                // then set back to its earlier state, and onStart later syncs it with the real
                // system setting.
                boolean toggle = !pushSwitch.isChecked();
                if (toggle) {
                    new ConfirmDialog(context, getString(R.string.push_setting_tips), new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            NotificationUtil.openNotificationSettings(context);
                        }
                    }).show();
                } else {
                    NotificationUtil.openNotificationSettings(context);
                }
                pushSwitch.setChecked(toggle);
            }
        });

        urgentMessageSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with the push switch, isClose is the state from before the tap, and setting
                // it undoes the automatic toggle. When closing, the switch turns off and false is
                // stored only if the dialog is confirmed, so a cancel leaves alerts on. When
                // opening, the switch turns on and true is stored right away.
                boolean isClose = !urgentMessageSwitch.isChecked();
                urgentMessageSwitch.setChecked(isClose);
                if (isClose) {
                    new ConfirmDialog(context, "关闭将无法收到急件弹窗提醒", new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            urgentMessageSwitch.setChecked(false);
                            com.orhanobut.hawk.Hawk.put("isOpenUrgentMessage", false);
                        }
                    }).show();
                } else {
                    urgentMessageSwitch.setChecked(true);
                    com.orhanobut.hawk.Hawk.put("isOpenUrgentMessage", true);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null) {
            // loadingDialog is never assigned, so this branch never runs
            throw null;
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Running on every onStart means the switch reflects changes the user made in system
        // settings after returning. The null check guards calls made before the views are bound.
        if (pushSwitch != null) {
            pushSwitch.setChecked(NotificationUtil.isNotificationEnabled(context));
        }
    }

    @Override
    public boolean shouldInterceptIntent(Intent selfIntent) {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
