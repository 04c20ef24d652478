package com.alibaba.android.vlayout.layout;

/**
 * Stand-in for vlayout's BaseLayoutHelper: adds a background colour painted behind the block of
 * items (margin excluded). 0 means no background.
 */
public abstract class BaseLayoutHelper extends MarginLayoutHelper {

    protected int mBgColor = 0;

    public void setBgColor(int bgColor) {
        mBgColor = bgColor;
    }

    public int getBgColor() {
        return mBgColor;
    }
}
