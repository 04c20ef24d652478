package com.pelnevel.android.lyyd.timetable.step.impl.AccleratorImpl;

/**
 * Called once per detected step.
 */
public interface AcceleratorStepCallback {
    void onStep();
}
