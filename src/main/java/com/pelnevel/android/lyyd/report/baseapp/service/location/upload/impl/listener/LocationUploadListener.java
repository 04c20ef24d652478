package com.pelnevel.android.lyyd.report.baseapp.service.location.upload.impl.listener;

/**
 * 位置上报结果
 */
public interface LocationUploadListener {

    /**
     * @param flag  0 定位失败，1 上报失败
     * @param error 失败信息
     */
    void onFailure(int flag, String error);

    /**
     * @param flag    1 上报成功
     * @param msg     服务器返回信息
     * @param nowTime 上报时间（yyyy-MM-dd HH:mm:ss）
     */
    void onSuccess(int flag, String msg, String nowTime);
}
