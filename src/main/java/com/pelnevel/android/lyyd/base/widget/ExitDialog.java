package com.pelnevel.android.lyyd.base.widget;

import android.content.Context;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmDialog;

/**
 * Asks before leaving the app; confirm goes to the callback.
 */
public class ExitDialog extends ConfirmDialog {

    public ExitDialog(Context context, ConfirmCallback callback) {
        super(context, callback);
    }
}
