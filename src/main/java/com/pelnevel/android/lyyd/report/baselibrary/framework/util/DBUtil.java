/*
 * Maps database file names to their SQLiteOpenHelper so other code can reach a database by name;
 * register fills the map, and a lookup made before registration gets null.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of the app's SQLite databases by file name, registered once at start.
 */
public final class DBUtil {

    private static final Map<String, SQLiteOpenHelper> HELPERS = new HashMap<>();

    private DBUtil() {
    }

    public static synchronized void register(String name, SQLiteOpenHelper helper) {
        // A null name or helper is ignored; a second helper under the same name replaces the
        // first.
        if (name != null && helper != null) {
            HELPERS.put(name, helper);
        }
    }

    public static synchronized SQLiteOpenHelper getHelper(String name) {
        return HELPERS.get(name);
    }

    public static SQLiteDatabase getWritableDatabase(String name) {
        SQLiteOpenHelper helper = getHelper(name);
        return helper == null ? null : helper.getWritableDatabase();
    }
}
