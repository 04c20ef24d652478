package com.pelnevel.android.lyyd.timetable.entity;

import java.io.Serializable;

/**
 * A grade choice of the audited-course filter.
 */
public class GradeEntity implements Serializable {
    private String njdm;
    private String njmc;

    public String getNjdm() { return njdm; }

    public void setNjdm(String njdm) { this.njdm = njdm; }

    public String getNjmc() { return njmc; }

    public void setNjmc(String njmc) { this.njmc = njmc; }

    @Override
    public String toString() {
        return njmc == null ? "" : njmc;
    }
}
