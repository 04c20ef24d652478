/*
 * Serializable profile holding id, type, nickname and avatar; only the nickname has a getter.
 */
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

    public String getNickName() {
        return nickName;
    }
}
