/*
 * Callbacks FriendshipPresenter makes when its requests finish; loadUserList always delivers a
 * non-null list to onListLoaded.
 */
package com.pelnevel.android.lyyd.social.friendship;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.getuserinfo.entity.UserInfo;

import java.util.List;

/**
 * Receives FriendshipPresenter's results.
 */
public interface FriendshipView {
    void onListLoaded(List<String> list);

    void onUserInfo(UserInfo user);
}
