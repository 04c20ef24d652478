/*
 * Shared base for VPN controllers that throttles and serializes launches of the VPN login page and
 * runs finish callbacks. promptVpnLogin and forceVpnLogin check the state, then post work through
 * HandlerUtil. The posted work checks again, sets inProgress, pushes a callback that clears it,
 * and opens VpnOperateActivity on the top activity. runCallbacks pops and fires every callback,
 * then broadcasts an action meant to close that page. The callbacks stack, inProgress and
 * nextAllowedTime are shared by the direct calls and the posted runnables.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.module.vpn.controller;

import android.content.Intent;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.module.vpn.VpnCallbackAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.module.vpn.VpnController;
import com.pelnevel.android.lyyd.report.baselibrary.framework.module.vpn.VpnProvider;
import com.pelnevel.android.lyyd.report.baselibrary.framework.module.vpn.storage.VpnAccountStore;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.vpn.view.VpnOperateActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.HandlerUtil;

import java.util.Stack;

public abstract class BaseVpnController implements VpnController {
    /**
     * Last in, first out: the most recently added callback runs first, and the stack is emptied
     * after each runCallbacks pass.
     */
    private Stack<VpnCallback> callbacks = new Stack<>();
    /**
     * True while a login page launched here is open; it is cleared by the pushed adapter's
     * onFinish or by setInProgress(false).
     */
    private volatile boolean inProgress;

    /**
     * 下次允许调起vpn操作的时间
     */
    private long nextAllowedTime = System.currentTimeMillis() + 3000L;

    /**
     * Reads VpnProvider's stored instance and its enabled flag, not this object's own state.
     */
    private boolean isVpnRunning() {
        return VpnProvider.isConnected();
    }

    private void closeVpnOperate() {
        Intent intent = new Intent();
        // Broadcasts this action to any receiver that closes the operate page, then drops any
        // callbacks still queued.
        intent.setAction("android.vpn.operate.activity.finish");
        BaselibarayApplication.getApplication().sendBroadcast(intent);
        callbacks.clear();
    }

    @Override
    public void promptVpnLogin() {
        if (isVpnRunning() || isAuthorized() || inProgress) {
            return;
        }

        // No launch happens before nextAllowedTime, which starts 3000 ms after construction; for
        // example, a call 500 ms after construction returns here.
        if (System.currentTimeMillis() < nextAllowedTime) {
            return;
        }

        // Moving the window 1000 ms ahead drops repeat calls while the posted runnable is still
        // waiting.
        nextAllowedTime = System.currentTimeMillis() + 1000L;
        HandlerUtil.post(new Runnable() {
            @Override
            public void run() {
                // Checked again because the state can change between posting and running.
                if (isVpnRunning() || isAuthorized()) {
                    return;
                }

                if (inProgress) {
                    return;
                }

                inProgress = true;
                addCallback(new VpnCallbackAdapter() {
                    @Override
                    public void onFinish() {
                        inProgress = false;
                    }
                });
                // After a launch, another 3000 ms must pass before the next one is allowed.
                nextAllowedTime = System.currentTimeMillis() + 3000L;
                VpnOperateActivity.startPromptLogin(BaselibarayApplication.getApplication().getTopActivity());
            }
        });
    }

    @Override
    public void forceVpnLogin() {
        // Unlike promptVpnLogin, this ignores isAuthorized, so the login page opens for an
        // authorized account whenever the VPN is not running.
        if (isVpnRunning()) {
            return;
        }


        if (inProgress) {
            return;
        }

        if (System.currentTimeMillis() < nextAllowedTime) {
            return;
        }

        nextAllowedTime = System.currentTimeMillis() + 1000L;
        HandlerUtil.post(new Runnable() {
            @Override
            public void run() {
                if (isVpnRunning()) {
                    return;
                }


                if (inProgress) {
                    return;
                }

                inProgress = true;
                addCallback(new VpnCallbackAdapter() {
                    @Override
                    public void onFinish() {
                        inProgress = false;
                    }
                });

                nextAllowedTime = System.currentTimeMillis() + 3000L;
                VpnOperateActivity.startForceLogin(BaselibarayApplication.getApplication().getTopActivity());

            }
        });

    }

    public String getSavedAccount() {
        return VpnAccountStore.getSavedAccount();
    }

    public String getSavedPassword() {
        return VpnAccountStore.getSavedPassword();
    }

    /**
     * A null callback is ignored; returns this so calls can be chained.
     */
    public VpnController addCallback(VpnCallback callback) {
        if (callback != null) {
            callbacks.push(callback);
        }
        return this;
    }

    /**
     * Saved values may be empty, or null after a read failure, and are passed to connect
     * unchanged.
     */
    public void connectSaved() {
        connect(getSavedAccount(), getSavedPassword());
    }

    public void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }

    /**
     * Calling onFinish on the adapters pushed by the login methods is what clears inProgress and
     * allows the next launch.
     */
    public void runCallbacks() {
        HandlerUtil.post(new Runnable() {
            @Override
            public void run() {
                while (!callbacks.empty()) {
                    VpnCallback c = callbacks.pop();
                    c.onPrepare();
                    c.onFinish();
                }

                closeVpnOperate();
            }
        });
    }

    public boolean isConnected() {
        return isVpnRunning();
    }

    /**
     * Registers the callback that runs once the VPN operation finishes; returns this for chaining.
     */
    public BaseVpnController setFinishCallback(VpnCallback callback) {
        addCallback(callback);
        return this;
    }

    /**
     * Signs the VPN account out.
     */
    public abstract void logout();

    /**
     * Re-checks the VPN state after the page comes back to the front.
     */
    public abstract void refresh();

}
