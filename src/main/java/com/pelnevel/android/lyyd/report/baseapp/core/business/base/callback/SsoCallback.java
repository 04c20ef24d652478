package com.pelnevel.android.lyyd.report.baseapp.core.business.base.callback;

/**
 * 单点登录结果回调
 */
public interface SsoCallback {

    /**
     * @param picResId 结果图标资源
     * @param errMsg   失败信息，成功时为空
     */
    void onSsoResult(int picResId, String errMsg);
}
