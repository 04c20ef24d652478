package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * One swipe-menu button: g background (drawable or colour resource), h title, i title colour,
 * j title size (sp), k width (px).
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
    public void g(int resId) {
        this.background = ContextCompat.getDrawable(context, resId);
    }

    /** Title text. */
    public void h(String title) {
        this.title = title;
    }

    /** Title colour. */
    public void i(int color) {
        this.titleColor = color;
    }

    /** Title size in sp. */
    public void j(int size) {
        this.titleSize = size;
    }

    /** Width in px. */
    public void k(int width) {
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
