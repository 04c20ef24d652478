package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * Stand-in for TUIKit's ConversationInfo: one row of the conversation list (peer or group id,
 * title, unread count, last message, pinned state).
 */
public class ConversationInfo implements Comparable<ConversationInfo> {

    private String conversationId;
    private String id;
    private String title;
    private boolean isGroup;
    private boolean top;
    private int unRead;
    private long lastMessageTime;
    private MessageInfo lastMessage;

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    /** Last message time in seconds. */
    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public MessageInfo getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(MessageInfo lastMessage) {
        this.lastMessage = lastMessage;
    }

    /** Pinned rows first, then the most recent message first. */
    @Override
    public int compareTo(ConversationInfo other) {
        if (top != other.top) {
            return top ? -1 : 1;
        }
        return Long.compare(other.lastMessageTime, lastMessageTime);
    }
}
