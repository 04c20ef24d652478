package com.pelnevel.android.lyyd.schedule.manager;

/**
 * The schedule's manager that the notification page holds.
 */
public class ScheduleManager {
}
