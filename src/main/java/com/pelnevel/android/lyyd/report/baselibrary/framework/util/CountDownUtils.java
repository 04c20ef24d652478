package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.os.CountDownTimer;
import android.util.SparseArray;

/**
 * Second-by-second countdowns reported over EventBus: every second code 1 with the seconds left
 * (a Long), at the end code 2 with null. A new countdown under the same id replaces the old one.
 */
public final class CountDownUtils {

    public static final int EVENT_TICK = 1;
    public static final int EVENT_FINISH = 2;

    private static final SparseArray<CountDownTimer> TIMERS = new SparseArray<>();

    private CountDownUtils() {
    }

    public static synchronized void startCountDown(final int id, int seconds) {
        cancel(id);
        CountDownTimer timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                EventBusUtil.post(EVENT_TICK, (millisUntilFinished + 999L) / 1000L);
            }

            @Override
            public void onFinish() {
                synchronized (CountDownUtils.class) {
                    if (TIMERS.get(id) == this) {
                        TIMERS.remove(id);
                    }
                }
                EventBusUtil.post(EVENT_FINISH, null);
            }
        };
        TIMERS.put(id, timer);
        timer.start();
    }

    public static synchronized void cancel(int id) {
        CountDownTimer old = TIMERS.get(id);
        if (old != null) {
            old.cancel();
            TIMERS.remove(id);
        }
    }
}
