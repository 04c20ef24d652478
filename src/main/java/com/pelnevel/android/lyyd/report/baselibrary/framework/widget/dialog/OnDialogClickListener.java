package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog;

/**
 * Confirm and cancel buttons of a dialog.
 */
public interface OnDialogClickListener {

    void onConfirm();

    void onCancel();
}
