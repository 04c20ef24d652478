/*
 * Draws five star glyphs in a horizontal row and keeps one float rating that decides how many are
 * painted gold and how many grey. The constructor builds the stars once and wires each tap to
 * setStars followed by the listener, while setStars called from code only repaints and does not
 * notify. Disabling the view disables every star and stops taps from changing the rating.
 */
package com.pelnevel.android.lyyd.inspection.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.ratingbar.BaseRatingBar;

/**
 * A row of five stars for one rating (0 to 5, halves shown rounded). Tapping a star sets the
 * rating when the view is enabled, and the callback is told.
 */
public class CommentStarView extends LinearLayout {

    /**
     * Receives the new rating after a tap; this view always passes null as the rating bar
     * argument.
     */
    public interface StarChangeListener {
        void onStarChanged(BaseRatingBar ratingBar, float rating);
    }

    private static final int STAR_COUNT = 5;
    private final TextView[] stars = new TextView[STAR_COUNT];
    /**
     * Kept within 0 to 5 by setStars, which is the only place that writes it.
     */
    private float rating;
    private StarChangeListener callback;

    public CommentStarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            // Captured on each loop pass so that the nth star's tap sets a rating of n, e.g. the
            // third star sets 3.
            final int value = i + 1;
            TextView star = new TextView(context);
            star.setText("★");
            star.setTextSize(22);
            star.setPadding(4, 0, 4, 0);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on a disabled view leave both the rating and the listener untouched.
                    if (isEnabled()) {
                        setStars(value);
                        if (callback != null) {
                            callback.onStarChanged(null, rating);
                        }
                    }
                }
            });
            stars[i] = star;
            addView(star);
        }
        refresh();
    }

    public void setCallback(StarChangeListener callback) {
        this.callback = callback;
    }

    public float getStars() {
        return rating;
    }

    public void setStars(float stars) {
        // Clamps to the star count, e.g. 7 becomes 5 and -1 becomes 0, so refresh never paints
        // more than five stars.
        rating = Math.max(0, Math.min(STAR_COUNT, stars));
        refresh();
    }

    /** True once at least one star is set. */
    public boolean isStarFilled() {
        return rating > 0;
    }

    /**
     * Also disables each child star, since LinearLayout does not pass its enabled state on to its
     * children.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (TextView star : stars) {
            star.setEnabled(enabled);
        }
    }

    private void refresh() {
        // Rounds half up, so 2.5 paints three stars and 2.4 paints two; the remaining stars turn
        // grey.
        int filled = Math.round(rating);
        for (int i = 0; i < STAR_COUNT; i++) {
            stars[i].setTextColor(i < filled ? Color.parseColor("#FFB400") : Color.parseColor("#DDDDDD"));
        }
    }
}
