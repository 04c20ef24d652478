package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * Stand-in for vlayout's MarginLayoutHelper: keeps the margin (outside the background) and the
 * padding (inside the background) around the whole block of items of one sub-adapter.
 */
public abstract class MarginLayoutHelper extends LayoutHelper {

    protected int mMarginLeft, mMarginTop, mMarginRight, mMarginBottom;
    protected int mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom;

    public void setMargin(int left, int top, int right, int bottom) {
        mMarginLeft = left;
        mMarginTop = top;
        mMarginRight = right;
        mMarginBottom = bottom;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        mPaddingLeft = left;
        mPaddingTop = top;
        mPaddingRight = right;
        mPaddingBottom = bottom;
    }

    public int getMarginLeft() { return mMarginLeft; }
    public int getMarginTop() { return mMarginTop; }
    public int getMarginRight() { return mMarginRight; }
    public int getMarginBottom() { return mMarginBottom; }
    public int getPaddingLeft() { return mPaddingLeft; }
    public int getPaddingTop() { return mPaddingTop; }
    public int getPaddingRight() { return mPaddingRight; }
    public int getPaddingBottom() { return mPaddingBottom; }
}
