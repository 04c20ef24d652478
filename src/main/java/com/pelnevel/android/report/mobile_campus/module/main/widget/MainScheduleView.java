/*
 * Shows one schedule row as "index. title" above the address in the base row's text views, with
 * any null part shown as empty text.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;

/**
 * 日程行：序号、标题、地点。
 */
public class MainScheduleView extends SimpleRowView {
    public MainScheduleView(Context context) {
        super(context);
    }

    public void setData(String index, String title, String address) {
        titleView.setText(nn(index) + ". " + nn(title));
        subtitleView.setText(nn(address));
    }
}
