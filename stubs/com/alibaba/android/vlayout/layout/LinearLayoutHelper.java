package com.alibaba.android.vlayout.layout;

/**
 * Stand-in for vlayout's LinearLayoutHelper: items stacked vertically, one per row, with an
 * optional gap (divider height) between consecutive items.
 */
public class LinearLayoutHelper extends BaseLayoutHelper {

    private int mDividerHeight = 0;

    public LinearLayoutHelper() {
        this(0);
    }

    public LinearLayoutHelper(int dividerHeight) {
        mDividerHeight = dividerHeight;
    }

    public void setDividerHeight(int dividerHeight) {
        mDividerHeight = dividerHeight < 0 ? 0 : dividerHeight;
    }

    public int getDividerHeight() {
        return mDividerHeight;
    }
}
