/*
 * Keeps two values in Hawk under fixed keys. The params object is stored as Gson JSON text, and an
 * empty string stands for nothing stored.
 */
package com.pelnevel.android.lyyd.timetable.config;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.pelnevel.android.lyyd.timetable.entity.AuditCourseParams;

/**
 * Stored state of the audited-course search (Hawk): the server's feature switches and the last
 * search hint.
 */
public class CourseSearchStore {
    private static final String KEY_PARAMS = "audit_course_params";
    private static final String KEY_HINT = "audit_course_search_hint";

    public static AuditCourseParams getAuditCourseParams() {
        String json = Hawk.get(KEY_PARAMS, "");
        // Covers both cases where nothing was saved yet and where saveAuditCourseParams was given
        // null.
        if (json.length() == 0) {
            return null;
        }
        try {
            return new Gson().fromJson(json, AuditCourseParams.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveAuditCourseParams(AuditCourseParams params) {
        Hawk.put(KEY_PARAMS, params == null ? "" : new Gson().toJson(params));
    }

    public static String getSearchHint() {
        return Hawk.get(KEY_HINT, "");
    }

    public static void saveSearchHint(String hint) {
        Hawk.put(KEY_HINT, hint == null ? "" : hint);
    }
}
