package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.getuserinfo.entity;

import java.io.Serializable;

/**
 * 用户资料（校园圈）
 */
public class UserInfo implements Serializable {

    private String userId;
    private String userType;
    private String nickName;
    private String avatar;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
