/*
 * Posts toasts to the main thread; shows nothing while TUIKit has no app context.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.qcloud.tim.uikit.TUIKit;

/**
 * Stand-in for TUIKit's ToastUtil: shows a toast on the main thread with TUIKit's context.
 */
public class ToastUtil {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void toastLongMessage(final String message) {
        show(message, Toast.LENGTH_LONG);
    }

    public static void toastShortMessage(final String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    private static void show(final String message, final int duration) {
        if (TUIKit.getAppContext() == null) {
            return;
        }
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(TUIKit.getAppContext(), message, duration).show();
            }
        });
    }
}
