/*
 * Holds one process-wide BaseVpnController, built by reflection from a given class, plus an
 * enabled flag that callers set by hand. createInstance must run before getInstance or
 * isConnected, because both read the field without creating it. isConnected is true only when the
 * controller reports the VPN active and setEnabled(true) was called.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.module.vpn;

import com.pelnevel.android.lyyd.report.baselibrary.framework.module.vpn.controller.BaseVpnController;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

public class VpnProvider {

    private volatile static BaseVpnController vpnInstance;

    /**
     * vpn是否开启<br>
     * 需要通过setEnabled手动维护
     */
    private volatile static boolean vpnEnabled = false;

    public static BaseVpnController getInstance() {
        return vpnInstance;
    }

    public static boolean hasInstance() {
        return vpnInstance != null;
    }

    public static <T extends BaseVpnController> void createInstance(Class<T> vpnClazz) {
        if (vpnClazz == null) {
            return;
        }

        // Double-checked locking on the volatile field means only the first successful call
        // constructs an instance; later calls, even with another class, are ignored.
        if (vpnInstance == null) {
            synchronized (VpnProvider.class) {
                if (vpnInstance == null) {
                    try {
                        // Needs a public no-argument constructor; if it throws, the field stays
                        // null and a later call can try again.
                        vpnInstance = vpnClazz.newInstance();
                    } catch (Exception e) {
                        LogUtil.error(VpnProvider.class, "vpn实现类初始化异常");
                    }
                }
            }
        }

    }

    public static boolean isConnected() {
        return getInstance().isVpnActive() && vpnEnabled;
    }

    public static void setEnabled(boolean enable) {
        vpnEnabled = enable;
    }

}
