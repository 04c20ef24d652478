package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * One swipe-menu button: its background (drawable or colour resource), title, title colour,
 * title size (sp) and width (px).
 */
public class SwipeMenuItem {

    private final Context context;
    private String title;
    private Drawable background;
    private int titleColor;
    private int titleSize;
    private int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    /** Background from a drawable or colour resource. */
    public void setBackground(int resId) {
        this.background = ContextCompat.getDrawable(context, resId);
    }

    /** Title text. */
    public void setTitle(String title) {
        this.title = title;
    }

    /** Title colour. */
    public void setTitleColor(int color) {
        this.titleColor = color;
    }

    /** Title size in sp. */
    public void setTitleSize(int size) {
        this.titleSize = size;
    }

    /** Width in px. */
    public void setWidth(int width) {
        this.width = width;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getBackground() {
        return background;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public int getWidth() {
        return width;
    }
}
