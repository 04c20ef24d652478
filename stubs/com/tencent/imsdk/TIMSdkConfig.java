package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK's TIMSdkConfig: the app id the SDK is initialised with.
 */
public class TIMSdkConfig {
    private final int sdkAppId;

    public TIMSdkConfig(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public int getSdkAppId() {
        return sdkAppId;
    }
}
