package com.pelnevel.android.lyyd.report.baselibrary.framework.util.badge.launcher;

/**
 * One way of putting a number on the launcher icon.
 */
public interface Helper {

    /** Whether this launcher can show the number. */
    boolean isSupported();
}
