/*
 * Static shortcuts that forward to DialogUtil: show a loading dialog, passing true as the second
 * argument, dismiss it, and hide the soft keyboard for a context.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.content.Context;

/**
 * Loading dialog and keyboard shortcuts over DialogUtil.
 */
public final class ViewUtil {

    private ViewUtil() {
    }

    public static void showLoadingDialog(Context context) {
        DialogUtil.showLoading(context, true);
    }

    public static void dismissLoadingDialog() {
        DialogUtil.dismissLoading();
    }

    public static void hideSoftInput(Context context) {
        DialogUtil.hideSoftInput(context);
    }
}
