/*
 * Static helpers around the Tencent IM SDK and TUIKit. They log the user's own avatar, tell the
 * SDK the app went to background or foreground, load the conversation list, log out and check
 * login state. Each call is asynchronous. The callbacks here only log, show a toast or
 * uninitialise TUIKit, and nothing is returned to the caller.
 */
package com.pelnevel.android.lyyd.base.messaging;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.base.UserSession;
import com.pelnevel.android.lyyd.base.chat.ImChatLauncher;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.tencent.imsdk.TIMBackgroundParam;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.List;

public class ChatHelper {

    /**
     * Errors from the profile fetch are ignored; on success only the avatar URL is logged.
     */
    public static void logSelfProfile() {
        TIMFriendshipManager.getInstance().getSelfProfile(new TIMValueCallBack<TIMUserProfile>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(TIMUserProfile result) {
                String iconUrl = result.getFaceUrl();
                LogUtil.info(ImChatLauncher.class, "私聊自己的头像" + iconUrl);
            }
        });
    }

    /**
     * Sums getUnreadMessageNum over every conversation the manager returns and passes the total to
     * doBackground as the C2C unread count. For example, conversations with 2 and 3 unread give 5.
     */
    public static void enterBackground() {
        TIMManager manager = TIMManager.getInstance();
        List<TIMConversation> conversationList = manager.getConversationList();
        //统计所有会话未读消息数量
        int unreadCount = 0;
        for (TIMConversation item : conversationList) {
            unreadCount += item.getUnreadMessageNum();
        }
        TIMBackgroundParam param = new TIMBackgroundParam();
        param.setC2cUnread(unreadCount);
        manager.doBackground(param, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtil.error(ChatHelper.class, "doBackground err = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess() {
                LogUtil.info(ChatHelper.class, "doBackground success");
            }
        });
    }

    /**
     * Counterpart to enterBackground; the result is only logged.
     */
    public static void enterForeground() {
        TIMManager manager = TIMManager.getInstance();
        manager.doForeground(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtil.error(ChatHelper.class, "doForeground err = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess() {
                LogUtil.info(ChatHelper.class, "doForeground success");
            }
        });
    }

    /**
     * A failure shows a long toast; success needs no handling here.
     */
    public static void loadConversations() {
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onError(String module, int code, String desc) {
                ToastUtil.toastLongMessage("加载消息失败");
            }

            @Override
            public void onSuccess(Object data) {
            }
        });
    }

    /**
     * The local session is cleared before the SDK logout starts, so UserSession reads as logged
     * out even if the logout then fails. TUIKit is uninitialised only after a successful logout.
     */
    public static void logout2() {
        UserSession.setImUserId("");
        UserSession.setUserSig("");
        UserSession.setImLoggedIn(false);
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtil.error(ChatHelper.class,"logout fail: " + code + "=" + desc);
            }

            @Override
            public void onSuccess() {
                TUIKit.unInit();
            }
        });
    }
    /**
     * The answer comes from the SDK's current login user: any non-empty id counts as logged in.
     * The id is also written to the error log on every call.
     */
    public static boolean isLoggedIn(){
        LogUtil.error(ChatHelper.class,"getLoginUser = " + TIMManager.getInstance().getLoginUser());
        return !TextUtils.isEmpty(TIMManager.getInstance().getLoginUser());
    }
}
