/*
 * Null-safe helpers for joining, URL prefix checks and phone number checks.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.text.TextUtils;

import java.util.Collection;
import java.util.regex.Pattern;

/**
 * String helpers.
 */
public final class StringUtil {

    /**
     * The whole string must be exactly eleven digits that start with 1, for example 13800000000.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    private StringUtil() {
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * Joins the items with the separator; null or empty gives "".
     */
    public static String join(Collection<?> items, String separator) {
        if (items == null || items.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // The flag puts the separator only between items, so [a, b] with "," gives "a,b". A null
        // item is appended as "null".
        boolean first = true;
        for (Object item : items) {
            if (!first) {
                builder.append(separator);
            }
            first = false;
            builder.append(item);
        }
        return builder.toString();
    }

    /** http(s) address */
    public static boolean isNetUrl(String path) {
        return !TextUtils.isEmpty(path) && (path.startsWith("http://") || path.startsWith("https://"));
    }

    public static boolean isValidUrl(String url) {
        return isNetUrl(url) && url.length() > "https://".length();
    }

    /** 11 位中国大陆手机号 */
    public static boolean isPhoneNumber(String phone) {
        // Surrounding spaces are trimmed before matching.
        return !TextUtils.isEmpty(phone) && PHONE.matcher(phone.trim()).matches();
    }
}
