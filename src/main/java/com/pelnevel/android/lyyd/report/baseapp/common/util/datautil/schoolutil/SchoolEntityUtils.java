/*
 * Keeps the app's current school. getSchoolEntity caches what load finds: first the JSON saved in
 * Hawk, then the bundled default resource, then an empty entity. saveSchool writes to Hawk and
 * replaces the cache. reloadSchool only clears the cache, so the next read goes back to storage.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.pelnevel.android.lyyd.report.baseapp.data.cache.local.preference.HawkStore;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.report.mobile_campus.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 当前学校：内存缓存，持久化在Hawk；从未保存过时读取安装包内的默认学校配置(res/raw/school_default.json)
 */
public final class SchoolEntityUtils {

    private static final String KEY_SCHOOL = "current_school";

    /**
     * volatile so the unlocked first read in getSchoolEntity sees an entity that another thread
     * has fully set.
     */
    private static volatile SchoolEntity current;

    private SchoolEntityUtils() {
    }

    /**
     * 当前学校，不为null
     */
    public static SchoolEntity getSchoolEntity() {
        SchoolEntity school = current;
        if (school == null) {
            synchronized (SchoolEntityUtils.class) {
                // Checked again under the lock so two racing threads call load only once.
                if (current == null) {
                    current = load();
                }
                school = current;
            }
        }
        return school;
    }

    /**
     * 保存为当前学校
     */
    public static void saveSchool(SchoolEntity school) {
        if (school == null) {
            return;
        }
        synchronized (SchoolEntityUtils.class) {
            // Hawk is written before the cache changes, so a later reloadSchool reads this same
            // school back.
            HawkStore.put(KEY_SCHOOL, new Gson().toJson(school));
            current = school;
        }
    }

    /**
     * 丢弃内存中的学校，下次读取时重新从存储加载（选择学校之后调用）
     */
    public static void reloadSchool() {
        synchronized (SchoolEntityUtils.class) {
            current = null;
        }
    }

    private static SchoolEntity load() {
        String json = HawkStore.get(KEY_SCHOOL, "");
        SchoolEntity school = parse(json);
        if (school == null) {
            school = parse(readDefaultConfig());
        }
        // Never null, so getSchoolEntity never returns null either.
        return school == null ? new SchoolEntity() : school;
    }

    private static SchoolEntity parse(String json) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            // Malformed JSON throws JsonParseException and counts as no value, so load moves on to
            // the bundled default.
            return new Gson().fromJson(json, SchoolEntity.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    private static String readDefaultConfig() {
        Context context = BaselibarayApplication.getApplication();
        if (context == null) {
            return null;
        }
        InputStream in = null;
        try {
            in = context.getResources().openRawResource(R.raw.school_default);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            // Bytes are gathered first and decoded once, so a UTF-8 character split across two
            // 1024-byte reads stays whole.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
