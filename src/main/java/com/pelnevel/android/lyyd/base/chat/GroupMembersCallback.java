/*
 * Runs the first step of opening a group chat. Once the member list arrives, it collects each
 * member's user ID and requests their profiles through UserProfilesCallback, which then opens the
 * chat. Every path ends by dismissing the loading dialog and calling the launcher's startChat with
 * the stored context and ChatInfo, so an empty or failed lookup still opens the chat.
 */
package com.pelnevel.android.lyyd.base.chat;

import android.content.Context;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DialogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取群聊成员信息
 */
class GroupMembersCallback implements TIMValueCallBack<List<TIMGroupMemberInfo>> {

    /**
     * Package-private and final so that UserProfilesCallback can read the launcher, context and
     * chat info when it opens the chat.
     */
    final ImChatLauncher launcher;
    final Context context;
    final ChatInfo chatInfo;

    GroupMembersCallback(ImChatLauncher launcher, Context context, ChatInfo chatInfo) {
        this.launcher = launcher;
        this.context = context;
        this.chatInfo = chatInfo;
    }

    @Override
    public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < timGroupMemberInfos.size(); i++) {
            ids.add(timGroupMemberInfos.get(i).getUser());
        }
        // With no members there is nothing to look up, so the chat opens at once instead of
        // sending an empty profile request.
        if (ids.isEmpty()) {
            DialogUtil.dismissLoading();
            launcher.startChat(context, chatInfo);
            return;
        }
        TIMFriendshipManager.getInstance().getUsersProfile(ids,
                false, new UserProfilesCallback(this));
    }

    @Override
    public void onError(int i, String s) {
        DialogUtil.dismissLoading();
        // A failure does not block the chat: the chat opens first, and the error code and
        // description are logged afterward.
        launcher.startChat(context, chatInfo);
        LogUtil.error(ImChatLauncher.class, "loadGroupMembers failed, code: " + i + "|desc: " + s);
    }

}
