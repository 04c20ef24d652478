package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;

/**
 * 待办行：标题与日期。
 */
public class MainListItemView extends SimpleRowView {
    public MainListItemView(Context context) {
        super(context);
    }

    public void setData(String title, String date) {
        titleView.setText(nn(title));
        subtitleView.setText(nn(date));
    }
}
