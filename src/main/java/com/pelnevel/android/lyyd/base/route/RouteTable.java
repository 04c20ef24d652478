package com.pelnevel.android.lyyd.base.route;

import com.pelnevel.android.lyyd.base.constant.AppConstants;

/**
 * 路由表：与AppConstants是同一张表（LAUNCH_PAGE、SPECIAL_LAUNCH_PAGE、LOGIN_SUCCESS_PAGE等均定义在AppConstants中）
 */
public final class RouteTable extends AppConstants {

    private RouteTable() {
    }
}
