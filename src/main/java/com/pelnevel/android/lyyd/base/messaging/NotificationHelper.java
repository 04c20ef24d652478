/*
 * Posts status-bar notifications for incoming instant messages. A single instance is created when
 * the class loads. It takes the NotificationManager from the application context and, on API 26
 * and above, registers two channels: one for call invitations, with ringtone and vibration, and
 * one for ordinary messages. showMessageNotification builds a notification from a TIMMessage. The
 * title is the group name or the given chat name, the text is the first converted MessageInfo's
 * extra, and a tap opens ImActivity with a ChatInfo extra. Posting first cancels the call
 * notification, then replaces the previous message notification through a fixed tag and id.
 */
package com.pelnevel.android.lyyd.base.messaging;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;

import com.pelnevel.android.lyyd.base.R;
import com.pelnevel.android.lyyd.base.view.ImActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.List;

public class NotificationHelper extends Notification {

    private static final String TAG = NotificationHelper.class.getSimpleName();

    private  NotificationManager notificationManager;
    /**
     * The no-argument Handler binds to the Looper of the thread that first loads this class, and
     * that thread must have one; its only use is clearing pending callbacks in
     * showMessageNotification.
     */
    private Handler handler = new Handler();
    private Context context;

    /**
     * Created eagerly when the class loads, so the application returned by BaselibarayApplication
     * must already exist before anything touches NotificationHelper.
     */
    private static NotificationHelper instance = new NotificationHelper();

    private NotificationHelper() {
        context = BaselibarayApplication.getApplication();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a manager no channels are registered, and showMessageNotification returns early
        // because it checks the same field.
        if (notificationManager == null) {
            LogUtil.error(NotificationHelper.class,"get NotificationManager failed");
            return;
        }
        // 注册通知栏
        createChannels(false);
        createChannels(true);

    }


    /**
     * Does nothing below API 26; the channel ids "tuikit_common_msg" and "tuikit_call_msg" must
     * match the ids used by the builder and the notify and cancel tags below.
     */
    private void createChannels(boolean isCall) {
        if (notificationManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = null;
            if (isCall) {
                mChannel = new NotificationChannel("tuikit_call_msg", "音视频邀请消息通知",NotificationManager.IMPORTANCE_HIGH);
                mChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE), null);
                mChannel.setDescription("当程序处于后台时新的来电消息会通过通知栏提醒用户");
                // Times are in milliseconds, alternating off and on: no delay, buzz 1 s, pause 1
                // s, buzz 1 s, pause 1 s.
                mChannel.setVibrationPattern(new long[]{0, 1000, 1000, 1000, 1000});
            } else {
                mChannel = new NotificationChannel("tuikit_common_msg", "新普通消息通知",NotificationManager.IMPORTANCE_HIGH);
                mChannel.setDescription("当程序处于后台时新消息会通过通知栏提醒用户");
            }
            mChannel.enableVibration(true);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    public static NotificationHelper getInstance() {
        return instance;
    }

    public void showMessageNotification(TIMMessage message, String chatName) {
        if (notificationManager == null) {
            return;
        }
        // Removes every callback and message pending on the shared handler before the new
        // notification is built.
        handler.removeCallbacksAndMessages(null);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(context, "tuikit_common_msg");
            // 30 * 1000 = 30000 ms, so on API 26 and above the notification dismisses itself after
            // 30 seconds; older versions get no timeout.
            builder.setTimeoutAfter(30 * 1000);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setTicker("收到一条新消息")
                .setWhen(System.currentTimeMillis());

        if (message.getConversation().getType() == TIMConversationType.Group){
            builder.setContentTitle(message.getConversation().getGroupName());
        }else{
            builder.setContentTitle(chatName);
        }

        builder.setAutoCancel(true);

        // The boolean tells the converter whether the conversation is a group; only the first
        // MessageInfo's extra becomes the text, and a null or empty list or a null extra leaves
        // the notification without content text.
        List<MessageInfo> messageInfos = MessageInfoUtil.TIMMessage2MessageInfo(message, message.getConversation().getType() == TIMConversationType.Group);
        if (messageInfos != null && messageInfos.size() > 0) {
            if (messageInfos.get(0) != null && messageInfos.get(0).getExtra() != null) {
                builder.setContentText(messageInfos.get(0).getExtra().toString());
            }
        }
        builder.setSmallIcon(R.mipmap.icon_share);
        //跳转的activity
        ChatInfo chatInfo = new ChatInfo();
        if (message.getConversation().getType() == TIMConversationType.Group){
            chatInfo.setId(message.getConversation().getPeer());
            chatInfo.setType(TIMConversationType.Group);
            chatInfo.setChatName(message.getConversation().getGroupName());
        }else{
            chatInfo.setId(message.getConversation().getPeer());
            chatInfo.setType(TIMConversationType.C2C);
            chatInfo.setChatName(chatName);
        }

        Intent notificationIntent = new Intent(context, ImActivity.class);

        notificationIntent.putExtra("chatInfo", chatInfo);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code comes from the uptime, so each posted notification gets its own
        // PendingIntent instead of reusing an earlier one with the same request code.
        PendingIntent intent = PendingIntent.getActivity(context, (int) SystemClock.uptimeMillis(),
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(intent);
        Notification notification = builder.build();
        // Clears any call notification (tag "tuikit_call_msg", id 521) before showing the message
        // notification.
        notificationManager.cancel("tuikit_call_msg", 521);

        // Below API 26 there are no channels, so default sound, vibration and lights are set on
        // the notification itself.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            notification.defaults = Notification.DEFAULT_ALL;
        }
        // Tag and id are fixed, so each new message replaces the previous message notification
        // instead of stacking.
        notificationManager.notify("tuikit_common_msg", 520, notification);

    }

}
