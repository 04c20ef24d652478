/*
 * Pairs one app group with the grid adapter built for it and keeps both fixed after construction.
 * AppFragmentV2 creates one pair per group and hands it to that group's title adapter.
 */
package com.pelnevel.android.report.mobile_campus.module.app.entity;

import com.pelnevel.android.report.mobile_campus.module.app.adapter.AppGridAdapter;

/**
 * 应用分组与其列表 adapter 的组合，供分组标题行折叠/展开时找回该组的 adapter。
 */
public class YDAppInfoExtra {
    /**
     * Both references are final and set only by the constructor, so a title row always reaches the
     * same group and grid.
     */
    private final YDAPPInfo info;
    private final AppGridAdapter adapterV2;

    public YDAppInfoExtra(YDAPPInfo info, AppGridAdapter adapterV2) {
        this.info = info;
        this.adapterV2 = adapterV2;
    }

    public YDAPPInfo getInfo() {
        return info;
    }

    public AppGridAdapter getAdapterV2() {
        return adapterV2;
    }
}
