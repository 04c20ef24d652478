/*
 * Shows a single-button message dialog for a single sign-on result. When the user confirms, it
 * closes and runs the optional callback. It reuses the shared tips layout and hides the title, the
 * cancel button and the divider, so only the message and the confirm button remain.
 */
package com.pelnevel.android.lyyd.report.baseapp.core.ui.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmCallback;
import com.pelnevel.android.report.mobile_campus.R;

/**
 * 单点登录结果提示：显示信息，确认后关闭并回调
 */
public class SsoLoginDialog extends AbstractBaseDialog {

    private final String message;
    private final ConfirmCallback callback;

    /**
     * Assigns message and callback before initWindow() runs, so both are in place for whatever the
     * base class does there.
     */
    public SsoLoginDialog(Context context, String message, ConfirmCallback callback) {
        super(context);
        this.message = message;
        this.callback = callback;
        initWindow();
    }

    @Override
    protected View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.appcore_dialog_tips, null);
        view.findViewById(R.id.appcore_tips_title).setVisibility(View.GONE);
        view.findViewById(R.id.appcore_tips_cancel).setVisibility(View.GONE);
        view.findViewById(R.id.appcore_tips_divider).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.appcore_tips_message)).setText(message);
        view.findViewById(R.id.appcore_tips_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the callback runs, so a callback that opens another dialog or
                // leaves the page finds this one already closed.
                dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        return view;
    }
}
