package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK's TIMGroupMemberInfo: one member of a group.
 */
public class TIMGroupMemberInfo {
    private final String user;

    public TIMGroupMemberInfo(String user) {
        this.user = user;
    }

    public String getUser() {
        return user;
    }
}
