package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;

/**
 * 公告 / 收文行：标题与时间。
 */
public class MainNoticeView extends SimpleRowView {
    public MainNoticeView(Context context) {
        super(context);
    }

    public void setData(String title, String time) {
        titleView.setText(nn(title));
        subtitleView.setText(nn(time));
    }
}
