/*
 * Stores the semester start date as a yyyy-MM-dd string in the preference store and computes
 * teaching-week numbers from it, with weeks running Monday to Sunday. setCurrentWeek derives a
 * start date from a week number given by the server and saves it. getSchoolStartDate reads the
 * date back, and weeksBetween turns a start date and another date into a 1-based week number.
 */
package com.pelnevel.android.lyyd.report.baseapp.core.business.base.util.date;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.data.cache.local.preference.HawkStore;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 教学周计算
 */
public final class WeekUtils {

    private static final String KEY_START_DATE = "school_start_date";
    private static final String PATTERN = "yyyy-MM-dd";

    private WeekUtils() {
    }

    /**
     * 本学期开学日期，未设置时为null
     */
    public static Date getSchoolStartDate() {
        // An unset key and an unparseable string both give null.
        String text = HawkStore.get(KEY_START_DATE, "");
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 保存本学期开学日期；null清除
     */
    public static void setSchoolStartDate(Date date) {
        if (date == null) {
            HawkStore.delete(KEY_START_DATE);
        } else {
            HawkStore.put(KEY_START_DATE, new SimpleDateFormat(PATTERN, Locale.CHINA).format(date));
        }
    }

    /**
     * 由服务器给的本周教学周次推算并保存开学日期（本周一往前 week-1 周）；不是周次时清除
     */
    public static void setCurrentWeek(String week) {
        Date start = null;
        // Only all-digit strings count. Anything else, including null, clears the stored date.
        if (week != null && week.matches("\\d+")) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(mondayOf(new Date()));
            // Example: week "3" on a Wednesday steps 14 days back from that week's Monday, so the
            // saved start is the Monday two weeks earlier. Week "0" moves the start one week
            // forward.
            c.add(Calendar.DAY_OF_MONTH, -7 * (Integer.parseInt(week) - 1));
            start = c.getTime();
        }
        setSchoolStartDate(start);
    }

    /**
     * 从开学日期到指定日期是第几教学周（开学那一周为第1周，周一为一周的开始）
     * @return 周次；开学日期为空或指定日期在开学之前时返回-1
     */
    public static int weeksBetween(Date startDate, Date date) {
        if (startDate == null || date == null) {
            return -1;
        }
        long start = mondayOf(startDate);
        long current = mondayOf(date);
        // Compares against the start day's midnight, not its Monday. A date earlier in the start
        // week but before the start day therefore still gives -1.
        if (date.getTime() < startOfDay(startDate)) {
            return -1;
        }
        // Both values are Mondays at midnight, so rounding absorbs a one-hour shift from a
        // daylight-saving change. Example: Mondays 14 days apart give 14 / 7 + 1 = week 3.
        long days = Math.round((current - start) / (24d * 60 * 60 * 1000));
        return (int) (days / 7) + 1;
    }

    private static long startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static long mondayOf(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(startOfDay(date));
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        // Sunday counts as the last day of the week: Sunday steps back 6 days, Monday 0 and
        // Saturday 5.
        int offset = dayOfWeek == Calendar.SUNDAY ? 6 : dayOfWeek - Calendar.MONDAY;
        c.add(Calendar.DAY_OF_MONTH, -offset);
        return c.getTimeInMillis();
    }
}
