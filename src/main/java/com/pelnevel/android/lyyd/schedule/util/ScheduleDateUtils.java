package com.pelnevel.android.lyyd.schedule.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers of the schedule.
 */
public class ScheduleDateUtils {

    private static final String[] WEEKDAYS = {"日", "一", "二", "三", "四", "五", "六"};

    /** The weekday with the given prefix, e.g. formatWeekday(date, "星期") gives "星期一". */
    public static String formatWeekday(Date date, String prefix) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return (prefix == null ? "" : prefix) + WEEKDAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
