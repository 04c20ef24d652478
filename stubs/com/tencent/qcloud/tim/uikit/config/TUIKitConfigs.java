package com.tencent.qcloud.tim.uikit.config;

/**
 * Stand-in for TUIKit's TUIKitConfigs: TUIKit's global configuration (one shared instance).
 */
public class TUIKitConfigs {

    private static final TUIKitConfigs sConfigs = new TUIKitConfigs();

    private boolean enableLog = true;

    private TUIKitConfigs() {
    }

    public static TUIKitConfigs getConfigs() {
        return sConfigs;
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    public TUIKitConfigs setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
        return this;
    }
}
