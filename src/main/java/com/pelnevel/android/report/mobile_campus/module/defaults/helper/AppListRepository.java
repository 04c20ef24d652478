package com.pelnevel.android.report.mobile_campus.module.defaults.helper;

/**
 * 主界面持有的应用列表来源。
 */
public class AppListRepository {
}
