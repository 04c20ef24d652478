package com.tencent.imsdk;

import java.util.List;

/**
 * Stand-in for the Tencent IM SDK's TIMRefreshListener: told when the conversations of the
 * logged-in user change (new messages, read state, deletions).
 */
public interface TIMRefreshListener {
    void onRefresh();

    void onRefreshConversation(List<TIMConversation> conversations);
}
