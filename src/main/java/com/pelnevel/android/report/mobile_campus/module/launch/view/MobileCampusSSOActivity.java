/*
 * Runs single sign-on from the launching intent and reports its result in a dialog.
 * shouldInterceptIntent hands the intent to SsoLoginHelper. The helper's callback builds a dialog
 * that cannot be cancelled and shows the returned message. Confirming that dialog logs the user
 * out through the application object.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.view;

import android.content.Intent;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.core.business.base.callback.SsoCallback;
import com.pelnevel.android.lyyd.report.baseapp.core.ui.widget.dialog.SsoLoginDialog;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmCallback;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.common.login.SsoLoginHelper;

/**
 * SSO登录页面
 */
public class MobileCampusSSOActivity extends BaseActivityEx {

    /**
     * Kept in a field so onDestroy can dismiss it if it is still showing.
     */
    private SsoLoginDialog loginDialog;

    /**
     * 登录SSO
     */
    private void showSsoDialog(Intent intent) {
        SsoLoginHelper ssoLoginHelper = new SsoLoginHelper();
        // The dialog opens whenever onSsoResult is called, whatever the result, and shows errMsg
        // as its text.
        ssoLoginHelper.login(this, intent, new SsoCallback() {
            @Override
            public void onSsoResult(int picResId, String errMsg) {
                loginDialog = new SsoLoginDialog(context, errMsg, new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        BaseApplication application = (BaseApplication) BaselibarayApplication.getApplication();
                        // The application object must be a BaseApplication for this cast to
                        // succeed.
                        application.logout(getActivityContext(), "", true);
                    }
                });
                // The dialog can only be closed by confirming it, so the user cannot skip the
                // logout step.
                loginDialog.setCancelable(false);
                loginDialog.show();
            }
        });
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mobile_campus_sso;
    }

    /**
     * Login begins as soon as the intent arrives, before any view setup in initViews.
     */
    @Override
    public boolean shouldInterceptIntent(Intent intent) {
        showSsoDialog(intent);
        return true;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed here.
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
        }
    }
}
