/*
 * Declares a factory that builds a location source of the requested type; each source reports
 * through a LocationCallback between its start and stop calls.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.sdk;

import android.content.Context;

import com.pelnevel.android.lyyd.report.baseapp.function.component.lbs.location.callback.LocationCallback;

/**
 * 定位 SDK 的工厂：按类型造出一个定位源。
 */
public interface ILBSSdkFactory {

    /** 定位源：高德定位 SDK 或系统 LocationManager。 */
    enum LSBTYPE {
        AMAP, SYSTEM
    }

    /** 一个持续定位的定位源，每次得到位置或失败都回调 listener。 */
    interface LBSSdk {
        void start(LocationCallback listener);

        void stop();
    }

    LBSSdk create(Context context, LSBTYPE type);
}
