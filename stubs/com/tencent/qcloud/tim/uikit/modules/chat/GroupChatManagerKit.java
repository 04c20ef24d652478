package com.tencent.qcloud.tim.uikit.modules.chat;

/**
 * Stand-in for TUIKit's GroupChatManagerKit: the shared manager of the group chat being shown.
 */
public class GroupChatManagerKit {

    private static GroupChatManagerKit sInstance;

    private GroupChatManagerKit() {
    }

    public static synchronized GroupChatManagerKit getInstance() {
        if (sInstance == null) {
            sInstance = new GroupChatManagerKit();
        }
        return sInstance;
    }
}
