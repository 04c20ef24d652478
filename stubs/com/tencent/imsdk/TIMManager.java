/*
 * Runs the whole IM in memory behind one singleton. Login, conversation lookup, group checks and
 * message storage all lock this instance, while the two listener lists are copy-on-write so that
 * listeners are called outside the lock. A send stores the message in the sender's conversation,
 * then stores a receiver-owned copy in each receiver's conversation, which is created on first use
 * under the key type/peer. Only copies meant for the logged-in user reach the message listeners,
 * and only until one of them returns true. Every successful send ends with a refresh, and profiles
 * and conversations are created lazily the first time they are touched.
 */
package com.tencent.imsdk;

import android.content.Context;
import android.text.TextUtils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the Tencent IM SDK's TIMManager, running the IM in process: it keeps users'
 * profiles, groups and every user's conversations with their messages and unread state in memory.
 * A message sent from one conversation is stored for its receivers (the peer, or the other group
 * members); when a receiver is the logged-in user, the message listeners hear of it.
 * deliverMessage lets a message arrive from another user (what the IM server would push).
 * Login takes only the UserSig signed for the user with the console's key ({@link #genUserSig}),
 * which is how the app's server issues it.
 */
public class TIMManager {

    /** Error codes as the SDK reports them. */
    public static final int ERR_SDK_NOT_INITIALIZED = 6013;
    public static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    public static final int ERR_INVALID_PARAMETERS = 6017;
    public static final int ERR_GROUP_NOT_FOUND = 10010;
    public static final int ERR_NOT_GROUP_MEMBER = 10007;
    public static final int ERR_USER_SIG_INVALID = 70003;

    /** The console's secret key of this app's SDKAppID, which the app's server signs UserSigs with. */
    private static final String SECRET_KEY = "campus-im-console-key";

    private static final TIMManager INSTANCE = new TIMManager();

    private final Map<String, TIMUserProfile> profiles = new HashMap<>();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final Map<String, LinkedHashMap<String, TIMConversation>> conversations = new HashMap<>();
    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final List<TIMRefreshListener> refreshListeners = new CopyOnWriteArrayList<>();

    private TIMSdkConfig config;
    private String loginUser = "";
    private boolean background;
    private TIMBackgroundParam backgroundParam;

    static class Group {
        final String id;
        String name;
        final LinkedHashMap<String, TIMGroupMemberInfo> members = new LinkedHashMap<>();

        Group(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    // ---------------------------------------------------------------- setup and login

    public synchronized boolean init(Context context, TIMSdkConfig config) {
        if (context == null || config == null) {
            return false;
        }
        this.config = config;
        return true;
    }

    /** The UserSig of identifier signed with the console's key: what the app's server hands out. */
    public static String genUserSig(String identifier) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return new BigInteger(1, mac.doFinal(identifier.getBytes(StandardCharsets.UTF_8))).toString(16);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The UserSig is checked locally against genUserSig, and the callback runs on the calling
     * thread before login returns. The real SDK instead has the signature checked by the IM
     * servers and answers asynchronously.
     */
    public void login(String identifier, String userSig, TIMCallBack callback) {
        int code = 0;
        String desc = null;
        synchronized (this) {
            if (config == null) {
                code = ERR_SDK_NOT_INITIALIZED;
                desc = "sdk not initialized";
            } else if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
                code = ERR_INVALID_PARAMETERS;
                desc = "invalid parameters: identifier or userSig is empty";
            } else if (!userSig.equals(genUserSig(identifier))) {
                code = ERR_USER_SIG_INVALID;
                desc = "userSig is not the one signed for " + identifier;
            } else {
                loginUser = identifier;
                profile(identifier);
            }
        }
        if (callback == null) {
            return;
        }
        if (code != 0) {
            callback.onError(code, desc);
        } else {
            callback.onSuccess();
        }
    }

    public void logout(TIMCallBack callback) {
        boolean wasLoggedIn;
        synchronized (this) {
            wasLoggedIn = !TextUtils.isEmpty(loginUser);
            loginUser = "";
            background = false;
        }
        if (callback == null) {
            return;
        }
        if (wasLoggedIn) {
            callback.onSuccess();
        } else {
            callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in");
        }
    }

    /** The logged-in user's id, "" when nobody is logged in. */
    public synchronized String getLoginUser() {
        return loginUser;
    }

    // ---------------------------------------------------------------- conversations

    /** The logged-in user's conversations, most recent message first. */
    public List<TIMConversation> getConversationList() {
        List<TIMConversation> list;
        synchronized (this) {
            if (TextUtils.isEmpty(loginUser)) {
                return new ArrayList<>();
            }
            list = new ArrayList<>(conversationsOf(loginUser).values());
        }
        Collections.sort(list, (a, b) -> Long.compare(lastTime(b), lastTime(a)));
        return list;
    }

    private static long lastTime(TIMConversation conversation) {
        TIMMessage last = conversation.getLastMsg();
        return last == null ? 0 : last.getSeq();
    }

    /** The logged-in user's conversation with peer, created when absent; null when not logged in. */
    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        if (TextUtils.isEmpty(loginUser) || TextUtils.isEmpty(peer)) {
            return null;
        }
        return conversation(loginUser, type, peer);
    }

    public boolean deleteConversation(TIMConversationType type, String peer) {
        boolean removed;
        synchronized (this) {
            if (TextUtils.isEmpty(loginUser)) {
                return false;
            }
            removed = conversationsOf(loginUser).remove(key(type, peer)) != null;
        }
        if (removed) {
            notifyRefresh();
        }
        return removed;
    }

    public boolean deleteConversationAndLocalMsgs(TIMConversationType type, String peer) {
        return deleteConversation(type, peer);
    }

    // ---------------------------------------------------------------- listeners

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void addRefreshListener(TIMRefreshListener listener) {
        if (listener != null && !refreshListeners.contains(listener)) {
            refreshListeners.add(listener);
        }
    }

    void notifyRefresh() {
        List<TIMConversation> list = getConversationList();
        for (TIMRefreshListener listener : refreshListeners) {
            listener.onRefresh();
            listener.onRefreshConversation(list);
        }
    }

    // ---------------------------------------------------------------- foreground / background

    public void doBackground(TIMBackgroundParam param, TIMCallBack callback) {
        boolean ok;
        synchronized (this) {
            ok = !TextUtils.isEmpty(loginUser);
            if (ok) {
                background = true;
                backgroundParam = param;
            }
        }
        if (callback != null) {
            if (ok) {
                callback.onSuccess();
            } else {
                callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in");
            }
        }
    }

    public void doForeground(TIMCallBack callback) {
        boolean ok;
        synchronized (this) {
            ok = !TextUtils.isEmpty(loginUser);
            if (ok) {
                background = false;
            }
        }
        if (callback != null) {
            if (ok) {
                callback.onSuccess();
            } else {
                callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in");
            }
        }
    }

    /** Whether the app last reported itself in the background. */
    public synchronized boolean isBackground() {
        return background;
    }

    public synchronized TIMBackgroundParam getBackgroundParam() {
        return backgroundParam;
    }

    // ---------------------------------------------------------------- in-process server

    /**
     * Delivers msg as sent by sender to peer (a user id for C2C, a group id for Group), as the IM
     * server would when another user sends it.
     */
    public void deliverMessage(String sender, TIMConversationType type, String peer, TIMMessage msg,
                               TIMValueCallBack<TIMMessage> callback) {
        TIMConversation from;
        synchronized (this) {
            profile(sender);
            from = conversation(sender, type, peer);
        }
        send(from, msg, callback);
    }

    void send(TIMConversation from, TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        String sender = from.getOwner();
        List<TIMMessage> forLoginUser = new ArrayList<>();
        int errorCode = 0;
        String errorDesc = null;
        synchronized (this) {
            boolean senderIsLoginUser = sender.equals(loginUser);
            if (msg == null) {
                errorCode = ERR_INVALID_PARAMETERS;
                errorDesc = "message is null";
            } else if (senderIsLoginUser && config == null) {
                errorCode = ERR_SDK_NOT_INITIALIZED;
                errorDesc = "sdk not initialized";
            } else if (from.getType() == TIMConversationType.Group
                    && (!groups.containsKey(from.getPeer())
                    || !groups.get(from.getPeer()).members.containsKey(sender))) {
                errorCode = groups.containsKey(from.getPeer()) ? ERR_NOT_GROUP_MEMBER : ERR_GROUP_NOT_FOUND;
                errorDesc = "not a member of group " + from.getPeer();
            } else {
                msg.setSender(sender);
                msg.setRead(true);
                from.addMessage(msg);
                List<String> receivers = new ArrayList<>();
                if (from.getType() == TIMConversationType.Group) {
                    receivers.addAll(groups.get(from.getPeer()).members.keySet());
                    receivers.remove(sender);
                } else if (!sender.equals(from.getPeer())) {
                    receivers.add(from.getPeer());
                }
                for (String receiver : receivers) {
                    String peer = from.getType() == TIMConversationType.Group ? from.getPeer() : sender;
                    TIMMessage copy = msg.copyForReceiver();
                    conversation(receiver, from.getType(), peer).addMessage(copy);
                    if (receiver.equals(loginUser)) {
                        forLoginUser.add(copy);
                    }
                }
            }
        }
        if (errorCode != 0) {
            if (callback != null) {
                callback.onError(errorCode, errorDesc);
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess(msg);
        }
        if (!forLoginUser.isEmpty()) {
            List<TIMMessage> unmodifiable = Collections.unmodifiableList(forLoginUser);
            for (TIMMessageListener listener : messageListeners) {
                if (listener.onNewMessages(unmodifiable)) {
                    break;
                }
            }
        }
        notifyRefresh();
    }

    // ---------------------------------------------------------------- store

    private static String key(TIMConversationType type, String peer) {
        return type + "/" + peer;
    }

    private LinkedHashMap<String, TIMConversation> conversationsOf(String user) {
        LinkedHashMap<String, TIMConversation> map = conversations.get(user);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(user, map);
        }
        return map;
    }

    private TIMConversation conversation(String owner, TIMConversationType type, String peer) {
        LinkedHashMap<String, TIMConversation> map = conversationsOf(owner);
        String key = key(type, peer);
        TIMConversation conversation = map.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(owner, type, peer);
            map.put(key, conversation);
        }
        return conversation;
    }

    synchronized TIMUserProfile profile(String identifier) {
        TIMUserProfile profile = profiles.get(identifier);
        if (profile == null) {
            profile = new TIMUserProfile(identifier);
            profiles.put(identifier, profile);
        }
        return profile;
    }

    synchronized TIMUserProfile findProfile(String identifier) {
        TIMUserProfile profile = profiles.get(identifier);
        return profile == null ? null : profile.copy();
    }

    synchronized Group group(String id) {
        return groups.get(id);
    }

    synchronized void putGroup(Group group) {
        groups.put(group.id, group);
    }

    synchronized List<Group> groupsOf(String user) {
        List<Group> list = new ArrayList<>();
        for (Group group : groups.values()) {
            if (group.members.containsKey(user)) {
                list.add(group);
            }
        }
        return list;
    }

    synchronized String groupName(String groupId) {
        Group group = groups.get(groupId);
        return group == null ? "" : group.name;
    }
}
