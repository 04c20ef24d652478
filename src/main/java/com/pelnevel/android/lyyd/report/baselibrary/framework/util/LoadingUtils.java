/*
 * Forwards showing and dismissing to DialogUtil, always passing false as the second argument when
 * showing.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.content.Context;

/**
 * Loading dialog shortcuts over DialogUtil.
 */
public final class LoadingUtils {

    private LoadingUtils() {
    }

    public static void showLoading(Context context) {
        DialogUtil.showLoading(context, false);
    }

    public static void dismissLoading() {
        DialogUtil.dismissLoading();
    }
}
