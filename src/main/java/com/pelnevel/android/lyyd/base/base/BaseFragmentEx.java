/*
 * Fragment base that wires the empty-state retry and event delivery. Retry calls onRetry only when
 * checkNetworkAvailable succeeds. EventBus events arrive on the main thread and are forwarded to
 * handleEventBus.
 */
package com.pelnevel.android.lyyd.base.base;

import android.view.View;

import com.pelnevel.android.lyyd.base.base.statecontroller.EmptyStateController;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseFragment;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.StateController;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragmentEx extends BaseFragment {
    @Override
    protected StateController createStateController() {
        return new EmptyStateController(new EmptyStateController.RetryListener() {
            @Override
            public void onClick(View v) {
                if (!checkNetworkAvailable()) {
                    return;
                }
                onRetry();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventBus(EventBusBean eventBus) {
        handleEventBus(eventBus);
    }

    /**
     * Ignores every event by default; a subclass overrides this to react to events.
     */
    @Override
    public void handleEventBus(EventBusBean eventBus) {
    }
}
