package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;

import java.util.List;

/**
 * Stand-in for TUIKit's IMEventListener: app-wide IM events (new messages, refreshed
 * conversations). TUIKit calls every added listener.
 */
public abstract class IMEventListener {

    public void onRefreshConversation(List<TIMConversation> conversations) {
    }

    public void onNewMessages(List<TIMMessage> msgs) {
    }
}
