package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net;

/**
 * Description: 网络请求的回调方法集合
 */

public abstract class RequestCallback<T> extends BaseCallback {

    /**
     * Description: 成功回调方法
     *
     * @param result       返回对象信息
     * @param extra        附加信息，用于不同的响应对应（与请求时的附加信息对应）
     */
    public void onSuccess(T result, Object extra) {
        if (result instanceof java.io.File) {
            handleFile((java.io.File) result, extra);
        }
    }

    /**
     * Description: 失败回调方法
     *
     * @param code         响应码
     * @param title        响应标题
     * @param detailInfo   响应详情（失败原因）
     * @param extra        附加信息，与请求信息对应
     */
    public abstract void onFailure(int code, String title, String detailInfo, Object extra);
}
