package com.tencent.qcloud.tim.uikit.modules.contact;

/**
 * Stand-in for TUIKit's ContactItemBean: one row of a contact list (a friend or a group).
 */
public class ContactItemBean {

    private String id;
    private String remark;
    private String nickname;
    private String avatarurl;
    private boolean isGroup;
    private boolean isFriend;
    private boolean isTop;

    public ContactItemBean() {
    }

    public ContactItemBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public ContactItemBean setId(String id) {
        this.id = id;
        return this;
    }

    public String getRemark() {
        return remark;
    }

    public ContactItemBean setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public String getNickname() {
        return nickname;
    }

    public ContactItemBean setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public String getAvatarurl() {
        return avatarurl;
    }

    public ContactItemBean setAvatarurl(String avatarurl) {
        this.avatarurl = avatarurl;
        return this;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public ContactItemBean setGroup(boolean group) {
        isGroup = group;
        return this;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public ContactItemBean setFriend(boolean friend) {
        isFriend = friend;
        return this;
    }

    public boolean isTop() {
        return isTop;
    }

    public ContactItemBean setTop(boolean top) {
        isTop = top;
        return this;
    }
}
