package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionManager;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StringUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.view.listener.OnViewClickListener;
import com.pelnevel.android.report.mobile_campus.R;

/**
 * 绑定手机号界面：输入要绑定的手机号，下一步到验证码页（MobileCampusBindPhoneActivity）。
 * "validation" 非空时为设备验证，手机号是账号已绑定的手机号。
 */
public class MobileCampusInputPhoneActivity extends BaseActivityEx {

    EditText phoneInput;
    TextView nextView;
    private String validation, userInfoJson;
    private boolean hasBindPhone;

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mobile_campus_activity_input_phone;
    }

    @Override
    public boolean shouldInterceptIntent(Intent intent) {
        validation = intent.getStringExtra("validation");
        userInfoJson = intent.getStringExtra("userInfoJson");
        // A device verification checks the phone the account has already bound.
        hasBindPhone = intent.getBooleanExtra("hasBindPhone", !TextUtils.isEmpty(validation));
        return true;
    }

    @Override
    public void initViews() {
        phoneInput = (EditText) findViewTyped(R.id.etPhone);
        nextView = (TextView) findViewTyped(R.id.tvNext);
        if (hasBindPhone) {
            phoneInput.setText(SessionManager.getCurrentUser().getBindMobile());
            phoneInput.setEnabled(false);
        }
    }

    @Override
    public void setupToolbar(ToolbarHelper helper) {
        super.setupToolbar(helper);
        helper.setTitle(TextUtils.isEmpty(validation) ? "绑定手机号" : "设备验证");
    }

    @Override
    public void onBackPressed() {
        // Only a right code signs the login's user in: leaving drops the user the login or the
        // code page saved for the requests.
        SessionManager.updateUserInfo(new UserEntity());
        super.onBackPressed();
    }

    @Override
    public void initData() {
        nextView.setOnClickListener(new OnViewClickListener() {
            @Override
            protected void onViewClick(View v) {
                // Checked as the SMS login screen checks its phone.
                String phone = phoneInput.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入您的手机号");
                    return;
                } else if (!StringUtil.isPhoneNumber(phone)) {
                    showToast("手机号格式不对");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("phone", phone);
                bundle.putString("validation", validation);
                bundle.putString("userInfoJson", userInfoJson);
                // A binding only saves the phone, and the login screen then goes on to the main
                // page; a device verification binds the phone and this device.
                bundle.putBoolean("justBindPhone", TextUtils.isEmpty(validation));
                openActivityByName(context, MobileCampusBindPhoneActivity.class.getName(), bundle);
            }
        });
    }
}
