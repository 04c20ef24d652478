/*
 * Lets the signed-in user enter or edit an email address and binds it to the account. initViews
 * prefills the field from the session user and creates the request. The submit handler in initData
 * checks the trimmed input with isValidEmail and only then calls bindEmail. On success, the
 * callback writes the field's text into the session user and returns RESULT_OK.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionManager;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DialogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.view.listener.OnViewClickListener;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.common.request.BindEmailRequest;
import com.pelnevel.android.report.mobile_campus.module.my.entity.SavePhoneResult;

import java.util.regex.Pattern;

/**
 * 绑定邮箱界面
 */

public class MobileCampusInputEmailActivity extends BaseActivityEx {

    EditText emailInput;
    TextView submitView;
    /**
     * Created in initViews and reused for every submit; bindEmail sets a fresh callback before
     * each send.
     */
    private BindEmailRequest bindEmailRequest;

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * 绑定邮箱
     *
     * @param email 邮箱地址
     */
    private void bindEmail(String email) {
        bindEmailRequest.setCallback(new com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback<SavePhoneResult>(SavePhoneResult.class) {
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
                // Any success callback counts as bound, since no response code is checked here.
                ToastUtil2.show(context, "绑定邮箱成功！");
                UserEntity userEntity = SessionManager.getCurrentUser();
                // Reads the field again, trimmed, and stores it in the cached user so other pages
                // see the new email.
                userEntity.setEmail(emailInput.getText().toString().trim());
                SessionManager.updateUserInfo(userEntity);
                setResult(RESULT_OK);
                finish();
            }

        }).bindEmail(SessionManager.getCurrentUser().getUserId(), SessionManager.getCurrentUser().getUserType(),
                email);
    }

    public static boolean isValidEmail(String email) {
        // Null or empty input returns false before the regex runs.
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        // Word parts may be joined by -, + or . before the @, and the domain needs at least one
        // dot part: "a.b@x-y.com" matches, while "a@b" does not.
        String regex = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
        return Pattern.matches(regex, email);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mobile_campus_activity_mobile_campus_bind_email;
    }

    @Override
    public void initViews() {
        emailInput = (EditText) findViewTyped(R.id.edEmail);
        submitView = (TextView) findViewTyped(R.id.tvSubmit);
        bindEmailRequest = new BindEmailRequest();

        // Prefills only when the session user already has an email; otherwise the field keeps its
        // layout default.
        if (!TextUtils.isEmpty(SessionManager.getCurrentUser().getEmail())) {
            emailInput.setText(SessionManager.getCurrentUser().getEmail());
        }
    }

    @Override
    public boolean shouldInterceptIntent(Intent intent) {
        return true;
    }

    @Override
    public void setupToolbar(ToolbarHelper helper) {
        super.setupToolbar(helper);
        helper.setTitle("绑定邮箱");
    }

    @Override
    public void initData() {
        submitView.setOnClickListener(new OnViewClickListener() {
            @Override
            protected void onViewClick(View v) {
                String email = emailInput.getText().toString().trim();
                // An invalid address shows a toast and sends nothing, so no loading dialog
                // appears.
                if (!isValidEmail(email)) {
                    showToast("请输入正确的邮箱地址！");
                    return;
                }
                bindEmail(email);
            }
        });
    }
}
