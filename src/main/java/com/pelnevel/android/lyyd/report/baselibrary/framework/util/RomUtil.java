/*
 * Detects Huawei devices by maker or brand and also counts the Honor brand. Null build fields
 * become "", so the comparisons cannot throw.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.os.Build;

/**
 * Phone maker checks.
 */
public final class RomUtil {

    private RomUtil() {
    }

    public static boolean isHuawei() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        String brand = Build.BRAND == null ? "" : Build.BRAND;
        return "huawei".equalsIgnoreCase(maker) || "huawei".equalsIgnoreCase(brand) || "honor".equalsIgnoreCase(brand);
    }
}
