/*
 * Builds a white list row in code: an optional 40dp icon on the left and a column of single-line
 * title and subtitle text that fills the rest. Subclasses write straight into the protected views,
 * using nn to turn null into empty text and dp to size things.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 首页列表行的公共基类：左侧可选图标，右侧标题 + 副标题，代码构建，无需布局文件。
 */
class SimpleRowView extends LinearLayout {
    protected final ImageView iconView;
    protected final TextView titleView;
    protected final TextView subtitleView;

    SimpleRowView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = dp(12);
        setPadding(pad, dp(10), pad, dp(10));
        // RecyclerView layout params let the row be used as a RecyclerView item view at full
        // width.
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        iconView = new ImageView(context);
        LayoutParams ip = new LayoutParams(dp(40), dp(40));
        ip.rightMargin = dp(10);
        // GONE rather than INVISIBLE, so a row without an icon gives its 40dp and margin back to
        // the text.
        iconView.setVisibility(GONE);
        addView(iconView, ip);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleView = new TextView(context);
        subtitleView.setTextColor(Color.parseColor("#999999"));
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        subtitleView.setSingleLine(true);
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(titleView);
        texts.addView(subtitleView);
        // Zero width with weight 1 lets the text column take all the width the icon leaves, so
        // long text is cut with an ellipsis rather than pushed off the row.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * Converts dp to pixels for this screen's density and drops the fraction; for example, 12dp at
     * density 2.0 gives 24px.
     */
    protected int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    protected static String nn(String s) {
        return s == null ? "" : s;
    }
}
