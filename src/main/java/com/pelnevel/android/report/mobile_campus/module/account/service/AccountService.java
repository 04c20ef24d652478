/*
 * Updates the current user's profile fields on the server. Only after a successful reply is the
 * new value written into the session's user. The public setters all lead into updateProfile, which
 * wraps the caller's callback so the session is saved before the caller's onSuccess runs; every
 * other event is passed through unchanged. syncNickName is a separate request that does not touch
 * the session.
 */
package com.pelnevel.android.report.mobile_campus.module.account.service;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionManager;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.report.mobile_campus.module.common.request.CampusRequest;

/**
 * 修改当前用户的个人资料（昵称、QQ、微信）。服务器确认后，会话中的用户同步更新，再交给调用方的回调。
 */
public class AccountService extends CampusRequest {
    public static final String PATH_UPDATE_PROFILE = "/mobileapi_ydxy/api/user/updateProfile";
    public static final String PATH_SYNC_NICKNAME = "/mobileapi_ydxy/api/im/syncNickname";

    /**
     * These names are sent as the "field" parameter and are also matched in saveToSession to pick
     * which user property to change.
     */
    public static final String FIELD_NICKNAME = "nickname";
    public static final String FIELD_QQ = "qq";
    public static final String FIELD_WECHAT = "wechat";

    public void changeNickName(String nickname, JsonCallback<String> callback) {
        updateProfile(FIELD_NICKNAME, nickname, callback);
    }

    /**
     * 把新昵称同步到即时通讯资料。
     */
    public void syncNickName(String nickname, JsonCallback<String> callback) {
        requestObject(build(PATH_SYNC_NICKNAME, "userId", currentUserId(), "nickname", nickname), callback);
    }

    public void updateQq(String qq, JsonCallback<String> callback) {
        updateProfile(FIELD_QQ, qq, callback);
    }

    public void updateWechat(String wechat, JsonCallback<String> callback) {
        updateProfile(FIELD_WECHAT, wechat, callback);
    }

    /**
     * Clearing sends an empty string as the value, and on success the session fields are set to
     * that empty string.
     */
    public void clearQq(JsonCallback<String> callback) {
        updateProfile(FIELD_QQ, "", callback);
    }

    public void clearWechat(JsonCallback<String> callback) {
        updateProfile(FIELD_WECHAT, "", callback);
    }

    private void updateProfile(final String field, final String value, final JsonCallback<String> callback) {
        // The callback argument must not be null, since every wrapped event calls it.
        requestObject(build(PATH_UPDATE_PROFILE, "userId", currentUserId(), "userType", currentUserType(),
                "field", field, "value", value), new JsonCallback<String>(String.class) {
            @Override
            public void onStart(Object tag) {
                callback.onStart(tag);
            }

            @Override
            public void onSuccess(String code, String msg, String json, String data, Object tag) {
                // Saved before forwarding, so the caller's onSuccess already sees the updated
                // session user.
                saveToSession(field, value);
                callback.onSuccess(code, msg, json, data, tag);
            }

            @Override
            public void onFailure(String code, String msg, String detail, Object tag) {
                callback.onFailure(code, msg, detail, tag);
            }

            @Override
            public void onNetworkError(Object tag) {
                callback.onNetworkError(tag);
            }

            @Override
            public void onFinish(Object tag) {
                callback.onFinish(tag);
            }
        });
    }

    private static void saveToSession(String field, String value) {
        UserEntity user = SessionManager.getCurrentUser();
        // With no logged-in user there is nothing to update, and updateUserInfo is skipped.
        if (user == null) {
            return;
        }
        if (FIELD_NICKNAME.equals(field)) {
            user.setNickname(value);
        } else if (FIELD_QQ.equals(field)) {
            // QQ sets both the QQ value and the bound-QQ value, while WeChat sets only the bound
            // value.
            user.setQq(value);
            user.setBindQq(value);
        } else if (FIELD_WECHAT.equals(field)) {
            user.setBindWechat(value);
        }
        // Runs for any field, even one not matched above, in which case the unchanged user is
        // stored again.
        SessionManager.updateUserInfo(user);
    }
}
