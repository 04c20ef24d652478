package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.TIMConversationType;

import java.io.Serializable;

/**
 * Stand-in for TUIKit's ChatInfo: which chat to open (peer or group id, type and the name shown).
 */
public class ChatInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String chatName;
    private TIMConversationType type = TIMConversationType.C2C;
    private String id;

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public TIMConversationType getType() {
        return type;
    }

    public void setType(TIMConversationType type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
