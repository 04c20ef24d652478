/*
 * Serializable record of one unified to-do item. Every field has a getter, and only unRead also
 * has a setter, so the read flag can be changed on the local object after loading; sourceCode
 * links the item to a UnifyTodoSortBean category.
 */
package com.pelnevel.android.report.mobile_campus.module.main.entity;

import java.io.Serializable;

/**
 * 统一待办的一条记录。unRead "0" 表示未读；url 为 H5 详情页地址。
 */
public class UnifyTodoBean implements Serializable {
    private String todoId;
    private String title;
    private String sourceCode;
    private String sourceName;
    private String applyPeopleName;
    private String createTime;
    private String url;
    private String unRead;

    public String getTodoId() {
        return todoId;
    }

    public String getTitle() {
        return title;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getApplyPeopleName() {
        return applyPeopleName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUrl() {
        return url;
    }

    public String getUnRead() {
        return unRead;
    }

    public void setUnRead(String unRead) {
        this.unRead = unRead;
    }
}
