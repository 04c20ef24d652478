/*
 * Handles the text returned by a QR scan. shouldInterceptIntent stores the "result" extra.
 * initViews then reads that text and depends on it having been stored first. Text containing one
 * of three known hosts opens the matching installed app and closes this page, or shows a toast if
 * the app is missing. Any other text shows the current account and a submit button. The click
 * listener set in initData sends the scan text through CampusState.requestScanLogin.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionManager;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DialogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.campus.state.CampusState;

import java.util.ArrayList;
import java.util.List;

public class ScanLoginActivity extends BaseActivityEx {
    /**
     * This view is looked up but never changed here.
     */
    private MultiStateView stateView;
    private TextView submitText;
    /**
     * Sends the login confirmation request and is released in onDestroy.
     */
    private CampusState loginPresenter;
    private View contentView2;
    /**
     * Raw scan text from the "result" extra; it picks the branch in initViews and is the argument
     * sent by confirmLogin.
     */
    private String scanResult;
    private TextView accountText;

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initViews() {
        stateView = (MultiStateView) findViewTyped(R.id.common_multi_state_view);
        submitText = (TextView) findViewTyped(R.id.tvSubmit);
        accountText = (TextView) findViewTyped(R.id.tv_account);
        contentView2 = findViewTyped(R.id.ll_content);
        loginPresenter = new CampusState();
        // Both the button and the account block start hidden, and only the plain login branch
        // below shows them.
        submitText.setVisibility(View.GONE);
        contentView2.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(scanResult)) {
            // Host checks run in a fixed order and the first match wins. A result containing
            // "m.tb.cn" reaches the third branch only if it contains neither earlier host.
            if (scanResult.contains("login.weixin.qq.com")) {
                if (isPackageInstalled(context, "com.tencent.mm")) {
                    // If the launch intent cannot be started, the exception is printed and the
                    // page stays open.
                    try {
                        PackageManager manager = context.getPackageManager();
                        Intent intent = manager.getLaunchIntentForPackage("com.tencent.mm");
                        context.startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showLongToast("你暂未安装微信哦");
                }
            } else if (scanResult.contains("txz.qq.com")) {
                if (isPackageInstalled(context, "com.tencent.mobileqq")) {
                    try {
                        PackageManager manager = context.getPackageManager();
                        Intent intent = manager.getLaunchIntentForPackage("com.tencent.mobileqq");
                        context.startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showLongToast("你暂未安装QQ哦");
                }
            } else if (scanResult.contains("m.tb.cn")) {
                if (isPackageInstalled(context, "com.taobao.taobao")) {
                    try {
                        PackageManager manager = context.getPackageManager();
                        Intent intent = manager.getLaunchIntentForPackage("com.taobao.taobao");
                        context.startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showLongToast("你暂未安装淘宝哦");
                }
            } else {
                // No known host matched, so the text is treated as a login code and the user is
                // asked to confirm with the current account.
                contentView2.setVisibility(View.VISIBLE);
                UserEntity userEntity =SessionManager.getCurrentUser();
                // Shows the user name, two spaces, then the user id.
                accountText.setText(userEntity.getUserName()+"  "+userEntity.getUserId());
                submitText.setVisibility(View.VISIBLE);
            }
        } else {
            // An empty or missing scan result shows a toast and leaves both views hidden.
            showToast("扫描出错");
        }
    }

    @Override
    public void initData() {
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击提交确认登录
                confirmLogin();
            }
        });
    }


    /**
     * 获取全部扫描内容
     */
    @Override
    public boolean shouldInterceptIntent(Intent intent) {
        scanResult = intent.getStringExtra("result");
        return true;
    }

    /**
     * A loading dialog is shown in onStart and hidden in onFinish. A failure shows the server's
     * errMessage and keeps the page open; success closes the page.
     */
    private void confirmLogin() {
        loginPresenter.requestScanLogin(new JsonCallback<String>(String.class) {
            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                DialogUtil.showLoading(context, false);
            }

            @Override
            public void onFailure(String errCode, String errMessage, String errDetail, Object tag) {
                showToast(errMessage);
            }

            @Override
            public void onSuccess(String errCode, String errMessage, String errDetail, String data, Object tag) {
                finish();
            }

            @Override
            public void onFinish(Object tag) {
                DialogUtil.dismissLoading();

            }
        }).execute(scanResult);

    }

    /**
     * 判断是否安装了指定应用
     */
    public boolean isPackageInstalled(Context context, String packageName) {
        List<String> packageNames = getInstalledPackageNames(context);
        return packageNames.contains(packageName);
    }

    public List<String> getInstalledPackageNames(Context context) {
        PackageManager pm = context.getPackageManager();
        // Flags 0 asks only for basic package info. A null list yields an empty result, so every
        // package then counts as not installed.
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String packageName = pinfo.get(i).packageName;
                packageNames.add(packageName);
            }
        }
        return packageNames;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mobile_campus_activity_scan_login;
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base class tears the activity down.
        if (loginPresenter != null) {
            loginPresenter.destroy();
        }
        super.onDestroy();
    }
}
