package com.pelnevel.android.lyyd.timetable.entity;

import java.io.Serializable;

/**
 * A grade choice of the audited-course filter.
 */
public class GradeEntity implements Serializable {
    private String njdm;
    private String njmc;

    public String getNjdm() { return njdm; }

    @Override
    public String toString() {
        return njmc == null ? "" : njmc;
    }
}
