/*
 * Holds one app's unread badge: the app ID, the unread value as text, and a group type. All three
 * are public and start as null.
 */
package com.pelnevel.android.report.mobile_campus.module.app.entity;

import java.io.Serializable;

/**
 * 应用未读数：应用 YYID、未读数 READ_NUM 及应用分组类型 TYPE。
 */
public class UnreadNum implements Serializable {
    public String YYID;
    public String READ_NUM;
    public String TYPE;

    public UnreadNum() {
    }

    public UnreadNum(String YYID, String READ_NUM) {
        this.YYID = YYID;
        this.READ_NUM = READ_NUM;
    }
}
