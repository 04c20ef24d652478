/*
 * Holds the choices of one audited-course search. It exposes the grade and major as plain codes
 * for requests, with the empty string standing for no choice.
 */
package com.pelnevel.android.lyyd.timetable;

import com.pelnevel.android.lyyd.timetable.entity.GradeEntity;
import com.pelnevel.android.lyyd.timetable.entity.MajorEntity;

import java.io.Serializable;

/**
 * The audited-course search: key (typed or chosen) plus the optional grade and major.
 */
public class CourseFilter implements Serializable {
    private String searchKey;
    private boolean isCustomSearchKey;
    private GradeEntity grade;
    private MajorEntity major;

    public String getSearchKey() { return searchKey; }

    public void setSearchKey(String searchKey) { this.searchKey = searchKey; }

    public void setIsCustomSearchKey(boolean customSearchKey) { isCustomSearchKey = customSearchKey; }

    public GradeEntity getGrade() { return grade; }

    public void setGrade(GradeEntity grade) { this.grade = grade; }

    public MajorEntity getMajor() { return major; }

    public void setMajor(MajorEntity major) { this.major = major; }

    /**
     * A missing grade and a grade with a null njdm both give "", so the returned code is never
     * null.
     */
    public String getGradeCode() { return grade == null ? "" : nullToEmpty(grade.getNjdm()); }

    /**
     * The same rule holds for the major: no major or a null zydm yields "".
     */
    public String getMajorCode() { return major == null ? "" : nullToEmpty(major.getZydm()); }

    private static String nullToEmpty(String s) { return s == null ? "" : s; }
}
