/*
 * Finishes opening a group chat. The fetched profile list is not used: both success and failure
 * dismiss the loading dialog and open the chat with the context and ChatInfo held by the
 * GroupMembersCallback that created this callback. Failures are also logged.
 */
package com.pelnevel.android.lyyd.base.chat;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DialogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

/**
 * 获取用户信息
 */
class UserProfilesCallback implements TIMValueCallBack<List<TIMUserProfile>> {

    /**
     * Gives this callback access to the launcher, context and ChatInfo of the pending group chat.
     */
    final GroupMembersCallback groupCallback;

    UserProfilesCallback(GroupMembersCallback callback) {
        this.groupCallback = callback;
    }

    @Override
    public void onSuccess(List<TIMUserProfile> timUserProfiles) {
        DialogUtil.dismissLoading();
        groupCallback.launcher
                .startChat(groupCallback.context, groupCallback.chatInfo);
    }

    @Override
    public void onError(int i, String s) {
        DialogUtil.dismissLoading();
        groupCallback.launcher
                .startChat(groupCallback.context, groupCallback.chatInfo);
        LogUtil.error(ImChatLauncher.class, "loadUserProfile err code = " + i + ", desc = " + s);
    }
}
