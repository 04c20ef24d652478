package com.tencent.qcloud.tim.uikit.modules.chat;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * Stand-in for TUIKit's GroupChatManagerKit: the shared manager of the group chat being shown.
 */
public class GroupChatManagerKit {

    private static GroupChatManagerKit sInstance;

    private ChatInfo mCurrentChatInfo;

    private GroupChatManagerKit() {
    }

    public static synchronized GroupChatManagerKit getInstance() {
        if (sInstance == null) {
            sInstance = new GroupChatManagerKit();
        }
        return sInstance;
    }

    public ChatInfo getCurrentChatInfo() {
        return mCurrentChatInfo;
    }

    public void setCurrentChatInfo(ChatInfo chatInfo) {
        mCurrentChatInfo = chatInfo;
    }
}
