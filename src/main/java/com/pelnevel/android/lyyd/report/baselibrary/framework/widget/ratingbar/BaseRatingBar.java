/*
 * Shows the rating by colouring TextView stars: setRating clamps and snaps the value, and refresh
 * colours the first round(rating) stars. A touch maps the finger's x position across the row to a
 * rating and passes it through setRating, so touch input obeys the same range and step.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.ratingbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of stars (five) with a rating from 0 to the star count in steps of stepSize; touching or
 * dragging over the row sets the rating.
 */
public class BaseRatingBar extends LinearLayout {

    private int numStars = 5;
    private float rating;
    private float stepSize = 1f;

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        buildStars();
    }

    private void buildStars() {
        removeAllViews();
        for (int i = 0; i < numStars; i++) {
            TextView star = new TextView(getContext());
            star.setText("★");
            star.setTextSize(22);
            star.setPadding(4, 0, 4, 0);
            addView(star);
        }
        refresh();
    }

    private void refresh() {
        // Half values round up; e.g. 3.5 fills four stars.
        int filled = Math.round(rating);
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i < filled ? Color.parseColor("#FFB400") : Color.parseColor("#DDDDDD"));
        }
    }

    public void setRating(float rating) {
        float value = Math.max(0, Math.min(numStars, rating));
        // Snaps to a multiple of the step; e.g. step 0.5 turns 3.3 into round(6.6) = 7, times 0.5,
        // giving 3.5.
        value = Math.round(value / stepSize) * stepSize;
        if (value != this.rating) {
            this.rating = value;
            refresh();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A zero width would make the division below meaningless, so an unmeasured bar falls back
        // to the default handling.
        if (!isEnabled() || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float fraction = Math.max(0, Math.min(1, event.getX() / getWidth()));
                // Rounding up means a touch anywhere inside a star selects that star; e.g. width
                // 500 and x 210 give 0.42 × 5 = 2.1, so 3 stars.
                setRating((float) Math.ceil(fraction * numStars / stepSize) * stepSize);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                // Returning true for the down event is what makes the view receive the following
                // move and up events.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
