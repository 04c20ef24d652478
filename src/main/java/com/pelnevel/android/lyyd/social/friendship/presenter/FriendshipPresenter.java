/*
 * Forwards the view's requests to the shared SocialApi from SocialManager and hands the parsed
 * results back to the FriendshipView. loadUserList turns both a null list and a failed request
 * into an empty list, so the view always gets a list to show. loadUserInfo passes the parsed
 * UserInfo straight on.
 */
package com.pelnevel.android.lyyd.social.friendship.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.getuserinfo.entity.UserInfo;
import com.pelnevel.android.lyyd.social.base.manager.SocialManager;
import com.pelnevel.android.lyyd.social.friendship.FriendshipView;

import java.util.ArrayList;

/**
 * Loads the circle's user info and follow lists for a FriendshipView.
 */
public class FriendshipPresenter {
    private final FriendshipView view;

    public FriendshipPresenter(FriendshipView view) {
        this.view = view;
    }

    public void loadUserInfo(String schoolId, String userId, String userType) {
        // Only success is handled here; a failed request gets whatever JsonCallback does by
        // default.
        SocialManager.getApi().getUserInfo(schoolId, userId, userType, new JsonCallback<UserInfo>(UserInfo.class) {
            @Override
            public void onSuccess(String code, String msg, String raw, UserInfo user, Object tag) {
                view.onUserInfo(user);
            }
        });
    }

    /** type is "following" or "follower"; a failure gives an empty list. */
    public void loadUserList(String type) {
        SocialManager.getApi().getUserList(type, new JsonRequestCallback<String>(String.class) {
            @Override
            public void onSuccess(String code, String msg, String raw, ArrayList<String> list, Object tag) {
                view.onListLoaded(list == null ? new ArrayList<String>() : list);
            }

            @Override
            public void onFailure(String code, String msg, String detail, Object tag) {
                view.onListLoaded(new ArrayList<String>());
            }
        });
    }
}
