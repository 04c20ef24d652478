/*
 * Holds one student's fields as strings. Only xm, bjmc, zymc and cj have getters, and
 * ClassmatesListAdapter reads these four to fill a row.
 */
package com.pelnevel.android.lyyd.timetable.entity;

import java.io.Serializable;

/**
 * A student in a classmates or top-scorer list.
 */
public class ClassmateEntity implements Serializable {
    private String xh;
    private String xm;
    private String xb;
    private String bjmc;
    private String zymc;
    private String cj;
    private String tx;

    public String getXm() { return xm; }

    public String getBjmc() { return bjmc; }

    public String getZymc() { return zymc; }

    public String getCj() { return cj; }
}
