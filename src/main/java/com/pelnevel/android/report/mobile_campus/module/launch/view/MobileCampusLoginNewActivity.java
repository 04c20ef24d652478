/*
 * Runs the campus login screen. It supports account-and-password login and phone-number login,
 * styled with the selected school's colors and images. initViews finds the views and creates the
 * services, and initData then attaches the listeners that use them, so initViews must run first.
 * Hint texts appear at once from the Hawk cache, then the server replaces them and writes them
 * back. An account login goes to LoginService, whose callback sends the user to phone binding,
 * device binding, a security page, device-change verification or the main screen. Phone mode
 * checks the number and opens the SMS verify screen. Event bus codes 29 and 3 drive a delayed jump
 * to the main screen and a shared countdown.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.design.widget.TextInputEditText;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.AppConstants;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.widget.DeviceChangeDialog;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntity;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntityUtils;
import com.pelnevel.android.lyyd.report.baseapp.core.config.app.AppConfig;
import com.pelnevel.android.lyyd.report.baseapp.core.util.data.login.LoginHelper;
import com.pelnevel.android.lyyd.report.baseapp.core.data.cache.user.account.LoginAccountStore;
import com.pelnevel.android.lyyd.report.baseapp.core.data.local.school.config.SchoolConfigManager;
import com.pelnevel.android.lyyd.report.baseapp.data.cache.local.preference.app.privacy.PrivacyPreferences;
import com.pelnevel.android.lyyd.report.baseapp.core.common.stat.StatisticsTracker;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionManager;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.DeviceVerifyDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.AnalyticsHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.AppLogger;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DialogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageLoadUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.IntentUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StringUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.view.listener.OnViewClickListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmDialog;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.commond.umeng.UmengPushHelper;
import com.pelnevel.android.report.mobile_campus.base.store.DeviceBindStore;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpUtil;
import com.pelnevel.android.report.mobile_campus.module.base.keyboard.KeyboardWatcher;
import com.pelnevel.android.report.mobile_campus.module.account.model.LoginModel;
import com.pelnevel.android.report.mobile_campus.module.base.service.LoginService;
import com.pelnevel.android.report.mobile_campus.module.base.service.SchoolService;
import com.pelnevel.android.report.mobile_campus.module.common.request.BindCheckRequest;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.CheckPhoneBean;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.PassTips;
import com.noober.background.drawable.DrawableCreator;
import com.orhanobut.hawk.Hawk;

/**
 * The members used below without a declaration here (context, findViewTyped, openActivityByName,
 * the toast helpers, ActivityProgressCallback, the event bus hook) are reached through the
 * BaseActivityEx class chain.
 */
public class MobileCampusLoginNewActivity extends BaseActivityEx {

    /**
     * robotImage is shown only for one school id and bottomImage only for another, while eyesImage
     * uses its selected state to record whether the password is shown in plain text.
     */
    private ImageView ivBg, ivIcon, bottomImage, robotImage, eyesImage;
    private LinearLayout llAccountLayout;
    private TextInputEditText tiAccount, tiPwd, etPhone;
    private View vSpace;

    /**
     * Kept as a field so onDestroy can dismiss the device verification dialog if it is still on
     * screen when the activity goes away.
     */
    private DeviceVerifyDialog deviceVerifyDialog;
    private TextView tvPhoneLogin, tvForget, tvAppeal, tvLogin, tvFinish, tvAgree;
    /**
     * The root page view, which the keyboard listener in initData moves up and back down.
     */
    private RelativeLayout login_kicklogin_rl;
    private FrameLayout layoutTop;
    private TextView tv_privacy_policy, tv_service_policy;
    /**
     * The login button continues only while this box is checked, and every change of its state is
     * saved through PrivacyPreferences.
     */
    private CheckBox cb_privacy_policy_agree;

    /**
     * The school-switch entry; the layout may not contain it, so initViews replaces a missing view
     * with a detached TextView.
     */
    private TextView tv_switch;


    private SchoolService schoolService;
    private LoginService loginService;

    private boolean switchSchool = false;

    //登录模式：0 账号登录，1 手机号登录
    int loginMode;

    /**
     * Used by sendSmsCode to check a phone number before the SMS verify screen opens.
     */
    LoginModel phoneCheckService;
    /**
     * Used by checkDeviceVerify to ask the server whether this device is already verified for the
     * user.
     */
    private BindCheckRequest loginPresenter;

    /**
     * Created for event code 3, and cancelled both before it is replaced and in onDestroy, so at
     * most one countdown posts ticks at a time.
     */
    CountDownTimer countDownTimer;

    /**
     * Binds every view, creates the services and applies the school style. Most fields used later
     * by initData and the callbacks are assigned here, so they are null until this method has run.
     */
    @Override
    public void initViews() {
        checkSystemSwitch = false;
        kickOutEnabled = false;
        // From Lollipop on, the layout extends under a transparent status bar and the action bar
        // is hidden, so the background image fills the whole screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            this.getWindow().setStatusBarColor(Color.TRANSPARENT);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
        schoolService = new SchoolService();
        phoneCheckService = new LoginModel();
        bottomImage = findViewTyped(R.id.ivBottom);
        tiAccount = findViewTyped(R.id.tiAccount);
        robotImage = findViewTyped(R.id.ivRobot);
        tiPwd = findViewTyped(R.id.tiPwd);
        llAccountLayout = findViewTyped(R.id.llAccountLayout);
        eyesImage = findViewTyped(R.id.ivEyes);
        etPhone = findViewTyped(R.id.etPhone);
        vSpace = findViewTyped(R.id.vSpace);

        tvPhoneLogin = findViewTyped(R.id.tvPhoneLogin);
        tvForget = findViewTyped(R.id.tvForget);
        tvAppeal = findViewTyped(R.id.tvAppeal);
        tvLogin = findViewTyped(R.id.tvLogin);
        tvFinish = findViewTyped(R.id.tvFinish);
        login_kicklogin_rl = findViewTyped(R.id.login_rl_whole_page);
        layoutTop = findViewTyped(R.id.layoutTop);
        tv_privacy_policy = findViewTyped(R.id.tv_privacy_policy);
        tv_service_policy = findViewTyped(R.id.tv_service_policy);
        cb_privacy_policy_agree = findViewTyped(R.id.cb_privacy_policy_agree);
        tv_switch = findViewTyped(R.id.tv_switch);

        //可能没初始化
        if (tv_switch == null) {
            // A detached TextView takes the place of a missing switch view, so the setVisibility
            // call below and the listener in initData need no null check.
            tv_switch = new TextView(context);
        }
        // The switch entry appears only when school switching is enabled in AppConfig; initData
        // attaches its click listener under the same condition.
        tv_switch.setVisibility(AppConfig.SCHOOL_SWITCH_ENABLED ? View.VISIBLE : View.GONE);

        ivBg = findViewTyped(R.id.ivBg);
        ivIcon = findViewTyped(R.id.ivIcon);
        tvAgree = findViewTyped(R.id.tvAgree);
        loginService = new LoginService();
        loginPresenter = new BindCheckRequest();

        // The style is applied first from the school data already stored, and loadSchoolInfo may
        // then fetch newer data and apply it again.
        applySchoolStyle();
        loadSchoolInfo();

        // The robot entry is shown only when the configured school id equals this fixed id, and
        // the bottom image below follows the same rule with another id.
        boolean isShow = "XZMZ".equals(SchoolConfigManager.getSchool().getSchoolId());
        robotImage.setVisibility(isShow ? View.VISIBLE : View.GONE);

        boolean ishnds = "HNDS".equals(SchoolConfigManager.getSchool().getSchoolId());
        bottomImage.setVisibility(ishnds ? View.VISIBLE : View.GONE);

        // The tourist button is visible only when isOpenTouristBtn is false. The server value read
        // in loadLoginTips can later override this.
        boolean isdonstate = SchoolConfigManager.getSchool().isOpenTouristBtn();
        tvFinish.setVisibility(isdonstate ? View.GONE : View.VISIBLE);

        loadLoginTips();
    }

    /**
     * Shows the cached hints at once, then asks the server for hint texts, link labels and button
     * switches. Whatever the server returns is shown and stored back in Hawk, so the next launch
     * starts with the latest server hints.
     */
    private void loadLoginTips() {
        // Hawk must be built before get and put are called, so it is built on the application
        // context if that has not happened yet.
        if (!Hawk.isBuilt()) {
            Hawk.init(BaselibarayApplication.getApplication()).build();
        }

        // These defaults are used only when no hint has been cached under the key.
        String tipAccount = Hawk.get("tipAccount", "请输入您的账号");
        String tipPassword = Hawk.get("tipPassword", "请输入您的密码");
        String tipPhoneLogin = Hawk.get("tipPhoneLogin", "请输入您的手机号");

        tiAccount.setHint(tipAccount);
        tiPwd.setHint(tipPassword);
        etPhone.setHint(tipPhoneLogin);

        loginService.getPassTips(new JsonCallback<PassTips>(PassTips.class) {
            @Override
            public void onSuccess(String code, String msg, String objJson, final PassTips passTips, Object extrasInfo) {
                if (passTips != null) {
                    if (!TextUtils.isEmpty(passTips.lyyd3_pass_tip)) {
                        // The text has the form "account hint;password hint". For "Student ID;Last
                        // six digits", the account hint becomes "Student ID" and the password hint
                        // becomes "Last six digits". For ";Last six digits", the empty first part
                        // leaves the account hint unchanged. For "Student ID;", split drops the
                        // empty tail, leaving one element, so the default password hint is used.
                        if (passTips.lyyd3_pass_tip.contains(";")) {
                            final String[] strings = passTips.lyyd3_pass_tip.split(";");
                            if (!TextUtils.isEmpty(strings[0])) {
                                tiAccount.setHint(strings[0]);
                                Hawk.put("tipAccount", strings[0]);
                            }
                            String pwdTip = strings.length > 1 ? strings[1] : "请输入您的密码";
                            tiPwd.setHint(pwdTip);
                            Hawk.put("tipPassword", pwdTip);
                        } else {
                            // Without a semicolon, the whole text becomes the password hint and
                            // the account hint keeps its cached value.
                            final String tiAccountTip = passTips.lyyd3_pass_tip;
                            tiPwd.setHint(tiAccountTip);
                            Hawk.put("tipPassword", tiAccountTip);
                        }
                        // The SMS hint is updated only inside this branch, so it changes only when
                        // the password tip text is not empty.
                        etPhone.setHint(passTips.lyyd_sms_login_tip);
                        Hawk.put("tipPhoneLogin", passTips.lyyd_sms_login_tip);
                    }

                    if (!TextUtils.isEmpty(passTips.lyyd3_forget_pass)) {
                        // The value has the form "label;url". The label is always shown, but a tap
                        // opens a page only when a url part follows the semicolon. The account
                        // appeal entry below works the same way.
                        final String[] strings = passTips.lyyd3_forget_pass.split(";");
                        tvForget.setText(strings[0]);
                        tvForget.setVisibility(View.VISIBLE);
                        // 忘记密码
                        tvForget.setOnClickListener(new OnViewClickListener() {
                            @Override
                            protected void onViewClick(View view) {
                                if (strings.length > 1) {
                                    AppJumpUtil.openUrl((BaseActivity) context, "", strings[1]);
                                }
                            }
                        });
                    }
                    if (!TextUtils.isEmpty(passTips.lyyd3_account_appeal)) {
                        final String[] strings = passTips.lyyd3_account_appeal.split(";");
                        tvAppeal.setText(strings[0]);
                        tvAppeal.setVisibility(View.VISIBLE);
                        // 账号申诉
                        tvAppeal.setOnClickListener(new OnViewClickListener() {
                            @Override
                            protected void onViewClick(View view) {
                                if (strings.length > 1) {
                                    AppJumpUtil.openUrl((BaseActivity) context, "", strings[1]);
                                }
                            }
                        });
                    }
                    String lyyd3_tourists_login = passTips.is_tourists_login;
                    String lyyd3_sms_login = passTips.lyyd3_sms_login;

                    // When the server sends no tourist flag, the local school setting decides:
                    // isOpenTouristBtn true maps to "0" (hidden) and false maps to "1" (shown). A
                    // missing SMS flag maps to "0", which hides phone login.
                    if (TextUtils.isEmpty(lyyd3_tourists_login)) {
                        if (SchoolConfigManager.getSchool().isOpenTouristBtn()) {
                            lyyd3_tourists_login = "0";
                        } else {
                            lyyd3_tourists_login = "1";
                        }
                    }
                    if (TextUtils.isEmpty(lyyd3_sms_login)) {
                        lyyd3_sms_login = "0";
                    }
                    //游客登录是否显示
                    tvFinish.setVisibility("1".equals(lyyd3_tourists_login) ? View.VISIBLE : View.GONE);
                    //手机登录是否显示
                    tvPhoneLogin.setVisibility("1".equals(lyyd3_sms_login) ? View.VISIBLE : View.GONE);
                    // The spacer sits between the two bottom buttons, so it is shown only when
                    // both the tourist and the phone-login buttons are visible.
                    vSpace.setVisibility("1".equals(lyyd3_tourists_login) && "1".equals(lyyd3_sms_login) ? View.VISIBLE : View.GONE);
                }
            }

        }).execute();
    }

    /**
     * Called only after a successful login, once SessionManager already holds the new user. If the
     * server says the device is not verified, the stored flag is cleared and a dialog opens the
     * phone-binding screen with validation "true". Otherwise the flag is set, the user id is
     * saved, login-time setup runs and the main screen opens. Both routes then finish all
     * activities.
     */
    private void checkDeviceVerify() {
        loginPresenter.checkDevice(new JsonCallback<Boolean>(Boolean.class) {
            @Override
            public void onSuccess(String code, String msg, String objJson, Boolean isVerified, Object extrasInfo) {
                if (!isVerified) {
                    final Bundle bundle = new Bundle();
                    bundle.putString("validation", "true");
                    DeviceBindStore.setVerified(false);
                    deviceVerifyDialog = new DeviceVerifyDialog(context,
                            getString(R.string.mobile_campus_device_verify_tips), new DeviceVerifyDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            openActivityByName(context, AppConstants.BIND_PHONE, bundle);
                            BaselibarayApplication.getApplication().finishAllActivities();
                        }
                    });
                    // Touching outside does not close the dialog; the user must act on its confirm
                    // action.
                    deviceVerifyDialog.setCanceledOnTouchOutside(false);
                    deviceVerifyDialog.show();
                } else {
                    DeviceBindStore.setVerified(true);
                    LoginAccountStore.saveUserId(SessionManager.getCurrentUser().getUserId());
                    ((BaseApplication) BaselibarayApplication.getApplication()).initAtLogin();
                    openActivityByName(context, AppConstants.MAIN, null);
                    BaselibarayApplication.getApplication().finishAllActivities();
                }
            }
        }).execute();
    }

    /**
     * Does nothing unless school switching is enabled. Otherwise it asks for the stored school's
     * info, using its id converted to a string. Only a response with code "0" and a body replaces
     * the saved school and applies the style again.
     */
    private void loadSchoolInfo() {
        if (AppConfig.SCHOOL_SWITCH_ENABLED) {
            schoolService.getSchoolInfo(new JsonCallback<SchoolEntity>(SchoolEntity.class) {
                @Override
                public void onSuccess(String code, String msg, String objJson, SchoolEntity schools, Object extrasInfo) {
                    if ("0".equals(code) && schools != null) {
                        SchoolEntityUtils.saveSchool(schools);
                        applySchoolStyle();
                    }
                }
            }).query(SchoolEntityUtils.getSchoolEntity().getId() + "");
        }
    }

    /**
     * Applies the current school entity to the screen. It is called from initViews, after a school
     * info refresh and after a school is picked, so it must read SchoolEntityUtils each time
     * instead of caching values.
     */
    private void applySchoolStyle() {
        GlobalParamInfo.getInstance().clearAllState();
        //登录按钮
        if (tvLogin != null) {
            //设置按钮背景色
            if (tvLogin.getBackground() instanceof GradientDrawable) {
                GradientDrawable gd = (GradientDrawable) tvLogin.getBackground();
                gd.setColor(SchoolEntityUtils.getSchoolEntity().getMainColor());
                tvLogin.setBackground(gd);
            }
        }

        tintLoginIcons();

        if (ivBg != null)
            ImageLoadUtil.loadImage(context, SchoolEntityUtils.getSchoolEntity().getCampusLoginBg(), ivBg, null);
        if (ivIcon != null) { // 学校icon
            ImageLoadUtil.loadImage(context, SchoolEntityUtils.getSchoolEntity().getCampusLoginIcon(), ivIcon, null);
        }

    }

    /**
     * 给图标设置主色
     */
    private void tintLoginIcons() {
        // mutate() gives each icon its own drawable state, so tinting it does not change other
        // uses of the same resource. Each icon is tinted with the school main color.
        Drawable phoneDrawable = ContextCompat.getDrawable(context, R.mipmap.mobile_campus_login_phone).mutate();
        phoneDrawable = DrawableCompat.wrap(phoneDrawable);
        DrawableCompat.setTintList(phoneDrawable, ColorStateList.valueOf(SchoolEntityUtils.getSchoolEntity().getMainColor()));
        etPhone.setCompoundDrawablesWithIntrinsicBounds(phoneDrawable, null, null, null);

        Drawable accountDrawable = ContextCompat.getDrawable(context, R.mipmap.mobile_campus_login_username).mutate();
        accountDrawable = DrawableCompat.wrap(accountDrawable);
        DrawableCompat.setTintList(accountDrawable, ColorStateList.valueOf(SchoolEntityUtils.getSchoolEntity().getMainColor()));
        tiAccount.setCompoundDrawablesWithIntrinsicBounds(accountDrawable, null, null, null);

        Drawable pwdDrawable = ContextCompat.getDrawable(context, R.mipmap.mobile_campus_login_password).mutate();
        pwdDrawable = DrawableCompat.wrap(pwdDrawable);
        DrawableCompat.setTintList(pwdDrawable, ColorStateList.valueOf(SchoolEntityUtils.getSchoolEntity().getMainColor()));
        tiPwd.setCompoundDrawablesWithIntrinsicBounds(pwdDrawable, null, null, null);

        Drawable selectedDrawable = ContextCompat.getDrawable(context, R.mipmap.mobile_campus_privacy_selected).mutate();
        selectedDrawable = DrawableCompat.wrap(selectedDrawable);
        DrawableCompat.setTintList(selectedDrawable, ColorStateList.valueOf(SchoolEntityUtils.getSchoolEntity().getMainColor()));
        final Drawable finalSelectedDrawable = selectedDrawable;

        // Only the selected checkbox image gets the main color; the not-selected image keeps its
        // own colors.
        Drawable notSelectedDrawable = ContextCompat.getDrawable(context, R.mipmap.mobile_campus_privacy_not_selected).mutate();
        notSelectedDrawable = DrawableCompat.wrap(notSelectedDrawable);
        final Drawable finalNotSelectedDrawable = notSelectedDrawable;
        // The listener is replaced each time the style is applied, so it always holds the
        // drawables tinted with the latest main color. The checkbox image is swapped only when its
        // checked state changes.
        cb_privacy_policy_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrivacyPreferences.setPrivacyAgreed(isChecked);
                if (isChecked) {
                    cb_privacy_policy_agree.setButtonDrawable(finalSelectedDrawable);
                } else {
                    cb_privacy_policy_agree.setButtonDrawable(finalNotSelectedDrawable);
                }
            }
        });
    }

    /**
     * Reads loginMode (0 for account, 1 for phone) and sets which inputs are visible and how the
     * three buttons look. Any other value changes nothing.
     */
    private void switchLoginMode() {
        //控制用户名和手机号输入框显示隐藏
        if (loginMode == 0) {
            llAccountLayout.setVisibility(View.VISIBLE);
            etPhone.setVisibility(View.GONE);
        } else if (loginMode == 1) {
            llAccountLayout.setVisibility(View.GONE);
            etPhone.setVisibility(View.VISIBLE);
        }
        //切换登录按钮
        if (loginMode == 0) {
            // A 1024 dp corner radius is far larger than the button height, which gives rounded
            // pill ends. These drawables use the fixed primary color resource, so after a mode
            // switch the login button no longer shows the school color set by applySchoolStyle.
            Drawable loginDrawable = new DrawableCreator.Builder().setCornersRadius(DensityUtil2.dpToPx(context, 1024)).
                    setSolidColor(getResources().getColor(R.color.mobile_campus_primary_color)).build();
            tvLogin.setTextColor(getResources().getColor(R.color.white));
            tvLogin.setBackground(loginDrawable);
            tvLogin.setText("登录");

            Drawable outlineDrawable = new DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil2.dpToPx(context, 1024))
                    .setSolidColor(getResources().getColor(R.color.white))
                    .setStrokeWidth(DensityUtil2.dpToPx(context, 1))
                    .setStrokeColor(getResources().getColor(R.color.mobile_campus_primary_color))
                    .build();
            tvPhoneLogin.setBackground(outlineDrawable);
            tvFinish.setBackground(outlineDrawable);
            tvPhoneLogin.setText("手机号登录");
        } else if (loginMode == 1) {
            Drawable loginDrawable = new DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil2.dpToPx(context, 1024))
                    .setSolidColor(getResources().getColor(R.color.white))
                    .setStrokeWidth(DensityUtil2.dpToPx(context, 1))
                    .setStrokeColor(getResources().getColor(R.color.mobile_campus_primary_color))
                    .build();
            tvLogin.setTextColor(getResources().getColor(R.color.mobile_campus_primary_color));
            tvLogin.setBackground(loginDrawable);
            // In phone mode the main button reads "Next", because it only checks the number and
            // opens the SMS verify screen.
            tvLogin.setText("下一步");

            Drawable outlineDrawable = new DrawableCreator.Builder().setCornersRadius(DensityUtil2.dpToPx(context, 1024)).
                    setSolidColor(getResources().getColor(R.color.color_phone_login)).build();
            tvPhoneLogin.setBackground(outlineDrawable);
            tvFinish.setBackground(outlineDrawable);
            tvPhoneLogin.setText("使用账号登录");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mobile_campus_activity_login_new;
    }

    /**
     * Code 29 logs the current session user into the main screen after a short loading pause. Code
     * 3 starts a countdown whose length in seconds is carried in the event data. All other codes
     * are passed to the base class only.
     */
    @Override
    public void onEventBusReceived(EventBusBean eventBean) {
        super.onEventBusReceived(eventBean);
        switch (eventBean.getCode()) {
            case 29:
                DialogUtil.showLoading(getActivityContext());
                // After 1500 ms the loading is dismissed, the current user's id is saved,
                // login-time setup runs, the main screen opens and all activities are finished.
                // This is the same finish as the verified path in checkDeviceVerify.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.dismissLoading();
                        LoginAccountStore.saveUserId(SessionManager.getCurrentUser().getUserId());
                        ((BaseApplication) BaselibarayApplication.getApplication()).initAtLogin();
                        openActivityByName(context, AppConstants.MAIN, null);

                        BaselibarayApplication.getApplication().finishAllActivities();
                    }
                }, 1500);
                break;
            case 3:
                // The payload must be an Integer, since the cast unboxes it. It is a number of
                // seconds, so 60 becomes a 60000 ms countdown.
                int frequency = (int) eventBean.getData();
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                // Each tick, about once per second, posts code 1 with the whole seconds left. For
                // example, 59400 ms left posts 59. Code 2 is posted once the time runs out.
                countDownTimer = new CountDownTimer(frequency * 1000, 1000) {
                    @Override
                    public void onTick(long progress) {
                        EventBusUtil.post(1, progress / 1000);
                    }

                    @Override
                    public void onFinish() {
                        EventBusUtil.post(2, null);
                    }
                };
                countDownTimer.start();
                break;
            default:
                break;
        }

    }

    /**
     * Only successful results are handled. Request code 110 is the school picker that the switch
     * entry in initData opens, so the new school is reloaded and applied.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case 110:
                switchSchool = true;
                SchoolEntityUtils.reloadSchool();
                applySchoolStyle();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (deviceVerifyDialog != null && deviceVerifyDialog.isShowing())
            deviceVerifyDialog.dismiss();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public String getPageName() {
        return "login";
    }

    /**
     * Runs on every start, including a return from another screen. It fills the account field with
     * the last saved account and puts the cursor at its end, or empties the field when nothing is
     * saved.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (tiAccount != null) {
            //如果输入框的内容不为空则设置
            if (!TextUtils.isEmpty(LoginAccountStore.getLastAccount())) {
                tiAccount.setText(LoginAccountStore.getLastAccount());
                tiAccount.setSelection(LoginAccountStore.getLastAccount().length());
            } else {
                tiAccount.setText("");
            }
        }
    }

    @Override
    public boolean shouldInterceptIntent(Intent intent) {
        return true;
    }

    /**
     * Attaches all listeners and the login callback. It uses views and services created in
     * initViews, so it must run after that method.
     */
    @Override
    public void initData() {
        //问答跳转
        robotImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a fixed web page with an empty title.
                AppJumpUtil.openUrl((BaseActivity) context, "", "https://www.aixiaoduo.com/c/index.html?" +
                        "src=458&key=YOUR_KEY&channel_id=925");
            }
        });
        //按钮切换密码可见状态
        eyesImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state means the password is currently shown. A tap switches to the
                // closed eye and masked text, or to the open eye tinted with the main color and
                // plain text, and then flips the selected state.
                boolean isPasswordVisjble = eyesImage.isSelected();
                if (isPasswordVisjble) {
                    eyesImage.setImageResource(R.mipmap.eyes_status_close);
                } else {
                    Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.eyes_status_open).mutate();
                    drawable = DrawableCompat.wrap(drawable);
                    DrawableCompat.setTintList(drawable, ColorStateList.valueOf(SchoolEntityUtils.getSchoolEntity().getMainColor()));
                    eyesImage.setImageDrawable(drawable);
                }
                tiPwd.setTransformationMethod(isPasswordVisjble ?
                        PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
                // The cursor is moved back to the end after the text is shown in the new form.
                tiPwd.setSelection(tiPwd.getText().length());
                eyesImage.setSelected(!isPasswordVisjble);
            }
        });
        //切换学校
        if (AppConfig.SCHOOL_SWITCH_ENABLED) {
            tv_switch.setOnClickListener(new OnViewClickListener() {
                @Override
                protected void onViewClick(View view) {
                    // The cached school and the login helper state are cleared before the picker
                    // opens. The result arrives in onActivityResult under request code 110.
                    schoolService.clearSchoolCache();
                    LoginHelper.reset();
                    IntentUtil.startActivityForResultByName((Activity) context, AppConstants.SELECT_SCHOOL, null, 110);
                }
            });

        }

        KeyboardWatcher.watch(login_kicklogin_rl, new KeyboardWatcher.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardChanged(boolean isShow) {
                ObjectAnimator objectAnimator;

                if (isShow) {
                    // When the keyboard shows, the page moves up by a third of the top area plus
                    // 15 dp, animated over 300 ms. For example, a 600 px top area at density 3
                    // gives -(200 + 45) = -245 px. The third uses integer division, so 601 px also
                    // gives 200. When the keyboard hides, the page returns to 0.
                    objectAnimator = ObjectAnimator.ofFloat(login_kicklogin_rl, "translationY", new float[]{-layoutTop.getMeasuredHeight() / 3 - DensityUtil2.dpToPx(context, 15)});
                    objectAnimator.setDuration(300);
                    objectAnimator.start();
                } else {
                    objectAnimator = ObjectAnimator.ofFloat(login_kicklogin_rl, "translationY", new float[]{0f});
                    objectAnimator.setDuration(300);
                    objectAnimator.start();
                }
            }
        });

        // Receives the result of loginService.login. The loading dialog shown at the start is
        // dismissed in onFinish, and a failure shows the server message as a toast.
        loginService.setLoginCallback(new ActivityProgressCallback(UserEntity.class) {
            @Override
            public void onWarning(String msg) {

            }

            @Override
            public void onStart(Object extrasInfo) {
                super.onStart(extrasInfo);
                DialogUtil.showLoading(context, false);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFinish(Object extrasInfo) {
                DialogUtil.dismissLoading();
            }

            @Override
            public void onClearPassword() {
                tiPwd.setText("");
            }

            @Override
            public void showMessage(String msg) {
                showToast(msg);
            }

            @Override
            public void onFailure(String code, String msg, String objJson, Object extrasInfo) {
                showMessage(msg);
            }

            @Override
            public void onSuccess(String code, String msg, String objJson, final UserEntity userInfo, Object extrasInfo) {
                final String isLoginBindMobile = userInfo.getIsLoginBindPhone();

                boolean hasPhone = userInfo.isHasPhone();
                if (!hasPhone && ("1".equals(isLoginBindMobile) || "2".equals(isLoginBindMobile))) {
                    boolean bindPhoneType = userInfo.isLoginBindPhoneTips();
                    // When the tips flag is set, a dialog that cannot be cancelled asks the user
                    // to bind a phone first. Otherwise the binding screen opens directly with the
                    // same bundle.
                    if (bindPhoneType) {
                        ConfirmDialog dialog = new ConfirmDialog(getActivityContext(), "", "请绑定手机号",
                                "", "确定", new ConfirmDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(ConfirmDialog dialog) {
                                Bundle bundle = new Bundle();
                                bundle.putString("bindPhoneState", isLoginBindMobile);
                                bundle.putBoolean("needSmsVertify", true);
                                bundle.putBoolean("hasBindPhone", false);
                                bundle.putString("userInfoJson", new Gson().toJson(userInfo));
                                openActivityByName(getActivityContext(), AppConstants.BIND_PHONE, bundle);
                            }
                        });
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                        dialog.show();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("bindPhoneState", isLoginBindMobile);
                        bundle.putBoolean("needSmsVertify", true);
                        bundle.putBoolean("hasBindPhone", false);
                        bundle.putString("userInfoJson", new Gson().toJson(userInfo));
                        openActivityByName(getActivityContext(), AppConstants.BIND_PHONE, bundle);
                    }
                } else if (userInfo.isIs_cas_bind_device()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("jsonStr", new Gson().toJson(userInfo));
                    // The target screen's class name comes from a string resource, and the user
                    // travels as JSON under "jsonStr".
                    IntentUtil.startActivity(getString(R.string.mobile_campus_bind_device_for_cdjs), bundle);
                } else {
                    AppLogger.log("登录信息", userInfo);
                    //账号安全
                    if (!TextUtils.isEmpty(userInfo.getUpdateSecret_url())) {
                        // The button is shown unless the switch is empty or "0". For example, null
                        // and "0" give false, while "1" gives true.
                        final String isforce_update = userInfo.getButtonSwitch();
                        AppJumpUtil.openWebPageWithButton((BaseActivity) context, "", userInfo.getUpdateSecret_url(), !(
                                TextUtils.isEmpty(isforce_update) || "0".equals(isforce_update)));
                    } else if (!TextUtils.isEmpty(userInfo.getVerifyPhone())) {
                        DeviceChangeDialog changeDialog = new DeviceChangeDialog(getActivityContext());
                        changeDialog.setOnConfirmListener(new DeviceChangeDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(Dialog dialog) {
                                final Bundle bundle = new Bundle();
                                bundle.putString("phone", userInfo.getVerifyPhone());
                                // The device-change screen gets the verify phone, a 90-second
                                // resend interval and a request to send an SMS.
                                bundle.putInt("timeSpace", 90);
                                bundle.putBoolean("isSendSms", true);
                                bundle.putString("userId", userInfo.getUserId());
                                openActivityByName(context, AppConstants.DEVICE_CHANGE_VERIFY, bundle);
                            }
                        });
                        changeDialog.show();
                    } else { // 正常登录
                        // A response without a session key stops the login here and asks the user
                        // to update the app.
                        if (TextUtils.isEmpty(userInfo.getSession_key())) {
                            showToast("请更新到最新版本");
                        } else {
                            UmengPushHelper.registerPush(BaselibarayApplication.getApplication(), userInfo.getUserId());
                            // The switch is a string resource that must equal exactly "true". The
                            // user is saved first, so the binding check and the device check read
                            // userInfo.
                            boolean checkDeviceVerify = BaselibarayApplication.getApplication().getResources().getString(R.string.switch_device_verify).equals("true");
                            // With the switch on, a user without a bound mobile goes straight to
                            // the main screen, and a user with one goes through checkDeviceVerify.
                            // With the switch off, the user is saved and the main screen opens,
                            // the same as the no-mobile path.
                            if (checkDeviceVerify) {
                                SessionManager.updateUserInfo(userInfo);
                                if (TextUtils.isEmpty(SessionManager.getCurrentUser().getBindMobile())) { // 没有绑定手机号
                                    LoginAccountStore.saveUserId(userInfo.getUserId());
                                    ((BaseApplication) BaselibarayApplication.getApplication()).initAtLogin();
                                    openActivityByName(context, AppConstants.MAIN, null);
                                    BaselibarayApplication.getApplication().finishAllActivities();
                                } else {
                                    checkDeviceVerify();
                                }
                            } else {
                                SessionManager.updateUserInfo(userInfo);
                                LoginAccountStore.saveUserId(userInfo.getUserId());
                                ((BaseApplication) BaselibarayApplication.getApplication()).initAtLogin();
                                openActivityByName(context, AppConstants.MAIN, null);
                                BaselibarayApplication.getApplication().finishAllActivities();
                            }
                        }
                    }
                }
            }
        });

        // Opens the tourist home and finishes only this screen, unlike the login routes, which
        // finish all activities.
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                openActivityByName(context, AppConstants.TOURIST_HOME, null);
                finish();
            }
        });

        // Hides the keyboard, then checks the input for the current mode. The account and password
        // must both be non-empty, or the trimmed phone must be present and pass
        // StringUtil.isPhoneNumber. These checks come before the agreement check, so input errors
        // are reported first.
        tvLogin.setOnClickListener(new OnViewClickListener() {
            @Override
            protected void onViewClick(final View v) {
                DialogUtil.hideSoftInput(getActivityContext());
                if (loginMode == 0) {
                    String account = getTextViewValue(tiAccount);
                    String pwd = getTextViewValue(tiPwd);
                    if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
                        showShortToast(getString(R.string.username_and_password_are_not_allowed_to_be_empty), 0);
                        return;
                    }
                } else if (loginMode == 1) {
                    String phone = etPhone.getText().toString().trim();
                    //判断账号是否为空
                    if (TextUtils.isEmpty(phone)) {
                        showToast("请输入您的手机号");
                        return;
                    } else if (!StringUtil.isPhoneNumber(phone)) {
                        showToast("手机号格式不对");
                        return;
                    }
                }
                // Nothing is sent until the privacy agreement box is checked. Then mode 0 logs in
                // with the account and mode 1 checks the phone number.
                if (cb_privacy_policy_agree.isChecked()) {
                    if (loginMode == 0) {
                        loginWithAccount();
                    } else if (loginMode == 1) {
                        sendSmsCode();
                    }
                } else {
                    showToast("请先阅读并同意协议");
                }
            }
        });

        tvPhoneLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // loginMode starts at 0, so the first tap switches to phone mode and the next tap
                // switches back.
                loginMode = loginMode == 0 ? 1 : 0;
                switchLoginMode();
            }
        });

        tv_privacy_policy.setOnClickListener(new OnViewClickListener() {
            @Override
            protected void onViewClick(final View v) {
                // The full address is the school base URL joined directly to the policy path, with
                // no separator added, so one of the two must carry the slash. The service
                // agreement below is built the same way.
                String schoolUrl = SchoolConfigManager.getSchool().getSchoolUrl();
                String schoolPrivacyPolicy = SchoolConfigManager.getSchool().getPrivacyPolicy();
                AppJumpUtil.openUrl((BaseActivity) context, "隐私政策", schoolUrl + schoolPrivacyPolicy);
            }
        });

        tv_service_policy.setOnClickListener(new OnViewClickListener() {
            @Override
            protected void onViewClick(final View v) {
                String schoolUrl = SchoolConfigManager.getSchool().getSchoolUrl();
                String schoolServicePolicy = SchoolConfigManager.getSchool().getServicePolicy();
                AppJumpUtil.openUrl((BaseActivity) context, "服务协议", schoolUrl + schoolServicePolicy);
            }
        });
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the agreement text flips the checkbox, which triggers its listener to
                // save the choice and swap the image.
                boolean isCheck = cb_privacy_policy_agree.isChecked();
                cb_privacy_policy_agree.setChecked(!isCheck);
            }
        });
    }

    /**
     * 发送验证码
     */
    private void sendSmsCode() {
        // Checks the trimmed phone number with the server and does not itself send a code. On
        // success it opens the SMS verify screen with the phone, the resend interval and the send
        // permission returned by the server. The loading is dismissed both in onFinish and on
        // success, and a failure shows the server message.
        final String phone = etPhone.getText().toString().trim();
        DialogUtil.showLoading(context);
        phoneCheckService.checkPhone(phone, new JsonCallback<CheckPhoneBean>(CheckPhoneBean.class) {
            @Override
            public void onFinish(Object extrasInfo) {
                DialogUtil.dismissLoading();
            }

            @Override
            public void onFailure(String code, String msg, String objJson, Object extrasInfo) {
                showToast(msg);
            }

            @Override
            public void onSuccess(String code, String msg, String dataStr, CheckPhoneBean checkPhoneBean, Object extrasInfo) {
                DialogUtil.dismissLoading();
                final Bundle bundle = new Bundle();
                bundle.putString("phone", phone);
                bundle.putInt("timeSpace", checkPhoneBean.getTimeFrequency());
                bundle.putBoolean("isSendSms", checkPhoneBean.isCanSendSms());
                openActivityByName(context, AppConstants.SMS_VERIFY, bundle);
            }
        });
    }

    private void loginWithAccount() {
        // Reads the inputs, hides the keyboard, shows a loading dialog that cannot be cancelled,
        // and records a "login_number" event in both analytics helpers before sending the login.
        // The result arrives in the callback registered in initData.
        final String account = getTextViewValue(tiAccount);
        final String pwd = getTextViewValue(tiPwd);
        dismissKeyboard();
        DialogUtil.showLoading(context, false);
        AnalyticsHelper.onEvent(context, "login_number");
        StatisticsTracker.track("login_number");
        loginService.login(account, pwd);
    }

    /**
     * 隐藏软键盘
     */
    private void dismissKeyboard() {
        DialogUtil.hideSoftInput(context);
    }

}
