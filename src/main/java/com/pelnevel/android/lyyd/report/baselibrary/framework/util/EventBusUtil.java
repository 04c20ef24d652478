/*
 * Wraps a code and its data in an EventBusBean and posts it on the default EventBus, so
 * subscribers tell events apart by code.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts an EventBusBean on the default EventBus.
 */
public final class EventBusUtil {

    private EventBusUtil() {
    }

    public static void post(int code, Object data) {
        EventBus.getDefault().post(new EventBusBean(code, data));
    }
}
