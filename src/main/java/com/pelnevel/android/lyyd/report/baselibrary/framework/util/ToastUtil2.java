package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.content.Context;

/**
 * Short toast helper used by the module pages; shows through YBGToastUtil.
 */
public final class ToastUtil2 {

    private ToastUtil2() {
    }

    public static void show(Context context, String content) {
        YBGToastUtil.show(context, content);
    }

    public static void showToast(Context context, String content) {
        YBGToastUtil.show(context, content);
    }
}
