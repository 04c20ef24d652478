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

    public void setKcdm(String kcdm) { this.kcdm = kcdm; }

    public String getKcmc() { return kcmc; }

    public void setKcmc(String kcmc) { this.kcmc = kcmc; }

    public String getJsxm() { return jsxm; }

    public void setJsxm(String jsxm) { this.jsxm = jsxm; }

    public String getSkdd() { return skdd; }

    public void setSkdd(String skdd) { this.skdd = skdd; }

    public String getSksj() { return sksj; }

    public void setSksj(String sksj) { this.sksj = sksj; }

    public String getXf() { return xf; }

    public void setXf(String xf) { this.xf = xf; }
}
