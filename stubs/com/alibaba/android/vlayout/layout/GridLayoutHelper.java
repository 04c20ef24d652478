package com.alibaba.android.vlayout.layout;

/**
 * Stand-in for vlayout's GridLayoutHelper: items laid out in rows of spanCount equal columns,
 * with a horizontal gap between columns and a vertical gap between rows.
 */
public class GridLayoutHelper extends BaseLayoutHelper {

    private int mSpanCount;
    private int mHGap = 0;
    private int mVGap = 0;

    public GridLayoutHelper(int spanCount) {
        setSpanCount(spanCount);
    }

    public void setSpanCount(int spanCount) {
        mSpanCount = spanCount < 1 ? 1 : spanCount;
    }

    @Override
    public int getSpanCount() {
        return mSpanCount;
    }

    public void setHGap(int hGap) {
        mHGap = hGap < 0 ? 0 : hGap;
    }

    public void setVGap(int vGap) {
        mVGap = vGap < 0 ? 0 : vGap;
    }

    public int getHGap() {
        return mHGap;
    }

    public int getVGap() {
        return mVGap;
    }
}
