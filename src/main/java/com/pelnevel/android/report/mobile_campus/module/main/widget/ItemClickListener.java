package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.view.View;

/**
 * 首页各列表适配器共用的条目点击回调。
 */
public interface ItemClickListener<T> {
    void onItemClick(View view, T item, int position);
}
