package com.pelnevel.android.lyyd.timetable.entity;

import java.io.Serializable;

/**
 * A major choice of the audited-course filter.
 */
public class MajorEntity implements Serializable {
    private String zydm;
    private String zymc;

    public String getZydm() { return zydm; }

    @Override
    public String toString() {
        return zymc == null ? "" : zymc;
    }
}
