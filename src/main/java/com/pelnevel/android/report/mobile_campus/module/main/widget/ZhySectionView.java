/*
 * Lays out a white, padded card: a header row above a RecyclerView that subclasses fill. The title
 * takes the spare header width. The "more" label stays hidden unless a subclass shows it. The
 * constructor flag only picks the list's scroll direction. Subclasses supply the adapter and pass
 * clicks on through OnItemClickListener.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 中心详情页子模块卡片的公共基类：标题行 + 一个 RecyclerView。
 */
abstract class ZhySectionView extends LinearLayout {
    protected final TextView titleView;
    protected final TextView moreView;
    protected final RecyclerView recyclerView;

    ZhySectionView(Context context, boolean horizontal) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // RecyclerView layout params let the card be used as a RecyclerView item view.
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        int pad = dp(12);
        setPadding(pad, pad, pad, pad);
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(Color.parseColor("#333333"));
        header.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        moreView = new TextView(context);
        moreView.setText("更多");
        moreView.setTextColor(Color.parseColor("#999999"));
        moreView.setVisibility(View.GONE);
        header.addView(moreView);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        recyclerView = new RecyclerView(context);
        // horizontal true gives a sideways strip and false a vertical list; reverseLayout is off
        // in both.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, horizontal ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, false));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Density conversion cut to an int; for example, 12dp at density 1.5 gives 18px of padding.
     */
    protected int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    /** 条目点击：position 为条目序号，-1 表示"更多" */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
