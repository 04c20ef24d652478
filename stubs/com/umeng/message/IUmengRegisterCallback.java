package com.umeng.message;

/**
 * Stand-in for Umeng push's IUmengRegisterCallback: result of PushAgent.register (the device
 * token on success).
 */
public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
