/*
 * Builds a dialog with no title, once, in the constructor: a close label above a scrolling list
 * with one text row per tab. Row views sit in tabViews at the same index as their tab, so refresh
 * can colour the row at selected and each click can report its index. showWithSelection sets the
 * highlight before showing. A tab click moves the highlight and then calls the listener, which
 * decides whether the dialog is dismissed.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;

import java.util.ArrayList;
import java.util.List;

/**
 * 统一通知的分类选择弹窗：列出全部分类，当前分类高亮，点分类或关闭按钮回调。
 */
public class TabSelectDialog extends Dialog {
    private final List<MainList.Data17Bean.TabBean> tabs;
    private final List<TextView> tabViews = new ArrayList<>();
    private OnTabSelectListener onTabSelectListener;
    /**
     * Index of the highlighted row; it is not checked, so a value outside 0..size-1 highlights no
     * row.
     */
    private int selected;

    public TabSelectDialog(Context context, List<MainList.Data17Bean.TabBean> tabs) {
        super(context);
        // A null tab list is replaced with an empty one, giving a dialog that holds only the close
        // label.
        this.tabs = tabs == null ? new ArrayList<MainList.Data17Bean.TabBean>() : tabs;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = dp(16);
        root.setPadding(pad, pad, pad, pad);
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setGravity(Gravity.END);
        close.setTextColor(Color.parseColor("#666666"));
        // When a listener is set, closing is left to it; the dialog dismisses itself only when no
        // listener is set.
        close.setOnClickListener(v -> {
            if (onTabSelectListener != null) {
                onTabSelectListener.onCloseClick(v);
            } else {
                dismiss();
            }
        });
        root.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < this.tabs.size(); i++) {
            // Copied into a final local so each click lambda keeps its own row index.
            final int position = i;
            TextView tv = new TextView(context);
            tv.setText(this.tabs.get(i).getTabName() == null ? "" : this.tabs.get(i).getTabName());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setPadding(0, dp(10), 0, dp(10));
            tv.setOnClickListener(v -> {
                // The highlight is updated before the callback, so the new row is already coloured
                // if the listener keeps the dialog open.
                selected = position;
                refresh();
                if (onTabSelectListener != null) {
                    onTabSelectListener.onTabSelected(v, position);
                }
            });
            tabViews.add(tv);
            list.addView(tv);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        root.addView(scroll);
        setContentView(root);
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getContext().getResources().getDisplayMetrics());
    }

    private void refresh() {
        for (int i = 0; i < tabViews.size(); i++) {
            // Only the row at selected is blue and every other row is dark grey, so each call
            // repaints all rows.
            tabViews.get(i).setTextColor(i == selected ? Color.parseColor("#3F88F7") : Color.parseColor("#333333"));
        }
    }

    /** 以 position 为当前分类显示 */
    public void showWithSelection(int position) {
        selected = position;
        refresh();
        show();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.onTabSelectListener = listener;
    }

    public interface OnTabSelectListener {
        void onCloseClick(View view);

        void onTabSelected(View view, int position);
    }
}
