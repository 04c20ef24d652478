/*
 * Plain holder for one step-table row: a numeric id plus user id, date and count, each with a
 * getter and setter, and a toString listing all four fields.
 */
package com.pelnevel.android.lyyd.timetable.step.entity;

/**
 * One day's step count of one user, as stored in the step table.
 */
public class StepDataEntity {
    private long id;
    private String curUserid;
    private String step_date;
    /**
     * The count is a String, so callers must parse it before doing arithmetic.
     */
    private String step_count;

    public long getId() { return id; }

    public void setId(long id) { this.id = id; }

    public String getCurUserid() { return curUserid; }

    public void setCurUserid(String curUserid) { this.curUserid = curUserid; }

    public String getStep_date() { return step_date; }

    public void setStep_date(String step_date) { this.step_date = step_date; }

    public String getStep_count() { return step_count; }

    public void setStep_count(String step_count) { this.step_count = step_count; }

    @Override
    public String toString() {
        return "StepDataEntity{id=" + id + ", curUserid=" + curUserid + ", step_date=" + step_date
                + ", step_count=" + step_count + "}";
    }
}
