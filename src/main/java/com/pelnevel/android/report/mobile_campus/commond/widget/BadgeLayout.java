/*
 * A horizontal tab bar that inflates its tabs from a layout and gives all of them one click path.
 * A tap computes the tab's position among visible children, asks the OnTabClickListener, and
 * selects the tab unless the listener returns false. setTabBackground selects only the tab with
 * the given id and records it. The other public methods toggle the contact tab, the two red dots
 * and the whole bar, or tap the layoutMain tab from code.
 */
package com.pelnevel.android.report.mobile_campus.commond.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelnevel.android.report.mobile_campus.R;

/**
 * 主界面底部的标签栏：首页、应用、通讯录、易办、我的（课堂、学工系统默认隐藏）。
 * 点击标签交给 OnTabClickListener，返回 true 时该标签成为选中标签；首页与应用标签各有一个红点。
 */
public class BadgeLayout extends LinearLayout {

    public interface OnTabClickListener {
        /**
         * @param tab   被点击的标签
         * @param index 标签在标签栏中的位置
         * @return 是否切换到该标签（选中）
         */
        boolean onTabClick(View tab, int index);
    }

    /**
     * A missing id is skipped both when wiring clicks and when selecting, so the layout may leave
     * out any of these tabs.
     */
    private static final int[] TAB_IDS = {
            R.id.layoutMessage, R.id.layoutMain, R.id.layoutClass, R.id.layoutContact,
            R.id.layoutYiban, R.id.layoutXueGong, R.id.layoutMyPage
    };

    private OnTabClickListener onTabClickListener;
    private View mainDot;
    private View appDot;
    private int selectedId = View.NO_ID;

    public BadgeLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.mobile_campus_view_badge_layout, this, true);
        mainDot = findViewById(R.id.viewMainDot);
        appDot = findViewById(R.id.viewAppDot);
        for (int i = 0; i < TAB_IDS.length; i++) {
            View tab = findViewById(TAB_IDS[i]);
            if (tab == null) {
                continue;
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClicked(v);
                }
            });
        }
    }

    private void onTabClicked(View tab) {
        int index = indexOfTab(tab);
        // With no listener every tap selects its tab; when the listener returns false, the current
        // selection stays.
        boolean select = onTabClickListener == null || onTabClickListener.onTabClick(tab, index);
        if (select) {
            setTabBackground(tab.getId());
        }
    }

    /** 标签在可见标签中的位置 */
    private int indexOfTab(View tab) {
        // Counts only visible children before the tapped one, so hidden tabs are skipped: if the
        // children are A, B, a gone C and D, tapping D gives 2.
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == tab) {
                return index;
            }
            if (child.getVisibility() == VISIBLE) {
                index++;
            }
        }
        // -1 means the view is not a direct child of this layout.
        return -1;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.onTabClickListener = listener;
    }

    /**
     * 把 id 对应的标签设为选中标签，其他标签取消选中。
     */
    public void setTabBackground(int layoutId) {
        // Any id is accepted; one not in TAB_IDS is recorded but leaves every tab unselected.
        selectedId = layoutId;
        for (int id : TAB_IDS) {
            View tab = findViewById(id);
            if (tab != null) {
                tab.setSelected(id == layoutId);
            }
        }
    }

    /** 通讯录标签是否显示 */
    public void setContactVisible(boolean visible) {
        View contact = findViewById(R.id.layoutContact);
        if (contact != null) {
            contact.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /** 首页标签的红点 */
    public void setMainNum(boolean show) {
        if (mainDot != null) {
            mainDot.setVisibility(show ? VISIBLE : GONE);
        }
    }

    /** 应用标签的红点 */
    public void setAppNum(boolean show) {
        if (appDot != null) {
            appDot.setVisibility(show ? VISIBLE : GONE);
        }
    }

    /**
     * 应用页切到全屏的子页面（市场）时隐藏标签栏，回到应用列表时再显示。
     *
     * @param hide true 隐藏，false 显示
     */
    public void showAndHide(boolean hide) {
        setVisibility(hide ? GONE : VISIBLE);
    }

    /** 模拟点击“应用”标签 */
    public void performAppClick() {
        // Clicking goes through the same listener as a real tap, so the listener can still refuse
        // the selection.
        View app = findViewById(R.id.layoutMain);
        if (app != null) {
            app.performClick();
        }
    }
}
