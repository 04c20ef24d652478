package com.pelnevel.android.lyyd.timetable.step.impl.StepCounterImpl;

/**
 * Receives the accelerometer counter's new total.
 */
public interface StepCountCallback {
    void onStepCountChanged(int count);
}
