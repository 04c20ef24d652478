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

    public String getUserSig() { return userSig; }

    public String getOtherImUserId() { return otherImUserId; }

    public String getOtherNickName() { return otherNickName; }
}
