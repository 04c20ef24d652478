/*
 * Reuses the shared tips layout for a message-only notice by hiding its title, cancel button and
 * divider, leaving the message and a confirm button.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.report.mobile_campus.R;

/**
 * 设备验证提示：只有确认按钮，确认后关闭并回调
 */
public class DeviceVerifyDialog extends AbstractBaseDialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private final String message;
    private final OnConfirmListener listener;

    public DeviceVerifyDialog(Context context, String message, OnConfirmListener listener) {
        super(context);
        this.message = message;
        this.listener = listener;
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
                // Dismisses first, then notifies; with a null listener a tap only dismisses.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        return view;
    }
}
