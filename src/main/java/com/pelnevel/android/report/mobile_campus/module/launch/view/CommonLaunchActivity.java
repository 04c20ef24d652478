/*
 * Shows the school's launch image and, on the first start, asks the user to accept the privacy
 * policy before going further. Once the policy is accepted, or on any later start after a short
 * delay, it opens either the special or the regular launch page, passes along its own intent
 * extras, and closes itself. The first-launch flag in PrivacyPreferences decides which path is
 * taken.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.AppConstants;
import com.pelnevel.android.lyyd.report.baseapp.data.cache.local.preference.app.privacy.PrivacyPreferences;
import com.pelnevel.android.lyyd.report.baseapp.data.cache.local.preference.user.SchoolPreferences;
import com.pelnevel.android.lyyd.report.baseapp.core.config.app.AppConfig;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntityUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageLoadUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ScreenUtils;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.commond.umeng.UmengPushHelper;
import com.pelnevel.android.report.mobile_campus.module.launch.widget.PrivacyExitDialog;

/**
 * 启动页
 */
public class CommonLaunchActivity extends BaseActivityEx {

    @Override
    protected int getLayoutResId() {
        return R.layout.mobile_campus_common_launch;
    }

    @Override
    public boolean shouldInterceptIntent(Intent intent) {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window mode is set before super.onCreate runs. The school with id GNYX gets a
        // transparent status bar; every other school gets a full-screen window.
        if ("GNYX".equals(SchoolPreferences.getSchool().getSchoolId())) {
            makeStatusBarTransparent();
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ScreenUtils.setFullScreen(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        checkSystemSwitch = false;

        ImageView ivBg = findViewById(R.id.ivBg);
        // If the layout lacks the background view, the image load is skipped. The image comes from
        // the campus launch value of the stored school entity.
        if (ivBg != null) {
            ImageLoadUtil.loadImage(context, SchoolEntityUtils.getSchoolEntity().getCampusLaunch(), ivBg, null);
        }

        // On the first start, the privacy dialog holds navigation. Otherwise the next page opens
        // after 1500 ms while the launch image is shown.
        if (PrivacyPreferences.isFirstLaunch()) {
            showPrivacyDialog();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    launchNextActivity();
                }
            }, 1500);
        }
    }

    private void showPrivacyDialog() {
        final PrivacyExitDialog dialog = new PrivacyExitDialog(getActivityContext(), getResources().getString(R.string.mobile_campus_privacy_policy_dialog_content));
        dialog.show();
        dialog.setListener(new PrivacyExitDialog.OnExitListener() {
            @Override
            public void onAgree(boolean haveMore) {
                // Push setup starts only after the user agrees. Both flags are then saved, so
                // later starts skip the dialog and take the 1500 ms path.
                UmengPushHelper.initUmeng(getActivityContext());
                dialog.dismiss();
                PrivacyPreferences.setPrivacyAgreed(true);
                PrivacyPreferences.setFirstLaunch(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        launchNextActivity();
                    }
                }, 1000);
            }

            @Override
            public void onExit() {
                // Leaving saves nothing, so the dialog appears again on the next start.
                dialog.dismiss();
                finish();
            }
        });
    }

    private void launchNextActivity() {
        // A launchType of exactly "1" selects the special page. Any other value, including null,
        // falls back to the regular one.
        if ("1".equals(AppConfig.launchType)) {
            openActivityByName(context, AppConstants.SPECIAL_LAUNCH_PAGE, getIntent().getExtras());
        } else {
            openActivityByName(context, AppConstants.LAUNCH_PAGE, getIntent().getExtras());
        }

        finish();
    }

    @Override
    public void finish() {
        // Both the launch path and the declined-privacy path end here, so the progress indicator
        // is hidden before the activity closes.
        super.setProgressVisible(false);
        super.finish();
    }

    @Override
    public void initData() {
    }

    @Override
    public String getPageName() {
        return null;
    }
}
