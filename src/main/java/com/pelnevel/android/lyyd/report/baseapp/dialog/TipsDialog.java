/*
 * Confirm-or-cancel prompt. createContentView fills the layout from the constructor strings, hides
 * the title when it is empty, and keeps the layout's own button labels when a button text is
 * empty. The cancel button dismisses without a callback; the confirm button goes to
 * OnConfirmListener, or dismisses when there is none.
 */
package com.pelnevel.android.lyyd.report.baseapp.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.report.mobile_campus.R;

/**
 * 提示对话框：标题、内容、取消和确认按钮。取消关闭对话框；确认交给OnConfirmListener（由它决定是否关闭）。
 */
public class TipsDialog extends AbstractBaseDialog {

    /**
     * 确认按钮回调
     */
    public interface OnConfirmListener {
        void onConfirm(TipsDialog dialog);
    }

    private final String title;
    private final String message;
    private final String cancelText;
    private final String confirmText;
    private final OnConfirmListener listener;

    /**
     * @param title       标题，空则不显示
     * @param message     内容
     * @param cancelText  取消按钮文字，空用默认文字
     * @param confirmText 确认按钮文字，空用默认文字
     */
    public TipsDialog(Context context, String title, String message, String cancelText, String confirmText,
                      OnConfirmListener listener) {
        super(context);
        this.title = title;
        this.message = message;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.listener = listener;
        initWindow();
    }

    @Override
    protected View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.appcore_dialog_tips, null);
        TextView titleView = view.findViewById(R.id.appcore_tips_title);
        TextView messageView = view.findViewById(R.id.appcore_tips_message);
        TextView cancelView = view.findViewById(R.id.appcore_tips_cancel);
        TextView confirmView = view.findViewById(R.id.appcore_tips_confirm);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the title row instead of
        // leaving a blank line.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        messageView.setText(message);
        // Only non-empty texts replace the labels, so passing null for cancelText keeps whatever
        // text the layout defines.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; OnConfirmListener has no cancel method, so
                // nothing is reported.
                dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener, the dialog stays open until the listener dismisses it, which
                // lets it keep the dialog open.
                if (listener != null) {
                    listener.onConfirm(TipsDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        return view;
    }
}
