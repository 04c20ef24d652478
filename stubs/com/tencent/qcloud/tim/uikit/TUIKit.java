package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for TUIKit's entry class: initialises the IM SDK (TIMManager), logs in, and
 * passes the SDK's new-message and conversation-refresh events to the added IMEventListeners.
 */
public class TUIKit {

    private static final String MODULE = "TUIKit";

    private static Context sAppContext;
    private static TUIKitConfigs sConfigs;
    private static final List<IMEventListener> sIMEventListeners = new CopyOnWriteArrayList<>();

    private static final TIMMessageListener sMessageListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            for (IMEventListener listener : sIMEventListeners) {
                listener.onNewMessages(msgs);
            }
            return false;
        }
    };

    private static final TIMRefreshListener sRefreshListener = new TIMRefreshListener() {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onRefreshConversation(List<TIMConversation> conversations) {
            for (IMEventListener listener : sIMEventListeners) {
                listener.onRefreshConversation(conversations);
            }
        }
    };

    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        sAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sConfigs = configs;
        // Only new-message and conversation-refresh events reach the IMEventListeners in this
        // stub, unlike TUIKit, which also passes on connection, forced-offline and user-sig-expiry
        // events.
        TIMManager.getInstance().init(sAppContext, new TIMSdkConfig(sdkAppID));
        TIMManager.getInstance().addMessageListener(sMessageListener);
        TIMManager.getInstance().addRefreshListener(sRefreshListener);
        ConversationManagerKit.getInstance().init();
    }

    /** Drops the kits' state (conversation list, unread watchers); the SDK stays initialised. */
    public static void unInit() {
        ConversationManagerKit.getInstance().destroyConversation();
    }

    public static void login(String userid, String usersig, final IUIKitCallBack callback) {
        TIMManager.getInstance().login(userid, usersig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(MODULE, code, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public static TUIKitConfigs getConfigs() {
        if (sConfigs == null) {
            sConfigs = TUIKitConfigs.getConfigs();
        }
        return sConfigs;
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !sIMEventListeners.contains(listener)) {
            sIMEventListeners.add(listener);
        }
    }

    public static void removeIMEventListener(IMEventListener listener) {
        if (listener == null) {
            sIMEventListeners.clear();
        } else {
            sIMEventListeners.remove(listener);
        }
    }
}
