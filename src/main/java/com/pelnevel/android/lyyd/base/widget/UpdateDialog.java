package com.pelnevel.android.lyyd.base.widget;

import android.content.Context;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmDialog;

/**
 * New version prompt; confirm (update) goes to the callback. A forced update is made not
 * cancelable by the caller, which also hides nothing else.
 */
public class UpdateDialog extends ConfirmDialog {

    public UpdateDialog(Context context, ConfirmCallback callback) {
        super(context, callback);
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        setShowCancel(flag);
    }
}
