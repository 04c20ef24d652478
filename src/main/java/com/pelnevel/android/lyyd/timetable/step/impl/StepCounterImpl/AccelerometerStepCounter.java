/*
 * Wraps an AcceleratorListener and keeps a running total: each detected step increments stepCount
 * and passes the new total to the StepCountCallback. The caller seeds the total with setStepCount
 * and must register the listener from getSensorListener with the sensor service itself, since this
 * class never registers it.
 */
package com.pelnevel.android.lyyd.timetable.step.impl.StepCounterImpl;

import android.hardware.SensorEventListener;

import com.pelnevel.android.lyyd.timetable.step.impl.AccleratorImpl.AcceleratorListener;
import com.pelnevel.android.lyyd.timetable.step.impl.AccleratorImpl.AcceleratorStepCallback;

/**
 * Step counting from the accelerometer: counts from a seeded total and reports every new total.
 */
public class AccelerometerStepCounter {

    private final AcceleratorListener listener = new AcceleratorListener();
    private int stepCount;
    private StepCountCallback stepCallback;

    public AccelerometerStepCounter() {
        listener.setStepCallback(new AcceleratorStepCallback() {
            @Override
            public void onStep() {
                stepCount++;
                if (stepCallback != null) {
                    stepCallback.onStepCountChanged(stepCount);
                }
            }
        });
    }

    /**
     * Replaces the total without notifying the callback; e.g. seeding 1200 makes the next step
     * report 1201.
     */
    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public void setStepCallback(StepCountCallback stepCallback) {
        this.stepCallback = stepCallback;
    }

    public SensorEventListener getSensorListener() {
        return listener;
    }
}
