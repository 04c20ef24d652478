package com.pelnevel.android.lyyd.school.entity;

import java.io.Serializable;

/**
 * Summary of one route plan: title, distance and duration, as display texts.
 */
public class PlanIndex implements Serializable {
    public String title;
    public String distance;
    public String time;
    /** index of the plan in the route search result */
    public int index;
}
