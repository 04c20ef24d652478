package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog;

/**
 * Buttons of a confirm dialog; onCancel is optional.
 */
public interface ConfirmCallback {

    void onConfirm();

    default void onCancel() {
    }
}
