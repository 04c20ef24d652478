/*
 * Parses server time text into a Date and turns it into the relative labels shown on messages;
 * formatTime relies on parse, which tries epoch digits first and then each pattern in PATTERNS in
 * order.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formats and the relative time shown on messages.
 */
public final class DateUtil {

    /** yyyy-MM-dd */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * Order matters: parse(String) stops at the first pattern that fits the start of the text, and
     * it need not use the whole text, so yyyy-MM-dd placed first would drop the time from
     * "yyyy-MM-dd HH:mm:ss" input.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm:ss",
            "yyyy-MM-dd", "yyyyMMddHHmmss"};

    private DateUtil() {
    }

    /** Reads milliseconds or one of the usual date patterns; null when unreadable. */
    public static Date parse(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        String t = time.trim();
        // 10 digits are read as seconds and 11 to 13 as milliseconds, so 1600000000 becomes
        // 1600000000000 ms.
        if (t.matches("\\d{10,13}")) {
            long value = Long.parseLong(t);
            return new Date(t.length() == 10 ? value * 1000L : value);
        }
        for (String pattern : PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
                // Strict parsing rejects out-of-range fields such as month 13 instead of rolling
                // them into the next year.
                format.setLenient(false);
                return format.parse(t);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * Message time: 刚刚 (under a minute), N分钟前, N小时前 (same day), 昨天 HH:mm, MM-dd this
     * year, yyyy-MM-dd before. Unreadable text comes back as it is ("" for null).
     */
    public static String formatTime(String time) {
        Date date = parse(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        long now = System.currentTimeMillis();
        long diff = now - date.getTime();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar today = Calendar.getInstance();
        // A time in the future (negative diff) skips the relative labels and falls through to the
        // calendar checks.
        if (diff >= 0 && diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff >= 0 && diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        }
        // Example: 3 h 20 min earlier on the same day gives diff / 3600000 = 3, so 3小时前.
        if (diff >= 0 && isSameDay(then, today)) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (isSameDay(then, yesterday)) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        }
        if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd", Locale.getDefault()).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
