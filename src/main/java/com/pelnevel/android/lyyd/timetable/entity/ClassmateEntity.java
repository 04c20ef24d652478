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

    public String getXh() { return xh; }

    public String getXm() { return xm; }

    public String getXb() { return xb; }

    public String getBjmc() { return bjmc; }

    public String getZymc() { return zymc; }

    public String getCj() { return cj; }

    public String getTx() { return tx; }

    public void setXh(String xh) { this.xh = xh; }

    public void setXm(String xm) { this.xm = xm; }

    public void setXb(String xb) { this.xb = xb; }

    public void setBjmc(String bjmc) { this.bjmc = bjmc; }

    public void setZymc(String zymc) { this.zymc = zymc; }

    public void setCj(String cj) { this.cj = cj; }

    public void setTx(String tx) { this.tx = tx; }
}
