/*
 * Holds a single mutable debug flag that stays off unless code sets it at run time.
 */
package com.pelnevel.android.lyyd.report.baseapp.core.config.constant;

/**
 * 调试开关
 */
public final class DebugConfig {

    /**
     * 是否调试模式（日志输出、WebView调试）
     */
    public static boolean isDebug = false;

    private DebugConfig() {
    }
}
