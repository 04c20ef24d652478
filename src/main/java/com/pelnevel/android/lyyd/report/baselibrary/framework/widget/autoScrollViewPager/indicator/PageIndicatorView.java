/*
 * Draws the dots from count and selection alone: the setters store the values and request layout
 * or a redraw, and onMeasure and onDraw turn them into pixel sizes and positions.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.autoScrollViewPager.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots for a pager: one per page, the selected one filled white, the rest translucent.
 */
public class PageIndicatorView extends View {

    private int count;
    private int selection;
    private final float radius;
    private final float spacing;
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 8 * density;
        selectedPaint.setColor(Color.WHITE);
        normalPaint.setColor(Color.parseColor("#80FFFFFF"));
    }

    public void setCount(int count) {
        this.count = Math.max(0, count);
        // When the count shrinks below the current selection, the selection goes back to the first
        // dot so that a filled dot stays on screen.
        if (selection >= this.count) {
            selection = 0;
        }
        requestLayout();
        invalidate();
    }

    public void setSelection(int selection) {
        if (selection >= 0 && selection < count) {
            this.selection = selection;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is all dot diameters plus the gaps between dots plus padding; e.g. density 2 gives
        // radius 6 and spacing 16, so 3 dots need 36 + 32 = 68 px.
        int width = (int) (count * 2 * radius + Math.max(0, count - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count == 0) {
            return;
        }
        float total = count * 2 * radius + (count - 1) * spacing;
        // Starts at the centre of the first dot so the row sits centred in whatever width the
        // parent granted.
        float x = (getWidth() - total) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, y, radius, i == selection ? selectedPaint : normalPaint);
            x += 2 * radius + spacing;
        }
    }
}
