package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK's TIMUserProfile: a user's public profile as kept by the
 * in-process IM (TIMManager).
 */
public class TIMUserProfile {

    /** Keys of a profile map (TIMFriendshipManager.setUserProfile). */
    public static final String TIM_PROFILE_TYPE_KEY_NICK = "Tag_Profile_IM_Nick";
    public static final String TIM_PROFILE_TYPE_KEY_FACEURL = "Tag_Profile_IM_Image";

    private final String identifier;
    String nickName = "";
    String faceUrl = "";

    TIMUserProfile(String identifier) {
        this.identifier = identifier;
    }

    TIMUserProfile copy() {
        TIMUserProfile copy = new TIMUserProfile(identifier);
        copy.nickName = nickName;
        copy.faceUrl = faceUrl;
        return copy;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
