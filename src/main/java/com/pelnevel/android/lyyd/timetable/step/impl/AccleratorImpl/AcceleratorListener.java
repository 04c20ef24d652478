/*
 * Turns accelerometer events into step callbacks with a peak detector whose state lives in the
 * fields below and is updated on every event. The callback can be set or replaced at any time;
 * while it is null, detected steps are dropped.
 */
package com.pelnevel.android.lyyd.timetable.step.impl.AccleratorImpl;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Detects steps in accelerometer readings: a peak of the acceleration magnitude that rises at
 * least 2 m/s² above the following valley, at least 250 ms after the previous step.
 */
public class AcceleratorListener implements SensorEventListener {

    private static final float MIN_DIFF = 2f;
    private static final long MIN_INTERVAL_MS = 250;

    private AcceleratorStepCallback stepCallback;
    private float lastValue;
    private boolean rising;
    private float peak = -1;
    private long lastStepTime;

    public void setStepCallback(AcceleratorStepCallback stepCallback) {
        this.stepCallback = stepCallback;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events whose sensor is null are still processed; only a known non-accelerometer sensor
        // is skipped.
        if (event.sensor != null && event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        float x = event.values[0];
        float y = event.values.length > 1 ? event.values[1] : 0;
        float z = event.values.length > 2 ? event.values[2] : 0;
        float value = (float) Math.sqrt(x * x + y * y + z * z);
        // Event timestamps are nanoseconds, so dividing by 1,000,000 gives milliseconds. For
        // example, 5,250,000,000 ns becomes 5250 ms, which is 250 ms after a step at 5000 ms and
        // so counts.
        long now = event.timestamp > 0 ? event.timestamp / 1000000L : System.currentTimeMillis();
        if (value > lastValue) {
            rising = true;
        } else if (value < lastValue && rising) {
            // lastValue was a peak
            peak = lastValue;
            rising = false;
        }
        if (!rising && peak > 0 && peak - value >= MIN_DIFF) {
            if (now - lastStepTime >= MIN_INTERVAL_MS) {
                lastStepTime = now;
                if (stepCallback != null) {
                    stepCallback.onStep();
                }
            }
            // The peak is cleared even when the interval check rejects the step, so one peak fires
            // at most once.
            peak = -1;
        }
        lastValue = value;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
