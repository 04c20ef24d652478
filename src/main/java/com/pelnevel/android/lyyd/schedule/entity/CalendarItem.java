package com.pelnevel.android.lyyd.schedule.entity;

import java.io.Serializable;

/**
 * One day of the schedule's week strip.
 */
public class CalendarItem implements Serializable {
    /** yyyy-MM-dd */
    public String date;
    /** day of month, e.g. "7" */
    public String day;
    /** weekday label, e.g. "一" */
    public String week;
    public boolean isToday;
    /** true when the day has schedule entries */
    public boolean hasSchedule;
}
