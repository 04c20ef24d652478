/*
 * Writes debug and info lines to Logcat under the caller's tag; log and print first turn any
 * object into text, keeping strings as they are and writing other objects as Gson JSON.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.util.Log;

import com.google.gson.Gson;

/**
 * Logcat logging with a string tag; objects are written as JSON.
 */
public final class AppLogger {

    private static final Gson GSON = new Gson();

    private AppLogger() {
    }

    private static String text(Object object) {
        if (object == null) {
            return "null";
        }
        // Strings skip Gson, which would wrap them in quotes; when Gson throws, toString is used
        // instead.
        if (object instanceof CharSequence) {
            return object.toString();
        }
        try {
            return GSON.toJson(object);
        } catch (RuntimeException e) {
            return String.valueOf(object);
        }
    }

    public static void log(String tag, Object msg) {
        Log.d(tag, text(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void print(String tag, Object object) {
        Log.i(tag, text(object));
    }
}
