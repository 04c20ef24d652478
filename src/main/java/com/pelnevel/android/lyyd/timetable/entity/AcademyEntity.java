/*
 * A plain Serializable holder of two strings, xydm and xymc, each with a getter and setter and no
 * other logic.
 */
package com.pelnevel.android.lyyd.timetable.entity;

import java.io.Serializable;

/**
 * A department (academy) offering audited courses.
 */
public class AcademyEntity implements Serializable {
    private String xydm;
    private String xymc;

    public String getXydm() { return xydm; }

    public void setXydm(String xydm) { this.xydm = xydm; }

    public String getXymc() { return xymc; }

    public void setXymc(String xymc) { this.xymc = xymc; }
}
