/*
 * Lays out the DelegateAdapter blocks with GridLayoutManager spans and draws margins, gaps and
 * backgrounds through an item decoration, unlike vlayout, whose VirtualLayoutManager is not a
 * GridLayoutManager and lets each LayoutHelper lay out its own range.
 */
package com.alibaba.android.vlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for vlayout's VirtualLayoutManager (alibaba vlayout library): a vertical linear layout
 * manager (a GridLayoutManager, which is a LinearLayoutManager) that lays out the blocks described
 * by the LayoutHelpers DelegateAdapter gives it. Grid helpers get their span count through the
 * span size lookup; margins, dividers and gaps become item offsets, and background
 * colours are painted behind each block.
 */
public class VirtualLayoutManager extends GridLayoutManager {

    public static final int VERTICAL = RecyclerView.VERTICAL;

    private List<LayoutHelper> mHelpers = new ArrayList<>();
    private final HelperDecoration mDecoration = new HelperDecoration();

    public VirtualLayoutManager(Context context) {
        this(context, VERTICAL);
    }

    public VirtualLayoutManager(Context context, int orientation) {
        this(context, orientation, false);
    }

    public VirtualLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, 1, orientation, reverseLayout);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                LayoutHelper helper = findLayoutHelperByPosition(position);
                int total = getSpanCount();
                if (helper == null || helper.getSpanCount() <= 1) {
                    return total;
                }
                return Math.max(1, total / helper.getSpanCount());
            }
        });
    }

    /** Called by DelegateAdapter whenever the set of sub-adapters or their sizes change. */
    public void setLayoutHelpers(List<LayoutHelper> helpers) {
        mHelpers = helpers == null ? new ArrayList<LayoutHelper>() : new ArrayList<>(helpers);
        // Helpers of 2 and 3 columns give a shared span count of lcm(2, 3) = 6, so their items
        // span 6 / 2 = 3 and 6 / 3 = 2, and one-column blocks span all 6.
        int lcm = 1;
        for (LayoutHelper helper : mHelpers) {
            lcm = lcm(lcm, Math.max(1, helper.getSpanCount()));
        }
        if (lcm != getSpanCount()) {
            setSpanCount(lcm);
        }
        getSpanSizeLookup().invalidateSpanIndexCache();
        requestLayout();
    }

    public LayoutHelper findLayoutHelperByPosition(int position) {
        for (LayoutHelper helper : mHelpers) {
            if (helper.isInRange(position)) {
                return helper;
            }
        }
        return null;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.removeItemDecoration(mDecoration);
        view.addItemDecoration(mDecoration);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeItemDecoration(mDecoration);
    }

    private static int gcd(int a, int b) {
        return b == 0 ? a : gcd(b, a % b);
    }

    private static int lcm(int a, int b) {
        return a / gcd(a, b) * b;
    }

    /** Turns the helpers' margins, dividers, gaps and background colours into item offsets and drawing. */
    private class HelperDecoration extends RecyclerView.ItemDecoration {
        private final Paint paint = new Paint();

        private int positionOf(View child, RecyclerView parent) {
            int position = parent.getChildAdapterPosition(child);
            return position == RecyclerView.NO_POSITION ? parent.getChildLayoutPosition(child) : position;
        }

        /** Fills out with left, top, right, bottom offsets of the item at position. */
        private boolean offsets(int position, Rect out) {
            out.set(0, 0, 0, 0);
            LayoutHelper helper = findLayoutHelperByPosition(position);
            if (!(helper instanceof MarginLayoutHelper)) {
                return false;
            }
            MarginLayoutHelper h = (MarginLayoutHelper) helper;
            int index = position - h.getRangeStart();
            int count = h.getItemCount();
            int span = Math.max(1, h.getSpanCount());
            int row = index / span;
            int rows = (count + span - 1) / span;
            int edgeLeft = h.getMarginLeft();
            int edgeRight = h.getMarginRight();
            if (span > 1) {
                int gap = h instanceof GridLayoutHelper ? ((GridLayoutHelper) h).getHGap() : 0;
                int column = index % span;
                int per = (edgeLeft + edgeRight + (span - 1) * gap) / span;
                out.left = edgeLeft + column * (gap - per);
                out.right = per - out.left;
            } else {
                out.left = edgeLeft;
                out.right = edgeRight;
            }
            if (row == 0) {
                out.top = h.getMarginTop();
            } else if (h instanceof GridLayoutHelper) {
                out.top = ((GridLayoutHelper) h).getVGap();
            }
            if (row == rows - 1) {
                out.bottom = h.getMarginBottom();
            } else if (h instanceof LinearLayoutHelper) {
                out.bottom = ((LinearLayoutHelper) h).getDividerHeight();
            }
            return true;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            offsets(positionOf(view, parent), outRect);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int position = positionOf(child, parent);
                LayoutHelper helper = findLayoutHelperByPosition(position);
                if (!(helper instanceof BaseLayoutHelper) || ((BaseLayoutHelper) helper).getBgColor() == 0) {
                    continue;
                }
                BaseLayoutHelper h = (BaseLayoutHelper) helper;
                int span = Math.max(1, h.getSpanCount());
                int index = position - h.getRangeStart();
                int rows = (h.getItemCount() + span - 1) / span;
                int top = getDecoratedTop(child) + (index / span == 0 ? h.getMarginTop() : 0);
                int bottom = getDecoratedBottom(child) - (index / span == rows - 1 ? h.getMarginBottom() : 0);
                int left = parent.getPaddingLeft() + h.getMarginLeft();
                int right = parent.getWidth() - parent.getPaddingRight() - h.getMarginRight();
                paint.setColor(h.getBgColor());
                c.drawRect(left, top + child.getTranslationY(), right, bottom + child.getTranslationY(), paint);
            }
        }
    }
}
