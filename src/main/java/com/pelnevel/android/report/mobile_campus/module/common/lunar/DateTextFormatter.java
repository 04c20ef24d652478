/*
 * Turns a Gregorian date into the short text shown under a calendar cell. solarToLunar counts the
 * days since the table's base date in UTC, then walks LUNAR_INFO year by year and month by month,
 * placing a leap month right after the month it repeats. formatDate then checks solar festivals,
 * New Year's Eve and lunar festivals in that order. If none match, it falls back to a month name
 * on the first lunar day and to dayText otherwise. yearDays, leapMonth, leapDays and monthDays all
 * read the same table entry, indexed by year minus 1900.
 */
package com.pelnevel.android.report.mobile_campus.module.common.lunar;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * 公历日期的农历文字：当天是节日时给出节日名（如 "中秋"、"国庆"），否则给出农历日
 * （"初八"、"十五"、"廿三"、"三十"），农历初一给出月名（"正月"、"闰四月"、"腊月"）。
 * 农历换算用 1900-2100 年的标准农历数据表（1900-01-31 为农历 1900 年正月初一）。
 */
public class DateTextFormatter {

    /**
     * 每年一项：低 4 位为闰月（0 为无闰月），第 5-16 位为 1-12 月大小（1 为 30 天），
     * 第 17 位为闰月大小。
     */
    private static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,
            0x0a2e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
            0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,
            0x0d520
    };

    /**
     * Indexed by lunar month minus one, so months 11 and 12 read 冬 and 腊.
     */
    private static final String[] MONTH_NAMES = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    /**
     * Indexed by day / 10 in dayText, so days 1-9 take 初, days 11-19 take 十 and days 21-29 take 廿.
     */
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /** 公历节日，键为 月*100+日 */
    private static String solarFestival(int month, int day) {
        // Example: October 1 gives key 1001; keys cannot collide because the day part stays below
        // 100.
        switch (month * 100 + day) {
            case 101: return "元旦";
            case 214: return "情人";
            case 308: return "妇女";
            case 312: return "植树";
            case 501: return "劳动";
            case 504: return "青年";
            case 601: return "儿童";
            case 701: return "建党";
            case 801: return "建军";
            case 910: return "教师";
            case 1001: return "国庆";
            case 1225: return "圣诞";
            default: return null;
        }
    }

    /** 农历节日（非闰月），键为 月*100+日 */
    private static String lunarFestival(int month, int day) {
        switch (month * 100 + day) {
            case 101: return "新春";
            case 115: return "元宵";
            case 505: return "端午";
            case 707: return "七夕";
            case 815: return "中秋";
            case 909: return "重阳";
            case 1208: return "腊八";
            default: return null;
        }
    }

    /**
     * @param year         公历年
     * @param month        公历月（1-12）
     * @param day          公历日
     * @param skipFestival true 时不看节日，只给农历日期文字
     * @return 节日名、农历月名（初一）或农历日；超出 1900-2100 年时返回空串
     */
    public String formatDate(int year, int month, int day, boolean skipFestival) {
        int[] lunar = solarToLunar(year, month, day);
        if (lunar == null) {
            return "";
        }
        int lunarYear = lunar[0];
        int lunarMonth = lunar[1];
        int lunarDay = lunar[2];
        boolean leap = lunar[3] == 1;

        // Solar festivals win over lunar ones when both fall on the same day.
        if (!skipFestival) {
            String festival = solarFestival(month, day);
            if (festival != null) {
                return festival;
            }
            // Leap months are skipped so that a repeated month does not show its festival a second
            // time.
            if (!leap) {
                // 除夕：腊月的最后一天
                if (lunarMonth == 12 && lunarDay == monthDays(lunarYear, 12)) {
                    return "除夕";
                }
                festival = lunarFestival(lunarMonth, lunarDay);
                if (festival != null) {
                    return festival;
                }
            }
        }

        if (lunarDay == 1) {
            // Example: day 1 of leap month 4 gives 闰 + 四 + 月, that is 闰四月.
            return (leap ? "闰" : "") + MONTH_NAMES[lunarMonth - 1] + "月";
        }
        return dayText(lunarDay);
    }

    /**
     * 农历日文字：初一…初十、十一…十九、二十、廿一…廿九、三十。
     */
    static String dayText(int day) {
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        // Example: day 23 gives DAY_TENS[2] 廿 plus DIGITS[2] 三, which is 廿三; day 15 gives 十五.
        // Multiples of ten are handled above because day % 10 - 1 would be -1 for them.
        return DAY_TENS[day / 10] + DIGITS[day % 10 - 1];
    }

    /**
     * 公历转农历，返回 {年, 月, 日, 是否闰月(1/0)}；超出数据表范围返回 null。
     */
    static int[] solarToLunar(int year, int month, int day) {
        if (year < 1900 || year > 2100) {
            return null;
        }
        // Both calendars are in UTC, so no daylight-saving shift can push the millisecond
        // difference off a whole day before the division by 86400000.
        Calendar base = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        // clear drops the current time-of-day fields, so both instants sit at midnight and the
        // division comes out exact.
        base.clear();
        base.set(1900, Calendar.JANUARY, 31);
        Calendar target = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        target.clear();
        target.set(year, month - 1, day);
        // Example: 1900-01-31 gives 0 and ends as lunar {1900, 1, 1, 0}; 1900-02-01 gives 1 and
        // lunar day 2.
        int offset = (int) ((target.getTimeInMillis() - base.getTimeInMillis()) / 86400000L);
        // Dates in January 1900 before the base date end here.
        if (offset < 0) {
            return null;
        }

        int lunarYear = 1900;
        int daysOfYear = 0;
        // Subtracts whole lunar years until the remaining offset fits inside one; running past
        // 2100 means the date lies beyond the table.
        while (lunarYear <= 2100) {
            daysOfYear = yearDays(lunarYear);
            if (offset < daysOfYear) {
                break;
            }
            offset -= daysOfYear;
            lunarYear++;
        }
        if (lunarYear > 2100) {
            return null;
        }

        int leapMonth = leapMonth(lunarYear);
        boolean isLeap = false;
        int lunarMonth = 1;
        while (lunarMonth <= 12) {
            int days = monthDays(lunarYear, lunarMonth);
            if (offset < days) {
                break;
            }
            offset -= days;
            // 闰月紧跟在同名月之后
            if (leapMonth == lunarMonth) {
                int leapDays = leapDays(lunarYear);
                if (offset < leapDays) {
                    isLeap = true;
                    break;
                }
                offset -= leapDays;
            }
            lunarMonth++;
        }
        // The remaining offset is zero-based, hence the + 1 for the day of the month.
        return new int[]{lunarYear, lunarMonth, offset + 1, isLeap ? 1 : 0};
    }

    private static int yearDays(int year) {
        // 348 is twelve 29-day months. Each set bit from 0x8000 down to 0x10, twelve bits in all,
        // adds a day for a 30-day month, and then the leap month's days are added.
        int sum = 348;
        int info = LUNAR_INFO[year - 1900];
        for (int i = 0x8000; i > 0x8; i >>= 1) {
            if ((info & i) != 0) {
                sum++;
            }
        }
        return sum + leapDays(year);
    }

    private static int leapMonth(int year) {
        return LUNAR_INFO[year - 1900] & 0xf;
    }

    private static int leapDays(int year) {
        if (leapMonth(year) == 0) {
            return 0;
        }
        return (LUNAR_INFO[year - 1900] & 0x10000) != 0 ? 30 : 29;
    }

    private static int monthDays(int year, int month) {
        // Month 1 tests bit 0x8000 and month 12 tests bit 0x10, matching the bit range counted in
        // yearDays.
        return (LUNAR_INFO[year - 1900] & (0x10000 >> month)) != 0 ? 30 : 29;
    }
}
