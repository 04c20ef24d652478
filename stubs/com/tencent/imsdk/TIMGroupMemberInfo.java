package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK's TIMGroupMemberInfo: one member of a group.
 */
public class TIMGroupMemberInfo {
    private String user;
    private String nameCard = "";
    private long joinTime;

    public TIMGroupMemberInfo() {
    }

    public TIMGroupMemberInfo(String user) {
        this.user = user;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getNameCard() {
        return nameCard;
    }

    public void setNameCard(String nameCard) {
        this.nameCard = nameCard == null ? "" : nameCard;
    }

    public long getJoinTime() {
        return joinTime;
    }

    void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }
}
