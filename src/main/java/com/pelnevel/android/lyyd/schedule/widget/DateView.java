/*
 * Draws one calendar day as a vertical pair of centred texts, weekday over day number, and
 * recolours itself whenever its selection changes. setData stores the CalendarItem and shows its
 * texts, with a null item or null field shown as empty. refreshColors switches between white text
 * on a blue fill and dark text on a transparent background.
 */
package com.pelnevel.android.lyyd.schedule.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.schedule.entity.CalendarItem;

/**
 * One day of the week strip: weekday above the day number; the selected day is highlighted.
 */
public class DateView extends LinearLayout {
    private final TextView weekView;
    private final TextView dayView;
    private CalendarItem calendarItem;

    public DateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        weekView = new TextView(context);
        dayView = new TextView(context);
        weekView.setGravity(Gravity.CENTER);
        dayView.setGravity(Gravity.CENTER);
        addView(weekView);
        addView(dayView);
        // Runs in the constructor so the unselected colours apply before any selection is made.
        refreshColors();
    }

    public void setData(CalendarItem item) {
        calendarItem = item;
        weekView.setText(item == null || item.week == null ? "" : item.week);
        dayView.setText(item == null || item.day == null ? "" : item.day);
    }

    public CalendarItem getCalendarItem() {
        return calendarItem;
    }

    @Override
    public void setSelected(boolean selected) {
        // super runs first so that isSelected() inside refreshColors reads the new state.
        super.setSelected(selected);
        refreshColors();
    }

    private void refreshColors() {
        int color = isSelected() ? Color.WHITE : Color.parseColor("#333333");
        weekView.setTextColor(color);
        dayView.setTextColor(color);
        setBackgroundColor(isSelected() ? Color.parseColor("#1B68B7") : Color.TRANSPARENT);
    }
}
