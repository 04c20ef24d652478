/*
 * Sends each arriving message by display type: custom ones go to an empty hook, and others become
 * a notification posted under a fresh id, whose tap broadcasts the message id to
 * NotificationProxyBroadcastReceiver.
 */
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.umeng.message.entity.UMessage;

/**
 * Stand-in for Umeng push's UmengMessageHandler: handles a message that arrives. A notification
 * message is built by getNotification and posted; a tap on it goes to PushAgent's click handler.
 * A custom message goes to dealWithCustomMessage.
 */
public class UmengMessageHandler {

    static final String CHANNEL_ID = "upush_default";
    static final String EXTRA_MSG_ID = "umeng_push_msg_id";
    private static int sNotificationId = 0;

    public void handleMessage(Context context, UMessage msg) {
        if (UMessage.DISPLAY_TYPE_CUSTOM.equals(msg.display_type)) {
            dealWithCustomMessage(context, msg);
        } else {
            dealWithNotificationMessage(context, msg);
        }
    }

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    public void dealWithNotificationMessage(Context context, UMessage msg) {
        Notification notification = getNotification(context, msg);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && notification != null) {
            manager.notify(++sNotificationId, notification);
        }
    }

    /** The notification shown for msg; its tap opens the message through PushAgent's click handler. */
    public Notification getNotification(Context context, UMessage msg) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            }
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        int icon = context.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setTicker(msg.ticker)
                .setAutoCancel(true);
        Intent intent = new Intent(context, NotificationProxyBroadcastReceiver.class);
        intent.putExtra(EXTRA_MSG_ID, msg.msg_id);
        // When called from dealWithNotificationMessage, sNotificationId + 1 equals the id that
        // notify then uses, so each notification gets its own PendingIntent and
        // FLAG_UPDATE_CURRENT does not overwrite another notification's message id.
        builder.setContentIntent(PendingIntent.getBroadcast(context, sNotificationId + 1, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return builder.build();
    }
}
