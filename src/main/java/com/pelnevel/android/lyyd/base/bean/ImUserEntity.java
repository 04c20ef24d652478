package com.pelnevel.android.lyyd.base.bean;

import java.io.Serializable;

/**
 * IM account data from the server: the own IM id and signature and, after a registration for a
 * chat, the other party's IM id and nickname.
 */
public class ImUserEntity implements Serializable {
    private String imUserId;
    private String userSig;
    private String otherImUserId;
    private String otherNickName;

    public String getImUserId() { return imUserId; }

    public void setImUserId(String imUserId) { this.imUserId = imUserId; }

    public String getUserSig() { return userSig; }

    public void setUserSig(String userSig) { this.userSig = userSig; }

    public String getOtherImUserId() { return otherImUserId; }

    public void setOtherImUserId(String otherImUserId) { this.otherImUserId = otherImUserId; }

    public String getOtherNickName() { return otherNickName; }

    public void setOtherNickName(String otherNickName) { this.otherNickName = otherNickName; }
}
