package com.umeng.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

/**
 * Stand-in for Umeng push's notification proxy receiver: a tap on a push notification lands here
 * and is passed to PushAgent's click handler with the message it was built from.
 */
public class NotificationProxyBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        UMessage msg = PushAgent.findDelivered(intent.getStringExtra(UmengMessageHandler.EXTRA_MSG_ID));
        if (msg != null) {
            PushAgent.openNotification(context, msg);
        }
    }
}
