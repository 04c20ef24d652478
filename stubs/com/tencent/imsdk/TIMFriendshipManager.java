package com.tencent.imsdk;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Tencent IM SDK's TIMFriendshipManager: reads and changes user profiles kept by
 * the in-process IM (TIMManager).
 */
public class TIMFriendshipManager {

    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public void getSelfProfile(TIMValueCallBack<TIMUserProfile> callback) {
        String self = TIMManager.getInstance().getLoginUser();
        if (TextUtils.isEmpty(self)) {
            callback.onError(TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        callback.onSuccess(TIMManager.getInstance().profile(self).copy());
    }

    /** Profiles of the known users among identifiers, in the order asked. */
    public void getUsersProfile(List<String> identifiers, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> callback) {
        if (identifiers == null || identifiers.isEmpty()) {
            callback.onError(TIMManager.ERR_INVALID_PARAMETERS, "identifiers is empty");
            return;
        }
        List<TIMUserProfile> result = new ArrayList<>();
        for (String identifier : identifiers) {
            TIMUserProfile profile = TIMManager.getInstance().findProfile(identifier);
            if (profile != null) {
                result.add(profile);
            }
        }
        callback.onSuccess(result);
    }

    /**
     * Stand-in only: sets a user's profile in the in-process IM, as the school server's IM import
     * does (the stub server hands each IM user it names its nickname).
     */
    public void setUserProfile(String identifier, Map<String, Object> profileMap) {
        setProfile(identifier, profileMap);
    }

    private void setProfile(String identifier, Map<String, Object> profileMap) {
        synchronized (TIMManager.getInstance()) {
            TIMUserProfile profile = TIMManager.getInstance().profile(identifier);
            if (profileMap == null) {
                return;
            }
            for (Map.Entry<String, Object> entry : profileMap.entrySet()) {
                String value = entry.getValue() == null ? "" : String.valueOf(entry.getValue());
                if (TIMUserProfile.TIM_PROFILE_TYPE_KEY_NICK.equals(entry.getKey())) {
                    profile.nickName = value;
                } else if (TIMUserProfile.TIM_PROFILE_TYPE_KEY_FACEURL.equals(entry.getKey())) {
                    profile.faceUrl = value;
                }
            }
        }
    }
}
