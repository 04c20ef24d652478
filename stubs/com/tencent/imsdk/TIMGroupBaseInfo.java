package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK's TIMGroupBaseInfo: id and name of a group the user is in.
 */
public class TIMGroupBaseInfo {
    private final String groupId;
    private final String groupName;

    TIMGroupBaseInfo(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }
}
