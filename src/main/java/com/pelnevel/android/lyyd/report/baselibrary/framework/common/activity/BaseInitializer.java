/*
 * Declares the two setup steps a page implements: initViews and initData.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity;

/**
 * initData()只用于 第一次初始化数据 以及设置数据监听
 * initViews()用于设置控件或者视图
 */

public interface BaseInitializer {

    void initViews();

    void initData();
}
