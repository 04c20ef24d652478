/*
 * Lets the user edit their nickname. The current value arrives as the "nickname" intent extra and
 * is placed in the input with the cursor at its end. The submit button stays disabled until the
 * trimmed input has at least two characters. Submitting sends the change through AccountService;
 * on success it starts a second sync call with the same name, posts event code 4 with no payload,
 * and closes the activity without waiting for the sync. Errors from the change request appear as a
 * toast, while the sync's result is ignored.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntityUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DialogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusUtil;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.account.service.AccountService;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLTextView;

public class ChangeNickNameActivity extends BaseActivityEx {
    AppCompatEditText nickNameInput;
    BLTextView submitButton;
    /**
     * Filled from the intent in shouldInterceptIntent and read in initViews to prefill the input.
     */
    String nickname;
    AccountService presenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.mobile_campus_activity_personal_change_nickname;
    }

    @Override
    public void initViews() {
        nickNameInput = (AppCompatEditText) findViewById(R.id.etNickName);
        submitButton = (BLTextView) findViewById(R.id.tvSubmit);

        // The background uses the school's main color when enabled and a gray when disabled, with
        // separate text colors for each state, so the setEnabled calls below also change how the
        // button looks.
        Drawable background = new DrawableCreator.Builder()
                .setEnabledSolidColor(SchoolEntityUtils.getSchoolEntity().getMainColor(), getResources().getColor(R.color.gray_nickname))
                .setCornersRadius(16f)
                .setEnabledTextColor(getResources().getColor(R.color.white))
                .setUnEnabledTextColor(getResources().getColor(R.color.gray_text)).build();
        submitButton.setBackgroundDrawable(background);
        nickNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String nickname = editable.toString().trim();
                // Length is counted after trimming: "  a " becomes "a" (length 1) and disables the
                // button, while " ab " becomes "ab" and enables it.
                if (TextUtils.isEmpty(nickname) || nickname.length() < 2) {
                    submitButton.setEnabled(false);
                } else {
                    submitButton.setEnabled(true);
                }
            }
        });
        presenter = new AccountService();
        // The watcher is added before this call, so setting the text runs afterTextChanged and the
        // button state matches the incoming nickname at once.
        nickNameInput.setText(nickname);
        // A null or empty extra skips placing the cursor, which leaves an empty input and a
        // disabled button.
        if (!TextUtils.isEmpty(nickname)) {
            nickNameInput.setSelection(nickname.length());
        }
    }

    @Override
    public boolean shouldInterceptIntent(Intent intent) {
        // initViews reads this field, so it must be set before the views are built.
        nickname = intent.getStringExtra("nickname");
        return true;
    }

    @Override
    public void setupToolbar(ToolbarHelper toolbarHelper) {
        super.setupToolbar(toolbarHelper);
        toolbarHelper.setTitle(context.getResources().getString(R.string.change_nickname));
    }

    @Override
    public void initData() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading indicator is dismissed in onFinish of the change request.
                DialogUtil.showLoading(context);
                // The input is read and trimmed again at submit time, so the name sent matches the
                // length check used to enable the button.
                final String nickname = nickNameInput.getText().toString().trim();
                presenter.changeNickName(nickname, new JsonCallback<String>(String.class) {
                    @Override
                    public void onFinish(Object response) {
                        DialogUtil.dismissLoading();
                    }

                    @Override
                    public void onFailure(String code, String msg, String result, Object response) {
                        // Shows the server's failure message; the screen stays open so the user
                        // can retry.
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(String code, String msg, String result, String data, Object response) {
                        // The sync call reuses the trimmed name; its empty failure and success
                        // handlers mean that a failed sync is not reported.
                        presenter.syncNickName(nickname, new JsonCallback<String>(String.class) {
                            @Override
                            public void onFinish(Object response) {
                                DialogUtil.dismissLoading();
                            }

                            @Override
                            public void onFailure(String code, String msg, String result, Object response) {

                            }

                            @Override
                            public void onSuccess(String code, String msg, String result, String data, Object response) {

                            }
                        });
                        //通知状态变化
                        EventBusUtil.post(4, null);
                        // Finishing does not wait for the sync call to return.
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public String getPageName() {
        return null;
    }
}
