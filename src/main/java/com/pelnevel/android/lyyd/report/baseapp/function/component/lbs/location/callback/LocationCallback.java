/*
 * Receives the outcome of one location attempt: either a filled LocationEntity or a bare failure
 * signal with no detail.
 */
package com.pelnevel.android.lyyd.report.baseapp.function.component.lbs.location.callback;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.entity.LocationEntity;

/**
 * 一次定位的结果（主线程回调）。
 */
public interface LocationCallback {
    void onLocation(LocationEntity entity);

    void onFailed();
}
