package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the Tencent IM SDK's TIMMessage: one message (a list of elements) as stored in a
 * conversation of the in-process IM. Each receiver holds its own copy with its own read state.
 */
public class TIMMessage {

    private static final AtomicLong SEQ = new AtomicLong();

    private final List<TIMElem> elems = new ArrayList<>();
    private String sender = "";
    private long timestamp;
    private long seq;
    private boolean read;
    private TIMConversation conversation;

    public TIMMessage() {
        seq = SEQ.incrementAndGet();
        timestamp = System.currentTimeMillis() / 1000;
    }

    /** Adds an element; 0 on success, 1 for a null element. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elems.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elems.size();
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public long getSeq() {
        return seq;
    }

    public String getSender() {
        return sender;
    }

    /** Send time in seconds. */
    public long timestamp() {
        return timestamp;
    }

    public boolean isSelf() {
        return conversation != null && sender.equals(conversation.getOwner());
    }

    public boolean isRead() {
        return read || isSelf();
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    /** Deletes this message from its conversation. */
    public boolean remove() {
        return conversation != null && conversation.removeMessage(this);
    }

    // ---------------------------------------------------------------- in-process IM

    void setSender(String sender) {
        this.sender = sender == null ? "" : sender;
    }

    void setRead(boolean read) {
        this.read = read;
    }

    void attach(TIMConversation conversation) {
        this.conversation = conversation;
    }

    /** The copy of this message a receiver stores: same sequence, elements, sender and time. */
    TIMMessage copyForReceiver() {
        TIMMessage copy = new TIMMessage();
        copy.seq = seq;
        copy.sender = sender;
        copy.timestamp = timestamp;
        copy.elems.addAll(elems);
        return copy;
    }
}
