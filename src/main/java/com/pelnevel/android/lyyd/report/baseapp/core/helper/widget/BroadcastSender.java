/*
 * Sends broadcasts inside the app, either by action limited to the app's own package or as
 * explicit intents to each given widget class.
 */
package com.pelnevel.android.lyyd.report.baseapp.core.helper.widget;

import android.content.Context;
import android.content.Intent;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

/**
 * 发送应用内广播
 */
public final class BroadcastSender {

    private BroadcastSender() {
    }

    /**
     * 向本应用发送广播；Application尚未创建时不发送
     */
    public static void sendBroadcast(String action) {
        // Returns without sending when the application object does not exist yet or the action is
        // null.
        Context context = BaselibarayApplication.getApplication();
        if (context == null || action == null) {
            return;
        }
        Intent intent = new Intent(action);
        // Setting the package limits delivery to receivers in this app.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * 逐个向桌面小部件发送显式广播，跳过为null的类（未包含的小部件）
     */
    public static void sendToWidgets(Context context, String action, Class[] widgetClasses) {
        if (context == null || widgetClasses == null) {
            return;
        }
        // Each class gets its own explicit intent carrying the action. A null context or a null
        // array sends nothing.
        for (Class clz : widgetClasses) {
            if (clz == null) {
                continue;
            }
            Intent intent = new Intent(context, clz);
            intent.setAction(action);
            context.sendBroadcast(intent);
        }
    }
}
