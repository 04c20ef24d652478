/*
 * Mutable holder for one search request: a keyword, the chosen UnifyTodoSortBean category and an
 * int page index, each with a plain getter and setter. Until they are set, refreshPage is 0 and
 * sortBean is null, so readers must handle a missing category.
 */
package com.pelnevel.android.report.mobile_campus.module.main.entity;

import java.io.Serializable;

/**
 * 统一待办页发给两个列表的搜索条件：关键字、来源分类和发起刷新的页签序号。
 */
public class UnifyTodoSearchBean implements Serializable {
    private String searchStr;
    private UnifyTodoSortBean sortBean;
    private int refreshPage;

    public String getSearchStr() {
        return searchStr;
    }

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }

    public UnifyTodoSortBean getSortBean() {
        return sortBean;
    }

    public void setSortBean(UnifyTodoSortBean sortBean) {
        this.sortBean = sortBean;
    }

    public int getRefreshPage() {
        return refreshPage;
    }

    public void setRefreshPage(int refreshPage) {
        this.refreshPage = refreshPage;
    }
}
