/*
 * start uses the calling activity as context, or the application context with
 * FLAG_ACTIVITY_NEW_TASK when there is none. The mode is read in shouldInterceptIntent, which runs
 * before initViews, so the hint matches it. login checks both fields, saves them through
 * VpnAccountStore and calls the controller's connect. The submitted flag that login sets decides
 * in onDestroy whether the controller's in-progress state is cleared. The finish receiver is
 * registered in initViews and unregistered in onDestroy.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.vpn.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.module.vpn.VpnProvider;
import com.pelnevel.android.lyyd.report.baselibrary.framework.module.vpn.controller.BaseVpnController;
import com.pelnevel.android.lyyd.report.baselibrary.framework.module.vpn.storage.VpnAccountStore;

/**
 * VPN sign-in screen opened by the VPN controller: account and password (pre-filled from the
 * saved ones), sign-in hands them to the controller, which closes this screen through the
 * "android.vpn.operate.activity.finish" broadcast once its callbacks ran. In the prompt mode the
 * user may skip; in the forced mode the hint says the VPN is required.
 */
public class VpnOperateActivity extends BaseActivity {

    /**
     * Matched as this exact string by the filter registered in initViews; any broadcast with this
     * action closes the screen.
     */
    public static final String ACTION_FINISH = "android.vpn.operate.activity.finish";
    /**
     * Extra holding MODE_PROMPT or MODE_FORCE; a missing extra counts as MODE_PROMPT.
     */
    public static final String EXTRA_MODE = "vpn_mode";
    public static final int MODE_PROMPT = 0;
    public static final int MODE_FORCE = 1;

    private int mode;
    private EditText accountEdit;
    private EditText passwordEdit;
    private boolean submitted;

    /**
     * Only calls finish; the receiver and the controller state are dealt with in onDestroy.
     */
    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    public static void startPromptLogin(Activity activity) {
        start(activity, MODE_PROMPT);
    }

    public static void startForceLogin(Activity activity) {
        start(activity, MODE_FORCE);
    }

    private static void start(Activity activity, int mode) {
        // A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK to start an activity,
        // which is added just below in that case.
        Context context = activity != null ? activity : BaselibarayApplication.getApplication();
        Intent intent = new Intent(context, VpnOperateActivity.class);
        intent.putExtra(EXTRA_MODE, mode);
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.framework_activity_vpn_operate;
    }

    @Override
    public boolean shouldInterceptIntent(Intent intent) {
        // Always returns true; it is used only to read the mode before the views are built.
        mode = intent.getIntExtra(EXTRA_MODE, MODE_PROMPT);
        return true;
    }

    @Override
    public void setupToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle(getString(R.string.framework_vpn_title));
    }

    @Override
    public void initViews() {
        accountEdit = findViewTyped(R.id.vpn_account);
        passwordEdit = findViewTyped(R.id.vpn_password);
        TextView hintView = findViewTyped(R.id.vpn_hint);
        Button loginButton = findViewTyped(R.id.vpn_login);
        Button skipButton = findViewTyped(R.id.vpn_skip);
        // Both modes show the same skip button; only the hint text differs.
        hintView.setText(mode == MODE_FORCE ? R.string.framework_vpn_force_hint : R.string.framework_vpn_prompt_hint);
        String account = VpnAccountStore.getSavedAccount();
        String password = VpnAccountStore.getSavedPassword();
        accountEdit.setText(account == null ? "" : account);
        passwordEdit.setText(password == null ? "" : password);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registered once the views are set up; onDestroy undoes it.
        registerReceiver(finishReceiver, new IntentFilter(ACTION_FINISH));
    }

    private void login() {
        // The account is trimmed but the password is kept as typed, spaces included; if either is
        // empty, the method stops with a toast.
        String account = accountEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            showToast(getString(R.string.framework_vpn_input_required));
            return;
        }
        BaseVpnController controller = VpnProvider.getInstance();
        if (controller == null) {
            showToast(getString(R.string.framework_vpn_unavailable));
            return;
        }
        // Saved before connect is called, so the fields are pre-filled next time even if the
        // connection fails.
        VpnAccountStore.saveAccount(account);
        VpnAccountStore.savePassword(password);
        // Set before connect so onDestroy, which may follow the controller's finish broadcast,
        // leaves the in-progress state alone.
        submitted = true;
        controller.connect(account, password);
    }

    @Override
    protected void onDestroy() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, and the empty catch absorbs it.
            unregisterReceiver(finishReceiver);
        } catch (IllegalArgumentException ignored) {
        }
        // Leaving without signing in lets the controller open the screen again later.
        BaseVpnController controller = VpnProvider.getInstance();
        if (controller != null && !submitted) {
            controller.setInProgress(false);
        }
        super.onDestroy();
    }
}
