package com.tencent.imsdk;

import java.util.List;

/**
 * Stand-in for the Tencent IM SDK's TIMMessageListener: told about messages that arrive for the
 * logged-in user. Returning true stops later listeners from seeing them.
 */
public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
