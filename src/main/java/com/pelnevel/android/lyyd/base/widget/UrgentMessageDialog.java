/*
 * Reuses the framework_dialog_confirm layout with its own title and confirm text, leaving the
 * message to setUnreadCount. Cancel dismisses the dialog; confirm passes it to the listener, or
 * dismisses it when none is set.
 */
package com.pelnevel.android.lyyd.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.R;

/**
 * Reminder of unread urgent messages. setUnreadCount fills in the count (the caller shows the dialog);
 * the confirm button goes to the listener (which opens the list), the cancel button closes it.
 */
public class UrgentMessageDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm(Dialog v);
    }

    /**
     * Kept as a field because the message is filled in after construction, each time
     * setUnreadCount runs.
     */
    private final TextView messageView;
    private OnConfirmListener onConfirmListener;

    public UrgentMessageDialog(Context context) {
        super(context, R.style.BaseDialog);
        // Has to precede setContentView; Android does not accept window features once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.framework_dialog_confirm);
        TextView titleView = (TextView) findViewById(R.id.dialog_title);
        titleView.setText(R.string.framework_urgent_title);
        messageView = (TextView) findViewById(R.id.dialog_message);
        ((TextView) findViewById(R.id.dialog_confirm)).setText(R.string.framework_urgent_view);
        findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the dialog, which stays open unless the listener dismisses
                // it.
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm(UrgentMessageDialog.this);
                } else {
                    dismiss();
                }
            }
        });
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
    }

    public void setUnreadCount(int count) {
        // The count is formatted into the framework_urgent_message string, so a second call, say
        // with 3 after 5, replaces the text.
        messageView.setText(getContext().getString(R.string.framework_urgent_message, count));
    }
}
