package com.alibaba.android.vlayout;

/**
 * Stand-in for vlayout's LayoutHelper (alibaba vlayout library): describes how one sub-adapter's
 * range of items is laid out inside the VirtualLayoutManager. The range and item count are set by
 * DelegateAdapter; subclasses add margins, background, dividers and grid spans, which
 * VirtualLayoutManager applies as item offsets and background drawing.
 */
public abstract class LayoutHelper {

    private int mRangeStart = -1;
    private int mRangeEnd = -1;
    private int mItemCount = 0;

    /** Sets the adapter positions [start, end] this helper covers. */
    public void setRange(int start, int end) {
        mRangeStart = start;
        mRangeEnd = end;
    }

    public int getRangeStart() {
        return mRangeStart;
    }

    public boolean isInRange(int position) {
        return mItemCount > 0 && position >= mRangeStart && position <= mRangeEnd;
    }

    public void setItemCount(int itemCount) {
        mItemCount = itemCount;
    }

    public int getItemCount() {
        return mItemCount;
    }

    /** Number of columns this helper lays its items in (1 unless it is a grid). */
    public int getSpanCount() {
        return 1;
    }
}
