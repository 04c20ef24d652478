package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK's TIMSdkConfig: the app id the SDK is initialised with (one
 * in-process IM serves every app id).
 */
public class TIMSdkConfig {
    public TIMSdkConfig(int sdkAppId) {
    }
}
