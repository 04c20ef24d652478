package com.tencent.imsdk;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the Tencent IM SDK's TIMGroupManager: creates groups and reads their members and
 * the logged-in user's group list, in the in-process IM (TIMManager).
 */
public class TIMGroupManager {

    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /**
     * Creates a group (of type "Private", "Public", ...) named groupName, with the logged-in user
     * and members in it; the new group id goes to the callback.
     */
    public void createGroup(String type, List<String> members, String groupName, TIMValueCallBack<String> callback) {
        String self = TIMManager.getInstance().getLoginUser();
        if (TextUtils.isEmpty(self)) {
            callback.onError(TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        String id = "@TGS#" + UUID.randomUUID().toString().replace("-", "").substring(0, 10).toUpperCase();
        TIMManager.Group group = new TIMManager.Group(id, groupName == null ? "" : groupName);
        addMember(group, self);
        if (members != null) {
            for (String member : members) {
                addMember(group, member);
            }
        }
        TIMManager.getInstance().putGroup(group);
        callback.onSuccess(id);
    }

    private static void addMember(TIMManager.Group group, String user) {
        if (!TextUtils.isEmpty(user) && !group.members.containsKey(user)) {
            TIMManager.getInstance().profile(user);
            TIMGroupMemberInfo info = new TIMGroupMemberInfo(user);
            group.members.put(user, info);
        }
    }

    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> callback) {
        TIMManager.Group group = TIMManager.getInstance().group(groupId);
        if (group == null) {
            callback.onError(TIMManager.ERR_GROUP_NOT_FOUND, "group not found: " + groupId);
            return;
        }
        List<TIMGroupMemberInfo> members;
        synchronized (TIMManager.getInstance()) {
            members = new ArrayList<>(group.members.values());
        }
        callback.onSuccess(members);
    }

    /** The groups the logged-in user is in. */
    public void getGroupList(TIMValueCallBack<List<TIMGroupBaseInfo>> callback) {
        String self = TIMManager.getInstance().getLoginUser();
        if (TextUtils.isEmpty(self)) {
            callback.onError(TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<TIMGroupBaseInfo> result = new ArrayList<>();
        for (TIMManager.Group group : TIMManager.getInstance().groupsOf(self)) {
            result.add(new TIMGroupBaseInfo(group.id, group.name));
        }
        callback.onSuccess(result);
    }
}
