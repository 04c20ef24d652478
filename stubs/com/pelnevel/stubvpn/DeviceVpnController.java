package com.pelnevel.stubvpn;

import android.content.Intent;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baselibrary.framework.module.vpn.VpnProvider;
import com.pelnevel.android.lyyd.report.baselibrary.framework.module.vpn.controller.BaseVpnController;

/**
 * Stand-in for the vendor VPN SDK's controller. A VPN is a device-level service (a system VPN
 * tunnel with the vendor's gateway), which no host here offers: this plain controller keeps the
 * tunnel's state in memory. Signing in with a non-empty account and password authorizes the
 * account and opens the tunnel; logout closes it; both run the controller's callbacks.
 */
public class DeviceVpnController extends BaseVpnController {

    private boolean opened;
    private boolean authorized;

    @Override
    public void startVpn() {
        opened = true;
    }

    @Override
    public void connect(String account, String password) {
        authorized = !TextUtils.isEmpty(account) && !TextUtils.isEmpty(password);
        opened = authorized;
        VpnProvider.setEnabled(authorized);
        runCallbacks();
    }

    @Override
    public boolean isVpnActive() {
        return opened && authorized;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public boolean isAuthorized() {
        return authorized;
    }

    @Override
    public boolean isVpnOpened() {
        return opened;
    }

    @Override
    public void logout() {
        authorized = false;
        opened = false;
        VpnProvider.setEnabled(false);
        runCallbacks();
    }

    @Override
    public void refresh() {
    }
}
