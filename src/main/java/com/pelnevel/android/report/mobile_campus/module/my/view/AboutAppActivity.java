/*
 * Shows the about screen: the app version, and either a logo or an alternate content block
 * depending on the configured school. It also shows an account-cancellation button, which is
 * looked up only when the config flag is on and displayed only while the user is logged in.
 * initData wires that button to a confirmation dialog, and confirming sends a cancel-account
 * request. When the reply reports success, the activity sends a logout-log request for the current
 * user and, when that call finishes, asks the application to log the user out. initData attaches
 * the listener only if initViews has already found the button.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmDialog;
import com.pelnevel.android.lyyd.report.baseapp.core.config.app.AppConfig;
import com.pelnevel.android.lyyd.report.baseapp.core.data.local.school.config.SchoolConfigManager;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntityUtils;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.LifeManagerSession;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionManager;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.helper.click.ClickUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DialogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.NetworkUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmCallback;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.account.request.AccountRequest;
import com.pelnevel.android.report.mobile_campus.module.common.request.PhoneBindRequest;

/**
 * 关于我们
 */
public class AboutAppActivity extends BaseActivityEx {
    ImageView logoView;
    LinearLayout contentLayout;

    /**
     * Stays null when cancellation is disabled in config; initData checks for that before
     * attaching a listener.
     */
    private TextView logOffView;
    private PhoneBindRequest presenter;

    private void logout3() {
        // The loading indicator shown here is hidden in onFinish, so it is removed after both a
        // success reply and a failure reply.
        DialogUtil.showLoading(context,false);
        presenter.cancelAccount(new JsonCallback<String>(String.class) {
            @Override
            public void onFinish(Object response) {
                DialogUtil.dismissLoading();
            }

            @Override
            public void onFailure(String code, String msg, String data, Object response) {
                // A failed request shows the server's message as a toast.
                ToastUtil2.showToast(context, msg);
            }

            @Override
            public void onSuccess(String code, String msg, String result,String data,Object response) {
                // Both checks must pass: a reply with code "0" but data "false" still shows the
                // failure toast.
                if("0".equals(code)&&"true".equals(data)){
                    ToastUtil2.showToast(context, "注销成功");
                    // Reports the logout for the session's current user id and type; the local
                    // logout itself happens in this callback's onFinish.
                    requestLogout(
                            SessionManager.getCurrentUser().getUserId(),
                            SessionManager.getCurrentUser().getUserType(), new JsonCallback<String>(String.class) {
                                @Override
                                public void onFinish(Object response) {
                                    // The application-level logout runs in onFinish, so it does
                                    // not depend on whether the logout report succeeded.
                                    super.onFinish(response);
                                    ((BaseApplication) BaselibarayApplication
                                            .getApplication())
                                            .logout(getActivityContext(), "", true);
                                }

                                @Override
                                public void onFailure(String code, String msg,
                                              String data, Object response) {
                                    super.onFailure(code, msg, data,response);
                                    // A failed logout report is only logged and is not shown to
                                    // the user.
                                    LogUtil.error(SettingActivity.class, msg);
                                }

                                @Override
                                public void onSuccess(String code, String msg, String result, String data,Object response) {
                                }
                            });
                }else{
                    ToastUtil2.showToast(context, "注销失败");
                }
            }
        }).execute();
    }

    /**
     * 注销登录日志
     */
    private void requestLogout(String userId, String userType,
                               JsonCallback<String> callback) {
        // Builds a new AccountRequest for each call and attaches the given callback before
        // sending.
        new AccountRequest().setCallback(callback).logout(userId, userType);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mobile_campus_about;
    }

    @Override
    public void initViews() {
        logoView = (ImageView) findViewTyped(R.id.ivImage);
        contentLayout = (LinearLayout) findViewTyped(R.id.llLayout);
        TextView appVersionView = (TextView) findViewTyped(R.id.about_app_tv_app_version);

        // The button is looked up only under this flag, so logOffView stays null when cancellation
        // is disabled.
        if (AppConfig.LOG_OFF_ENABLED) {
            logOffView = (TextView) findViewTyped(R.id.logOff);
            logOffView.setVisibility(AppConfig.LOG_OFF_ENABLED && LifeManagerSession.isLoggedIn() ? View.VISIBLE : View.GONE);
            // Tinted with the school's main color.
            logOffView.setBackgroundColor(SchoolEntityUtils.getSchoolEntity().getMainColor());
        }

        // Created here and released in onDestroy; logout3 uses it, so it must exist before the
        // button can be tapped.
        presenter = new PhoneBindRequest();

        // Produces text of the form V<versionName>_<versionCode>, for example V3.2.1_45.
        appVersionView.setText("V" + NetworkUtil.getAppVersionName() + "_" + NetworkUtil.getAppVersionCode(context));
        String schoolId = SchoolConfigManager.getSchoolConfig().getSchoolId();
        // For this one school id the logo is hidden and the content layout is shown; every other
        // school gets the reverse.
        logoView.setVisibility("HJJGC".equals(schoolId) ? View.GONE : View.VISIBLE);
        contentLayout.setVisibility("HJJGC".equals(schoolId) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setupToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("关于我们");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the request object after the base class teardown.
        presenter.destroy();
    }

    @Override
    public void initData() {
        if (logOffView != null) {
            logOffView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(context, new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            // A confirm that ClickUtils reports as a fast repeat is ignored, so a
                            // quick double tap does not start two cancellation requests.
                            if (ClickUtils.isFastClick()) {
                                return;
                            }
                            logout3();
                        }
                    });
                    confirmDialog.setTitleText(getString(R.string.mobile_campus_logoff_title));
                    // The message resource is formatted with the school's name.
                    confirmDialog.setMessageText(getString(R.string.mobile_campus_logoff_message,
                            SchoolEntityUtils.getSchoolEntity().getSchoolName()));
                    confirmDialog.setConfirmText("确认注销");
                    confirmDialog.show();
                }
            });
        }
    }

    @Override
    public String getPageName() {
        return "about";
    }

    @Override
    public boolean shouldInterceptIntent(Intent intent) {
        // Accepts every launch intent without reading any extras.
        return true;
    }
}
