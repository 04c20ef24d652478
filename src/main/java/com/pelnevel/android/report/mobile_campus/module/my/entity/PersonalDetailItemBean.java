/*
 * Holds the title and content of one detail row, fixed at construction, plus an isShowArrow flag
 * that callers read or change directly.
 */
package com.pelnevel.android.report.mobile_campus.module.my.entity;

/**
 * 个人详情的一行：标题、内容，以及是否显示右侧箭头（可点击修改）。
 */
public class PersonalDetailItemBean {
    private String title;
    private String content;
    public boolean isShowArrow;

    public PersonalDetailItemBean(String title, String content, boolean isShowArrow) {
        this.title = title;
        this.content = content;
        this.isShowArrow = isShowArrow;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
