package com.pelnevel.android.lyyd.schedule.manager;

import com.pelnevel.android.lyyd.schedule.entity.CalendarItem;
import com.pelnevel.android.lyyd.schedule.util.ScheduleDateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Builds the days of the schedule's week strip.
 */
public class ScheduleManager {

    /** The seven days from Monday to Sunday of the current week. */
    public List<CalendarItem> getCurrentWeek() {
        List<CalendarItem> items = new ArrayList<>();
        Calendar today = Calendar.getInstance();
        Calendar day = (Calendar) today.clone();
        int offset = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        day.add(Calendar.DAY_OF_MONTH, -offset);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String todayText = format.format(today.getTime());
        for (int i = 0; i < 7; i++) {
            CalendarItem item = new CalendarItem();
            item.date = format.format(day.getTime());
            item.day = String.valueOf(day.get(Calendar.DAY_OF_MONTH));
            item.week = ScheduleDateUtils.formatWeekday(day.getTime(), "");
            item.isToday = todayText.equals(item.date);
            items.add(item);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return items;
    }
}
