/*
 * Maps each schedule kind to its TASK_TYPE code, held as a string, not a number; in declaration
 * order the codes run "1" to "8".
 */
package com.pelnevel.android.lyyd.schedule.entity;

/**
 * Kinds of schedule entries by their TASK_TYPE code.
 */
public enum ScheduleType {
    MY_MEETING("1"),
    CUSTOM_SCHEDULE("2"),
    COURSE("3"),
    CUSTOM_COURSE("4"),
    WEEK_PLAN("5"),
    OA_MY_MEETING("6"),
    OA_CUSTOM_SCHEDULE("7"),
    OA_WEEK_PLAN("8");

    private final String type;

    ScheduleType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
