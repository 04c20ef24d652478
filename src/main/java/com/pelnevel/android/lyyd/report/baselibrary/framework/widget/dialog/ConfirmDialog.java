/*
 * Builds its views from a layout resource in the base constructor; the other constructors chain to
 * it and then store one listener or set texts. There are three listener kinds, each attached
 * through its own constructor. Both button handlers dismiss first and then call every non-null
 * listener in the same order: the ConfirmCallback, the OnDialogClickListener, then the
 * OnConfirmListener. Setters change the texts after construction. The title shows only when it is
 * non-empty, while an empty button text leaves the layout's words.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.R;

/**
 * Two-button dialog: title (hidden when empty), message, cancel and confirm. Either button closes
 * the dialog after telling the listener.
 */
public class ConfirmDialog extends Dialog {

    /**
     * Listener that gets the dialog; onCancel is optional.
     */
    public interface OnConfirmListener {
        /**
         * Gets the dialog whose button was tapped; by then it has already been dismissed.
         */
        void onConfirm(ConfirmDialog dialog);

        default void onCancel(ConfirmDialog dialog) {
        }
    }

    private final TextView titleView;
    private final TextView messageView;
    private final TextView cancelView;
    private final TextView confirmView;
    private ConfirmCallback callback;
    private OnDialogClickListener clickListener;
    private OnConfirmListener confirmListener;

    public ConfirmDialog(Context context) {
        super(context, R.style.BaseDialog);
        // The no-title feature has to be requested before setContentView, or the window rejects
        // the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.framework_dialog_confirm);
        titleView = (TextView) findViewById(R.id.dialog_title);
        messageView = (TextView) findViewById(R.id.dialog_message);
        cancelView = (TextView) findViewById(R.id.dialog_cancel);
        confirmView = (TextView) findViewById(R.id.dialog_confirm);
        // The title starts hidden, so dialogs built without a title show only the message.
        titleView.setVisibility(View.GONE);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the listeners run closes the dialog even if a listener throws.
                dismiss();
                if (callback != null) {
                    callback.onCancel();
                }
                if (clickListener != null) {
                    clickListener.onCancel();
                }
                if (confirmListener != null) {
                    confirmListener.onCancel(ConfirmDialog.this);
                }
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
                if (clickListener != null) {
                    clickListener.onConfirm();
                }
                if (confirmListener != null) {
                    confirmListener.onConfirm(ConfirmDialog.this);
                }
            }
        });
    }

    public ConfirmDialog(Context context, ConfirmCallback callback) {
        this(context);
        this.callback = callback;
    }

    public ConfirmDialog(Context context, String message, ConfirmCallback callback) {
        this(context, callback);
        setMessageText(message);
    }

    public ConfirmDialog(Context context, OnDialogClickListener listener) {
        this(context);
        this.clickListener = listener;
    }

    /**
     * Empty button texts keep the default words.
     */
    public ConfirmDialog(Context context, String title, String message, String cancelText, String confirmText,
                         OnConfirmListener listener) {
        this(context);
        this.confirmListener = listener;
        setTitleText(title);
        setMessageText(message);
        setCancelText(cancelText);
        setConfirmText(confirmText);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
        // TextUtils.isEmpty treats null and "" alike, so either hides the title.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setMessageText(String message) {
        messageView.setText(message);
    }

    public void setConfirmText(String text) {
        // Null or empty text is ignored so the button keeps the layout's text; e.g. passing "" as
        // confirmText in the long constructor keeps the default word.
        if (!TextUtils.isEmpty(text)) {
            confirmView.setText(text);
        }
    }

    public void setCancelText(String text) {
        if (!TextUtils.isEmpty(text)) {
            cancelView.setText(text);
        }
    }

    public void setShowCancel(boolean show) {
        cancelView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
