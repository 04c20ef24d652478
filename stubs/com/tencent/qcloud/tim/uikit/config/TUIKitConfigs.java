package com.tencent.qcloud.tim.uikit.config;

/**
 * Stand-in for TUIKit's TUIKitConfigs: TUIKit's global configuration (one shared instance).
 */
public class TUIKitConfigs {

    private static final TUIKitConfigs sConfigs = new TUIKitConfigs();

    private TUIKitConfigs() {
    }

    public static TUIKitConfigs getConfigs() {
        return sConfigs;
    }
}
