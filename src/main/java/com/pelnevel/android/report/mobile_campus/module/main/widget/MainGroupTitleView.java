package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 首页分组标题：左侧图标 + 标题，右侧可选的"新增 / 返回"按钮。
 */
public class MainGroupTitleView extends LinearLayout {
    private final TextView titleView;
    private final TextView addView;

    public MainGroupTitleView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setCompoundDrawablePadding(pad / 2);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView = new TextView(context);
        addView.setTextColor(Color.parseColor("#3F88F7"));
        addView.setCompoundDrawablePadding(pad / 3);
        addView.setVisibility(View.GONE);
        addView(addView);
    }

    public void setTitleDrawable(int resId) {
        titleView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setTitleText(String title) {
        titleView.setText(title == null ? "" : title);
    }

    public void setAddShow(boolean show) {
        addView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setAddText(String text) {
        addView.setText(text == null ? "" : text);
    }

    public void setAddDrawable(int resId) {
        addView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setOnClickAddListener(View.OnClickListener listener) {
        addView.setOnClickListener(listener);
    }
}
