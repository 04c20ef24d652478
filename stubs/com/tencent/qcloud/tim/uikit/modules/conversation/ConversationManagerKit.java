package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.text.TextUtils;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for TUIKit's ConversationManagerKit: builds the conversation list of the logged-in
 * user from the IM SDK (pinned ones first), deletes conversations and keeps the total unread
 * count, telling the unread watchers whenever it changes.
 */
public class ConversationManagerKit implements TIMRefreshListener {

    private static final String MODULE = "ConversationManagerKit";
    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    private final List<MessageUnreadWatcher> mUnreadWatchers = new CopyOnWriteArrayList<>();
    private final List<DataListener> mDataListeners = new CopyOnWriteArrayList<>();
    private final Set<String> mTopIds = new HashSet<>();
    private List<ConversationInfo> mConversations = new ArrayList<>();
    private int mUnreadTotal;
    private boolean mRegistered;

    /** Told about the new total whenever the unread count changes. */
    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    /** Told when the list is rebuilt (used by ConversationListLayout). */
    interface DataListener {
        void onDataChanged(List<ConversationInfo> conversations);
    }

    private ConversationManagerKit() {
    }

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    /** Starts following the IM SDK's conversation changes. */
    public synchronized void init() {
        if (!mRegistered) {
            TIMManager.getInstance().addRefreshListener(this);
            mRegistered = true;
        }
    }

    /** Loads the conversation list; the callback gets the List of ConversationInfo. */
    public void loadConversation(IUIKitCallBack callBack) {
        init();
        if (TextUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
            if (callBack != null) {
                callBack.onError(MODULE, TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            }
            return;
        }
        List<ConversationInfo> list = rebuild();
        if (callBack != null) {
            callBack.onSuccess(list);
        }
    }

    public List<ConversationInfo> getConversations() {
        return Collections.unmodifiableList(mConversations);
    }

    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (watcher != null && !mUnreadWatchers.contains(watcher)) {
            mUnreadWatchers.add(watcher);
            watcher.updateUnread(mUnreadTotal);
        }
    }

    void addDataListener(DataListener listener) {
        if (!mDataListeners.contains(listener)) {
            mDataListeners.add(listener);
        }
    }

    void removeDataListener(DataListener listener) {
        mDataListeners.remove(listener);
    }

    /** Deletes a conversation (and its local messages). */
    public void deleteConversation(int index, ConversationInfo conversation) {
        if (conversation == null) {
            return;
        }
        boolean deleted = TIMManager.getInstance().deleteConversationAndLocalMsgs(
                conversation.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C, conversation.getId());
        if (!deleted) {
            // Nothing stored for it any more; still drop the row.
            rebuild();
        }
    }

    public boolean isTopConversation(String conversationId) {
        synchronized (this) {
            return mTopIds.contains(conversationId);
        }
    }

    /** Forgets the list and the unread watchers (at TUIKit.unInit). */
    public void destroyConversation() {
        synchronized (this) {
            mConversations = new ArrayList<>();
            mUnreadTotal = 0;
        }
        mUnreadWatchers.clear();
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onRefreshConversation(List<TIMConversation> conversations) {
        rebuild();
    }

    private List<ConversationInfo> rebuild() {
        List<ConversationInfo> list = new ArrayList<>();
        int unread = 0;
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            ConversationInfo info = toInfo(conversation);
            if (info != null) {
                list.add(info);
                unread += info.getUnRead();
            }
        }
        Collections.sort(list);
        boolean unreadChanged;
        synchronized (this) {
            mConversations = list;
            unreadChanged = unread != mUnreadTotal;
            mUnreadTotal = unread;
        }
        for (DataListener listener : mDataListeners) {
            listener.onDataChanged(list);
        }
        if (unreadChanged) {
            for (MessageUnreadWatcher watcher : mUnreadWatchers) {
                watcher.updateUnread(unread);
            }
        }
        return list;
    }

    private ConversationInfo toInfo(TIMConversation conversation) {
        if (conversation.getType() == TIMConversationType.System || conversation.getType() == TIMConversationType.Invalid) {
            return null;
        }
        boolean isGroup = conversation.getType() == TIMConversationType.Group;
        ConversationInfo info = new ConversationInfo();
        info.setConversationId(conversation.getType() + "/" + conversation.getPeer());
        info.setId(conversation.getPeer());
        info.setGroup(isGroup);
        info.setUnRead((int) conversation.getUnreadMessageNum());
        info.setTop(isTopConversation(info.getConversationId()));
        String title = isGroup ? conversation.getGroupName() : nickName(conversation.getPeer());
        info.setTitle(TextUtils.isEmpty(title) ? conversation.getPeer() : title);
        TIMMessage last = conversation.getLastMsg();
        if (last != null) {
            info.setLastMessageTime(last.timestamp());
            List<MessageInfo> infos = MessageInfoUtil.TIMMessage2MessageInfo(last, isGroup);
            if (infos != null && !infos.isEmpty()) {
                info.setLastMessage(infos.get(infos.size() - 1));
            }
        }
        return info;
    }

    private static String nickName(String identifier) {
        final String[] nick = {""};
        TIMFriendshipManager.getInstance().getUsersProfile(Collections.singletonList(identifier), false,
                new TIMValueCallBack<List<TIMUserProfile>>() {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess(List<TIMUserProfile> profiles) {
                        if (!profiles.isEmpty()) {
                            nick[0] = profiles.get(0).getNickName();
                        }
                    }
                });
        return nick[0];
    }
}
