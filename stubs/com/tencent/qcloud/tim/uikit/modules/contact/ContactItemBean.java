package com.tencent.qcloud.tim.uikit.modules.contact;

/**
 * Stand-in for TUIKit's ContactItemBean: one row of a contact list (a friend or a group).
 */
public class ContactItemBean {

    private String id;
    private String remark;
    private String nickname;

    public ContactItemBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public String getNickname() {
        return nickname;
    }

    public ContactItemBean setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }
}
