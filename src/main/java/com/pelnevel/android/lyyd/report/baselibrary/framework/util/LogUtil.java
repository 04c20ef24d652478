/*
 * Writes log lines to logcat, tagged with a class's simple name or a number's text. init sets two
 * shared values: a debug switch, which gates d, verbose and log, and a folder path. error also
 * passes its line to writeFile, which appends it to a file for the day when that path is set.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logcat logging tagged by the calling class (or a numeric tag). Debug and verbose lines are
 * written only in debug mode; errors are also appended to a file in the log folder given to init.
 */
public final class LogUtil {

    /**
     * Stays true until init runs, so debug lines made before init still appear.
     */
    private static boolean debug = true;
    private static String logDir;

    private LogUtil() {
    }

    public static void init(boolean isDebug, String logPath) {
        debug = isDebug;
        logDir = logPath;
    }

    /**
     * A Class gives its simple name; anything else gives its text, so a boxed int tag 7 becomes
     * "7".
     */
    private static String tag(Object tag) {
        if (tag instanceof Class) {
            return ((Class<?>) tag).getSimpleName();
        }
        return String.valueOf(tag);
    }

    public static void d(Class<?> clazz, String msg) {
        if (debug) {
            Log.d(tag(clazz), String.valueOf(msg));
        }
    }

    public static void info(Class<?> clazz, String msg) {
        Log.i(tag(clazz), String.valueOf(msg));
    }

    public static void warning(Class<?> clazz, String msg) {
        Log.w(tag(clazz), String.valueOf(msg));
    }

    public static void error(Class<?> clazz, String msg) {
        Log.e(tag(clazz), String.valueOf(msg));
        writeFile(tag(clazz), msg);
    }

    public static void verbose(int tag, String msg) {
        if (debug) {
            Log.v(tag(tag), String.valueOf(msg));
        }
    }

    public static void log(int tag, String msg) {
        if (debug) {
            Log.d(tag(tag), String.valueOf(msg));
        }
    }

    /**
     * Synchronized so lines from concurrent error calls reach the file one at a time. A null or
     * empty path turns file output off, and a folder that cannot be made drops the line.
     */
    private static synchronized void writeFile(String tag, String msg) {
        if (logDir == null || logDir.length() == 0) {
            return;
        }
        File dir = new File(logDir);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.CHINA).format(new Date());
        // The writer opens in append mode, so each day's errors gather in one file named error-
        // plus the date.
        try (FileWriter writer = new FileWriter(new File(dir, "error-" + day + ".log"), true)) {
            writer.write(time + " " + tag + ": " + msg + "\n");
        } catch (IOException ignored) {
            // logging must never break the caller
        }
    }
}
