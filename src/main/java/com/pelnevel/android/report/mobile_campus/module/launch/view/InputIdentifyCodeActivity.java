/*
 * Logs a user in with a phone number and an SMS verification code. The phone number, the resend
 * interval and whether to send a code at once arrive as intent extras. In initViews, filling every
 * box of the code input submits the code through LoginModel, and sendIdentifyCode requests a new
 * code and starts a countdown. Event-bus messages with codes 1 and 2 update the resend button's
 * text and re-enable it. A successful login stores the user, session and push registration, closes
 * the open activities and opens the login-success page.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalimao.corelibrary.VerificationCodeInput;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.AppConstants;
import com.pelnevel.android.lyyd.report.baseapp.data.cache.local.preference.user.SchoolPreferences;
import com.pelnevel.android.lyyd.report.baseapp.core.data.cache.user.account.LoginAccountStore;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionManager;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.CountDownUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LoadingUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UserDataUtils;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.commond.umeng.UmengPushHelper;
import com.pelnevel.android.report.mobile_campus.module.account.model.LoginModel;
import com.pelnevel.android.report.mobile_campus.module.launch.widget.MVerificationCodeInputView;

public class InputIdentifyCodeActivity extends BaseActivityEx {
    private final long timeoutMillis = 90 * 1000;
    private TextView phoneText;
    private TextView codeButton;
    private TextView nextButton;
    private MVerificationCodeInputView codeInput;
    LoginModel loginModel;
    private String phone;
    private int timeSpaceSeconds;
    private boolean sendSms;

    @Override
    protected int getLayoutResId() {
        return R.layout.mobile_campus_activity_input_identify_code;
    }

    @Override
    public boolean shouldInterceptIntent(Intent intent) {
        // The extras are copied into fields that initViews, sendIdentifyCode and the login call
        // read. A missing timeSpace gives 90, and a missing isSendSms gives true, so by default a
        // code is requested as soon as the screen is set up.
        phone = intent.getStringExtra("phone");
        timeSpaceSeconds = intent.getIntExtra("timeSpace", 90);
        sendSms = intent.getBooleanExtra("isSendSms", true);
        return true;
    }

    @Override
    public void initViews() {
        loginModel = new LoginModel();

        phoneText = (TextView) findViewTyped(R.id.tvPhone);
        codeButton = (TextView) findViewTyped(R.id.tvCode);
        nextButton = (TextView) findViewTyped(R.id.tvNext);

        codeInput = (MVerificationCodeInputView) findViewTyped(R.id.codeInput);
        // Only the school with id GXMD switches the input to six boxes. Every other school keeps
        // the view's own box count.
        if ("GXMD".equals(SchoolPreferences.getSchool().getSchoolId())) {
            codeInput.setBox(6);
        }

        // The number is shown with a fixed +86 prefix, but the raw phone string is what goes into
        // the requests.
        phoneText.setText("+86 " + phone);
        codeInput.setOnCompleteListener(new VerificationCodeInput.Listener() {
            // Runs once every box is filled. Here content is the whole entered code, which is sent
            // together with the phone number.
            @Override public void onComplete(String content) {
                LoadingUtils.showLoading(context);

                loginModel.loginByIdentifyCode(phone, content, new JsonCallback<UserEntity>(UserEntity.class) {
                    @Override public void onFinish(Object tag) {
                        // Re-enables the input and hides the loading indicator. The failure branch
                        // only shows the server message, so the screen is put back in a usable
                        // state here.
                        codeInput.setEnabled(true);
                        LoadingUtils.dismissLoading();
                    }

                    @Override public void onFailure(String code, String message, String schoolName, Object tag) {
                        showToast(message);
                    }

                    @Override public void onSuccess(String code, String message, String schoolName, UserEntity bean, Object tag) {
                        LoadingUtils.dismissLoading();
                        // The login result is saved to user data, the session and the account
                        // store before the app-wide login setup and the push registration for this
                        // user id. Then all open activities are finished, and the login-success
                        // page is opened with no extras.
                        UserDataUtils.onLoginSuccess(bean.getSchoolId(), bean.getUserId());
                        SessionManager.updateUserInfo(bean);
                        LoginAccountStore.saveUserId(bean.getUserId());
                        ((BaseApplication) BaselibarayApplication.getApplication()).initAtLogin();
                        UmengPushHelper.registerPush(BaselibarayApplication.getApplication(), bean.getUserId());
                        BaselibarayApplication.getApplication().finishAllActivities();
                        openActivityByName(context, AppConstants.LOGIN_SUCCESS_PAGE, null);
                    }
                });
            }
        });

        // When isSendSms is false, no code is requested and the resend button starts disabled.
        // Only a code-2 event in onEventBusReceived enables it again.
        if (sendSms) {
            sendIdentifyCode();
        } else {
            codeButton.setEnabled(false);
        }
    }

    /**
     * Requests a code for the current phone and shows loading until the request finishes. A
     * failure only shows a toast and leaves the button as it was, so a tap can retry.
     */
    private void sendIdentifyCode() {
        LoadingUtils.showLoading(context);

        loginModel.requestIdentifyCode(phone, new JsonCallback<String>(String.class) {
            @Override public void onFinish(Object tag) {
                LoadingUtils.dismissLoading();
            }

            @Override public void onFailure(String code, String message, String schoolName, Object tag) {
                showToast(message);
            }

            @Override
            public void onSuccess(String code, String message, String schoolName, String bean, Object tag) {
                showToast("验证码发送成功");
                // The button stays disabled through the countdown. The countdown is started with
                // the interval in seconds, for example 90 when no timeSpace extra was given.
                codeButton.setEnabled(false);
                CountDownUtils.startCountDown(3,  timeSpaceSeconds);
            }
        });
    }
    @Override
    public void onEventBusReceived(EventBusBean event) {
        super.onEventBusReceived(event);
        // Code 1 carries the remaining count, which must be a Long or the cast fails, and shows it
        // as, for example, "45s后重发". Code 2 restores the resend label and enables the button.
        // Other codes are left to the base class.
        switch (event.getCode()) {
            case 1:
                long millisUntilFinished = (long) event.getData();
                codeButton.setText(millisUntilFinished + "s后重发");
                break;
            case 2:
                codeButton.setText(getString(R.string.get_again));
                codeButton.setEnabled(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // Each tap requests a fresh code. Because a successful send disables the button, repeated
        // requests are blocked until a code-2 event enables it again.
        codeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendIdentifyCode();
            }
        });
    }

    @Override
    public String getPageName() {
        return "";
    }
}
