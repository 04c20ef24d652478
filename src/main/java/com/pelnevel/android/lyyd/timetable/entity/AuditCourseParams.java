package com.pelnevel.android.lyyd.timetable.entity;

import java.io.Serializable;

/**
 * Server switches of the audited-course feature.
 */
public class AuditCourseParams implements Serializable {
    /** "1" when the server supports the grade/major filter. */
    private String supportSearchFilter;

    public boolean isSupportSearchFilter() {
        return "1".equals(supportSearchFilter) || "true".equalsIgnoreCase(supportSearchFilter);
    }
}
