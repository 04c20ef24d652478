package com.pelnevel.android.lyyd.timetable.entity;

import java.io.Serializable;

/**
 * One course (or one class of a course) that can be audited.
 */
public class CourseDetailEntity implements Serializable {
    private String kcdm;
    private String kcmc;
    private String jsxm;
    private String skdd;
    private String sksj;
    private String xf;

    public String getKcdm() { return kcdm; }

    public String getKcmc() { return kcmc; }
}
