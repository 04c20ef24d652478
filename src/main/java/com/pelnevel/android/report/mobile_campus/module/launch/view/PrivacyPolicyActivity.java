/*
 * Shows a fixed privacy-policy layout under a toolbar titled "隐私政策"; it reads nothing from the
 * intent, and initViews and initData do nothing.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.view;

import android.content.Intent;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.report.mobile_campus.R;

public class PrivacyPolicyActivity extends BaseActivityEx {
    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mobile_campus_activity_privacy_policy;
    }

    @Override
    public void initViews() {

    }

    @Override
    public boolean shouldInterceptIntent(Intent intent) {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setupToolbar(ToolbarHelper toolbar) {
        // The base toolbar setup runs first, and then this page sets its own title.
        super.setupToolbar(toolbar);
        toolbar.setTitle("隐私政策");
    }
}
