package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.umeng.message.entity.UMessage;

/**
 * Stand-in for Umeng push's UmengNotificationClickHandler: what a tap on a push notification does,
 * chosen by the message's after_open (open the app, a URL, an activity, or a custom action).
 */
public class UmengNotificationClickHandler {

    public void handleMessage(Context context, UMessage msg) {
        String afterOpen = msg.after_open == null ? UMessage.NOTIFICATION_GO_APP : msg.after_open;
        switch (afterOpen) {
            case UMessage.NOTIFICATION_GO_URL:
                openUrl(context, msg);
                break;
            case UMessage.NOTIFICATION_GO_ACTIVITY:
                openActivity(context, msg);
                break;
            case UMessage.NOTIFICATION_GO_CUSTOM:
                dealWithCustomAction(context, msg);
                break;
            case UMessage.NOTIFICATION_GO_APP:
            default:
                launchApp(context, msg);
                break;
        }
    }

    /** Starts the app's launcher activity with the message's extras. */
    public void launchApp(Context context, UMessage msg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        putExtras(intent, msg);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens msg.url in a browser. */
    public void openUrl(Context context, UMessage msg) {
        if (TextUtils.isEmpty(msg.url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(msg.url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Starts the activity class named by msg.activity with the message's extras. */
    public void openActivity(Context context, UMessage msg) {
        if (TextUtils.isEmpty(msg.activity)) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, msg.activity.trim());
        putExtras(intent, msg);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void dealWithCustomAction(Context context, UMessage msg) {
    }

    private static void putExtras(Intent intent, UMessage msg) {
        if (msg.extra != null) {
            for (java.util.Map.Entry<String, String> entry : msg.extra.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
    }
}
