/*
 * Builds a confirm dialog from the shared framework_dialog_confirm layout, replacing its title and
 * message with the device-change texts. The cancel button dismisses the dialog; the confirm button
 * hands the dialog to the listener set by setOnConfirmListener.
 */
package com.pelnevel.android.lyyd.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.R;

/**
 * Tells the user the account is logged in on a new device; confirm goes on to the device
 * verification through the listener, cancel closes the dialog.
 */
public class DeviceChangeDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm(Dialog dialog);
    }

    private OnConfirmListener onConfirmListener;

    public DeviceChangeDialog(Context context) {
        super(context, R.style.BaseDialog);
        // Has to come before setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.framework_dialog_confirm);
        ((TextView) findViewById(R.id.dialog_title)).setText(R.string.framework_device_change_title);
        ((TextView) findViewById(R.id.dialog_message)).setText(R.string.framework_device_change_message);
        findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener the dialog stays open unless the listener dismisses it; with
                // none, confirm just closes it.
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm(DeviceChangeDialog.this);
                } else {
                    dismiss();
                }
            }
        });
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
    }
}
