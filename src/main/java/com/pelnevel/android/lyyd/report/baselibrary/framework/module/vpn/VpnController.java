/*
 * Declares what a VPN controller must offer: starting the VPN, throttled login prompts, connecting
 * with an account and password, state queries, and handling the authorization page's result. It
 * also defines a callback pair that is run when an operation ends.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.module.vpn;

import android.content.Intent;

/**
 * VPN控制类
 */
public interface VpnController {

    /**
     * BaseVpnController.runCallbacks calls onPrepare and then onFinish on each registered
     * callback, newest first.
     */
    public interface VpnCallback {
        public void onPrepare();

        public void onFinish();
    }

    /**
     * 启动VPN
     */
    public void startVpn();

    /**
     * 提示登录VPN，如果需要登录但未被调起，就尝试调起登录，且调起间隔不能太短，避免连续调起
     */
    public void promptVpnLogin();

    /**
     * 强制VPN登录，VPN未连接且未在调起中时尝试调起登录，且调起间隔不能太短，避免连续调起
     */
    public void forceVpnLogin();

    /**
     * VPN账号密码认证
     */
    public void connect(String account, String password);

    /**
     * vpn是否连接成功
     */
    public boolean isVpnActive();

    /**
     * 处理VPN授权页面返回的结果
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 当前vpn账号是否已认证
     */
    public boolean isAuthorized();

    /**
     * vpn是否开启
     */
    public boolean isVpnOpened();

}
