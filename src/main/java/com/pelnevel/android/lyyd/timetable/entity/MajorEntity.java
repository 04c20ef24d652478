package com.pelnevel.android.lyyd.timetable.entity;

import java.io.Serializable;

/**
 * A major choice of the audited-course filter.
 */
public class MajorEntity implements Serializable {
    private String zydm;
    private String zymc;

    public String getZydm() { return zydm; }

    public void setZydm(String zydm) { this.zydm = zydm; }

    public String getZymc() { return zymc; }

    public void setZymc(String zymc) { this.zymc = zymc; }

    @Override
    public String toString() {
        return zymc == null ? "" : zymc;
    }
}
