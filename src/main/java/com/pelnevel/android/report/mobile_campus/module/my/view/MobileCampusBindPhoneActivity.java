/*
 * Confirms a phone number with an SMS code, then either saves it as the account phone or binds it
 * and registers this device. The intent supplies the phone and an optional validation value that
 * switches the page into device verification. It also supplies justBindPhone, isCircle and
 * optional user JSON that currentUser prefers over the session user. initViews sends the first
 * code at once, and the next button checks the entered code. A correct code goes to bindPhone,
 * which either calls saveBoundPhone or binds through bindPhoneRequest and then checkBind. After
 * each successful send, resendTimer keeps the resend link disabled for two minutes.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalimao.corelibrary.VerificationCodeInput;
import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.AppConstants;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.entity.PhoneStatus;
import com.pelnevel.android.lyyd.report.baseapp.core.data.cache.user.account.LoginAccountStore;
import com.pelnevel.android.lyyd.report.baseapp.core.data.local.school.config.SchoolConfigManager;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionManager;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DialogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.NetworkUtil;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.report.mobile_campus.base.store.DeviceBindStore;
import com.pelnevel.android.report.mobile_campus.module.common.request.BindCheckRequest;
import com.pelnevel.android.report.mobile_campus.module.common.request.PhoneBindRequest;
import com.pelnevel.android.report.mobile_campus.module.common.request.SavePhoneRequest;
import com.pelnevel.android.report.mobile_campus.module.common.request.VerifyCodeRequest;
import com.pelnevel.android.report.mobile_campus.module.launch.widget.MVerificationCodeInputView;
import com.pelnevel.android.report.mobile_campus.module.my.entity.SavePhoneResult;

public class MobileCampusBindPhoneActivity extends BaseActivityEx {
    private TextView phoneView;
    private TextView getCodeView;
    private TextView nextView;
    private MVerificationCodeInputView codeInput;

    /**
     * phone and validation come from the intent; verifyCode is set only when the code boxes are
     * all filled, and stays null until then.
     */
    private String phone, validation, verifyCode;
    /**
     * Raw user JSON from the intent; besides supplying userEntity, its presence makes
     * saveBoundPhone also post event 29.
     */
    String userInfoJson;
    private CountDownTimer resendTimer;
    /**
     * One request object serves both sending and checking codes; each use sets its own callback
     * right before the call, so the callback in force belongs to the latest call.
     */
    private VerifyCodeRequest sendCodeRequest;
    private PhoneBindRequest bindPhoneRequest;
    private BindCheckRequest bindCheckRequest;
    /**
     * 2 × 60 × 1000 = 120000 ms between allowed resends.
     */
    private final long resendIntervalMillis = 2 * 60 * 1000L;

    /**
     * True sends the number through saveBoundPhone; false binds it and then registers the device.
     */
    private boolean justBindPhone = false;
    private boolean isCircle = false;

    /**
     * Parsed from userInfoJson; stays null when that extra is absent, and currentUser then reads
     * the session.
     */
    UserEntity userEntity;

    /**
     * The user handed over in "userInfoJson" when there is one, else the session user.
     */
    private UserEntity currentUser() {
        return userEntity != null ? userEntity : SessionManager.getCurrentUser();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mobile_campus_activity_bind_phone;
    }

    @Override
    public void initViews() {
        phoneView = (TextView) findViewTyped(R.id.tvPhone);
        getCodeView = (TextView) findViewTyped(R.id.tvCode);
        nextView = (TextView) findViewTyped(R.id.tvNext);
        codeInput = (MVerificationCodeInputView) findViewTyped(R.id.codeInput);
        // Schools other than this id keep the input widget's own box count.
        String id = SchoolConfigManager.getInstance().getSchoolId();
        if ("GXMD".equals(id))
            codeInput.setBox(6);//该学校使用6位验证码
        phoneView.setText("+86 " + phone);
        // Built once here and restarted on each successful send; onFinish re-enables the link with
        // the "get again" text.
        resendTimer = new CountDownTimer(resendIntervalMillis, 1000L) {
            @Override
            public void onFinish() {
                getCodeView.setText(getString(R.string.get_again));
                getCodeView.setEnabled(true);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Seconds are truncated: 119500 ms shows "已发送(119s)".
                getCodeView.setText("已发送("+(millisUntilFinished/1000L)+"s)");
            }
        };
        sendCodeRequest = new VerifyCodeRequest();
        bindPhoneRequest = new PhoneBindRequest();
        bindCheckRequest = new BindCheckRequest();
        // Sends the first code as soon as the page is built, so the user does not have to tap to
        // get it.
        sendVerifyCode();
    }

    @Override
    public boolean shouldInterceptIntent(Intent intent) {
        phone = intent.getStringExtra("phone");
        validation = intent.getStringExtra("validation");
        justBindPhone = intent.getBooleanExtra("justBindPhone", false);
        isCircle = intent.getBooleanExtra("isCircle", false);
        userInfoJson = intent.getStringExtra("userInfoJson");
        // Gson gives null for a missing extra, so currentUser falls back to the session user.
        userEntity = new Gson().fromJson(userInfoJson, UserEntity.class);
        if (userEntity != null) {
            // The login hands its user on unsaved; saved, it gives this page's requests its session.
            SessionManager.updateUserInfo(userEntity);
        }
        return true;
    }

    @Override
    public void setupToolbar(ToolbarHelper helper) {
        super.setupToolbar(helper);
        // Any non-empty validation extra marks device verification and changes the title; it also
        // changes the code purpose and checkBind.
        if (!TextUtils.isEmpty(validation)) {
            helper.setTitle("设备验证");
        } else {
            helper.setTitle("绑定手机号");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // resendTimer is built in initViews; cancelling it stops ticks that would otherwise update
        // a destroyed page.
        resendTimer.cancel();
    }

    @Override
    public void initData() {
        getCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendVerifyCode();
            }
        });
        nextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog shows before the request; the callback's onStart shows it
                // again, and onFinish dismisses it.
                DialogUtil.showLoading(context, true);
                sendCodeRequest.setCallback(new JsonCallback<String>(String.class) {
                    @Override
                    public void onFinish(Object data) {
                        DialogUtil.dismissLoading();
                    }

                    @Override
                    public void onStart(Object tag) {
                        DialogUtil.showLoading(context, true);
                    }

                    @Override
                    public void onFailure(String code, String message, String executeTime, Object tag) {
                        showToast(message);
                    }

                    @Override
                    public void onSuccess(String code, String message, String executeTime, String t, Object tag) {
                        bindPhone();
                    }
                }).checkCode(currentUser().getUserId(), phone, verifyCode, isCircle);
            }
        });
        codeInput.setOnCompleteListener(new VerificationCodeInput.Listener() {
            @Override
            public void onComplete(String content) {
                // The next button becomes usable only after a complete code, so the check never
                // runs with verifyCode unset by this listener.
                nextView.setEnabled(true);
                verifyCode = content;
                // Posted with zero delay so the input is enabled again after this completion
                // callback has returned.
                postDelayedOnContent(new Runnable() {
                    @Override
                    public void run() {
                        codeInput.setEnabled(true);
                    }
                }, 0);
            }
        });
    }

    /**
     * 获取验证码
     */
    private void sendVerifyCode() {
        // Taken from currentUser, so a user handed in by the login is used before the session
        // user.
        String userId = currentUser().getUserId();
        sendCodeRequest.setCallback(new JsonCallback<String>(String.class) {
            @Override
            public void onFinish(Object data) {
                DialogUtil.dismissLoading();
            }

            @Override
            public void onStart(Object tag) {
                DialogUtil.showLoading(context, false);
            }

            @Override
            public void onFailure(String code, String message, String executeTime, Object tag) {
                showToast(message);
                getCodeView.setEnabled(true);
            }

            @Override
            public void onSuccess(String code, String message, String executeTime, String t, Object tag) {
                // Resend stays disabled until the timer's onFinish; on failure it is enabled again
                // at once.
                getCodeView.setEnabled(false);
                codeInput.setEnabled(true);
                resendTimer.start();
            }
        }).sendCode(TextUtils.isEmpty(userId) ? "" : userId, phone, TextUtils.isEmpty(validation) ? "1" : "4", isCircle);
    }

    /**
     * 绑定
     */
    private void bindPhone() {
        // The justBindPhone path stores the number only; the other path also registers this device
        // afterwards.
        if (justBindPhone) {
            saveBoundPhone();
        } else {
            bindPhoneRequest.setCallback(new JsonCallback<String>(String.class) {
                @Override
                public void onFinish(Object data) {
                    DialogUtil.dismissLoading();
                }

                @Override
                public void onStart(Object tag) {
                    DialogUtil.showLoading(context, false);
                }

                @Override
                public void onFailure(String code, String message, String executeTime, Object tag) {
                    showToast(message);
                }

                @Override
                public void onSuccess(String code, String message, String executeTime, String t, Object tag) {
                    // Updates the cached user and the global phone status so other pages see a
                    // bound phone without reloading.
                    UserEntity userEntity = currentUser();
                    userEntity.setBindMobile(phone);
                    SessionManager.updateUserInfo(userEntity);
                    PhoneStatus phoneStatus = GlobalParamInfo.getInstance().getPhoneStatus();
                    if (phoneStatus != null) {
                        phoneStatus.hasPhone = true;
                    }
                    // Device registration only starts after the phone bind succeeds.
                    checkBind();
                }
            }).bindPhone(currentUser().getUserId(), phone);
        }
    }

    /**
     * Registers this device's id and info with the account; the Boolean in the response decides
     * success, and a false result keeps the page open with a toast.
     */
    private void checkBind() {
        //添加当前设备信息到账号信息中
        bindCheckRequest.setCallback(new JsonCallback<Boolean>(Boolean.class) {

            @Override
            public void onFailure(String errCode, String errMsg, String requestTime, Object tag) {
                showToast(errMsg);
            }

            @Override
            public void onSuccess(String code, String message, String responseTime, Boolean bool, Object tag) {
                if (bool) {
                    // Only in device verification mode is the device marked bound and the login
                    // finished as after a verified device; in both modes this page then closes.
                    if (!TextUtils.isEmpty(validation)) {
                        // Marks the device as bound and saves the user id before the login setup
                        // runs, then opens MAIN and closes every activity.
                        DeviceBindStore.setDeviceBound(true);
                        LoginAccountStore.saveUserId(currentUser().getUserId());
                        ((BaseApplication) BaselibarayApplication.getApplication()).initAtLogin();
                        openActivityByName(context, AppConstants.MAIN, null);
                        BaselibarayApplication.getApplication().finishAllActivities();
                    }
                    finish();
                } else {
                    showToast("绑定设备失败");
                }
            }
        }).bindDevice(NetworkUtil.getDeviceId(), NetworkUtil.getDeviceInfo());
    }

    /**
     * 保存手机号到后台
     */
    private void saveBoundPhone() {
        new SavePhoneRequest().setCallback(new com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback<SavePhoneResult>(SavePhoneResult.class) {
            @Override
            public void onFinish(Object data) {
                DialogUtil.dismissLoading();
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                DialogUtil.showLoading(context, false);
            }

            @Override
            public void onFailure(String errCode, String errMsg, String requestTime, Object tag) {
                ToastUtil2.show(context, errMsg);
            }

            @Override
            public void onSuccess(String code, String resMessage, String responseTime, SavePhoneResult fre, Object tag) {
                // The response code "0" alone counts as success; any other code shows the
                // phone-format error.
                if ("0".equals(code)) {
                    ToastUtil2.show(context, "绑定手机成功！");
                    UserEntity userEntity = currentUser();
                    userEntity.setBindMobile(phone);
                    SessionManager.updateUserInfo(userEntity);
                    PhoneStatus phoneStatus = GlobalParamInfo.getInstance().getPhoneStatus();
                    if (phoneStatus != null) {
                        phoneStatus.hasPhone = true;
                    }
                    // The result is set before finish() so the caller receives RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                    // When user JSON came in, event 29 is also posted through EventBusUtil; the
                    // second finish() repeats the earlier call.
                    if (userInfoJson != null) {
                        EventBusUtil.post(29, null);
                        finish();
                    }

                } else {
                    ToastUtil2.show(context, "手机号码格式错误");
                }
            }

        }).savePhone(currentUser().getUserId(), currentUser().getUserType(),
                phone);
    }
}
