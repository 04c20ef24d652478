/*
 * Shows one toast at a time from any thread. Each call cancels the toast still held in current and
 * builds the new one on the main looper. init stores an application context, used when a caller
 * passes null, and the style, where 1 centers the toast. Empty or null text returns before any
 * context or thread work.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Shows toasts on the main thread. Empty texts are not shown. The style set by init picks the
 * gravity (0 = default bottom, 1 = center).
 */
public final class YBGToastUtil {

    private static Context appContext;
    private static int style;
    /**
     * The last toast shown, kept so the next call can cancel it. It is only read and written
     * inside the runnable, which always runs on the main thread.
     */
    private static Toast current;

    private YBGToastUtil() {
    }

    public static void init(Context context, int toastStyle) {
        appContext = context.getApplicationContext();
        style = toastStyle;
    }

    /** 普通提示 */
    public static void show(Context context, String content) {
        showToast(context, content, Toast.LENGTH_SHORT);
    }

    /** 警告提示 */
    public static void l(Context context, String content) {
        showToast(context, content, Toast.LENGTH_LONG);
    }

    /** 指定时长的提示 */
    public static void showToast(Context context, final String content, final int duration) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Prefers the caller's application context. A null context falls back to the one saved by
        // init, and if init was never called nothing is shown.
        final Context ctx = context != null ? context.getApplicationContext() : appContext;
        if (ctx == null) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                if (current != null) {
                    current.cancel();
                }
                // Any duration other than LENGTH_LONG, including a custom millisecond count,
                // becomes LENGTH_SHORT.
                current = Toast.makeText(ctx, content, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                if (style == 1) {
                    current.setGravity(Gravity.CENTER, 0, 0);
                }
                current.show();
            }
        };
        // On the main thread the toast shows at once; from any other thread the runnable is posted
        // so the Toast is created on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
