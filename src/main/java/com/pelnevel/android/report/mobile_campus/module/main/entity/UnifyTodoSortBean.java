/*
 * Pairs a display name with a source code; there are no setters, so values come only from the
 * two-argument constructor, and the empty constructor leaves both null.
 */
package com.pelnevel.android.report.mobile_campus.module.main.entity;

import java.io.Serializable;

/**
 * 统一待办的来源分类；sourceCode 为空表示"全部"。
 */
public class UnifyTodoSortBean implements Serializable {
    private String sourceName;
    private String sourceCode;

    public UnifyTodoSortBean() {
    }

    public UnifyTodoSortBean(String sourceName, String sourceCode) {
        this.sourceName = sourceName;
        this.sourceCode = sourceCode;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getSourceCode() {
        return sourceCode;
    }
}
