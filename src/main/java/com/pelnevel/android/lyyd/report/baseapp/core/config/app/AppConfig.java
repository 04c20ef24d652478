/*
 * Holds fixed build switches as constants, plus two mutable startup settings, launchType and
 * newHomeEnabled, that code can change while the app runs.
 */
package com.pelnevel.android.lyyd.report.baseapp.core.config.app;

/**
 * 应用构建配置（随安装包固定的开关）
 */
public final class AppConfig {

    /**
     * 是否云端版本（隐私免责声明使用云端版本）
     */
    public static final boolean IS_CLOUD = false;
    /**
     * 关于页是否提供"注销账号"
     */
    public static final boolean LOG_OFF_ENABLED = true;
    /**
     * 高德地图Key是否已预置在清单中；为false时启动后向服务器获取
     */
    public static final boolean MAP_KEY_PRESET = false;
    /**
     * 登录页是否允许切换学校
     */
    public static final boolean SCHOOL_SWITCH_ENABLED = true;
    /**
     * 已登录时主界面默认选中的Tab（"0" 首页）
     */
    public static final String TAB_LOGGED_IN = "0";
    /**
     * 游客进入主界面时选中的Tab（"0" 首页）
     */
    public static final String TAB_GUEST = "0";
    /**
     * 启动类型："1" 启动后直接进入登录页，其它值进入欢迎页
     */
    public static String launchType = "0";
    /**
     * 是否启用新版首页
     */
    public static boolean newHomeEnabled = true;

    /**
     * The private constructor blocks instances, since the class only carries static values.
     */
    private AppConfig() {
    }
}
