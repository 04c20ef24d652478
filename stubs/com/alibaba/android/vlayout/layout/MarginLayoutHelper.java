package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * Stand-in for vlayout's MarginLayoutHelper: keeps the margin (outside the background) around the
 * whole block of items of one sub-adapter.
 */
public abstract class MarginLayoutHelper extends LayoutHelper {

    protected int mMarginLeft, mMarginTop, mMarginRight, mMarginBottom;

    public void setMargin(int left, int top, int right, int bottom) {
        mMarginLeft = left;
        mMarginTop = top;
        mMarginRight = right;
        mMarginBottom = bottom;
    }

    public int getMarginLeft() { return mMarginLeft; }
    public int getMarginTop() { return mMarginTop; }
    public int getMarginRight() { return mMarginRight; }
    public int getMarginBottom() { return mMarginBottom; }
}
