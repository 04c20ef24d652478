/*
 * Lets callbacks implement only onFinish by giving onPrepare an empty body.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.module.vpn;

public abstract class VpnCallbackAdapter implements VpnController.VpnCallback {

    @Override
    public void onPrepare() {
    }
}
