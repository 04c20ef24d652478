package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tencent IM SDK's TIMConversation: one conversation (with a user or a group) of
 * the logged-in user in the in-process IM. It holds the messages in time order and their read
 * state; sendMessage hands the message to TIMManager, which stores copies for the receivers.
 */
public class TIMConversation {

    private final String owner;
    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();

    TIMConversation(String owner, TIMConversationType type, String peer) {
        this.owner = owner;
        this.type = type;
        this.peer = peer;
    }

    String getOwner() {
        return owner;
    }

    public TIMConversationType getType() {
        return type;
    }

    /** The other user's id (C2C) or the group id (Group). */
    public String getPeer() {
        return peer;
    }

    /** The group's name for a group conversation, "" otherwise. */
    public String getGroupName() {
        if (type != TIMConversationType.Group) {
            return "";
        }
        return TIMManager.getInstance().groupName(peer);
    }

    public long getUnreadMessageNum() {
        synchronized (messages) {
            long count = 0;
            for (TIMMessage message : messages) {
                if (!message.isRead()) {
                    count++;
                }
            }
            return count;
        }
    }

    public TIMMessage getLastMsg() {
        synchronized (messages) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    /** Sends msg from the logged-in user to this conversation's peer. */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        TIMManager.getInstance().send(this, msg, callback);
    }

    /**
     * Up to count messages older than lastMsg (the newest when lastMsg is null), newest first.
     */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callback) {
        List<TIMMessage> result = new ArrayList<>();
        synchronized (messages) {
            int end = messages.size();
            if (lastMsg != null) {
                int index = messages.indexOf(lastMsg);
                end = index < 0 ? messages.size() : index;
            }
            for (int i = end - 1; i >= 0 && result.size() < count; i--) {
                result.add(messages.get(i));
            }
        }
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    /** Marks the messages up to lastReadMsg (all when null) as read. */
    public void setReadMessage(TIMMessage lastReadMsg, TIMCallBack callback) {
        synchronized (messages) {
            int end = lastReadMsg == null ? messages.size() : messages.indexOf(lastReadMsg) + 1;
            for (int i = 0; i < end && i < messages.size(); i++) {
                messages.get(i).setRead(true);
            }
        }
        TIMManager.getInstance().notifyRefresh();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    void addMessage(TIMMessage message) {
        message.attach(this);
        synchronized (messages) {
            messages.add(message);
        }
    }

    boolean removeMessage(TIMMessage message) {
        boolean removed;
        synchronized (messages) {
            removed = messages.remove(message);
        }
        if (removed) {
            TIMManager.getInstance().notifyRefresh();
        }
        return removed;
    }
}
