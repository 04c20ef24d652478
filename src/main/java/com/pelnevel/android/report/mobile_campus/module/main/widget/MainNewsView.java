package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;

/**
 * 新闻行：有图片时显示左侧缩略图；标题，副标题或时间。
 */
public class MainNewsView extends SimpleRowView {
    public MainNewsView(Context context) {
        super(context);
    }

    /**
     * @param sourceType 新闻样式（模块 STYLE）
     * @param subType    来源页面类型
     */
    public void setData(String sourceType, String subType, String picture, String title, String subtitle, String time) {
        titleView.setText(nn(title));
        String sub = TextUtils.isEmpty(subtitle) ? nn(time) : subtitle + (TextUtils.isEmpty(time) ? "" : "  " + time);
        subtitleView.setText(sub);
        if (TextUtils.isEmpty(picture)) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(picture).into(iconView);
        }
    }
}
