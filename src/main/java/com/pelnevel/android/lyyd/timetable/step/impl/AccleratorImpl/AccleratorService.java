/*
 * Counts steps from the accelerometer and keeps the running total in a public static field that
 * other code can read. onCreate registers an AcceleratorListener at the fastest sampling rate and
 * gives it a callback that adds one to stepCount per step. Each start command and onDestroy reset
 * the total to zero. onDestroy also clears the callback and unregisters the listener.
 */
package com.pelnevel.android.lyyd.timetable.step.impl.AccleratorImpl;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

@Deprecated
public class AccleratorService extends Service {
    private AcceleratorBinder binder = new AcceleratorBinder();

    private AcceleratorListener sensorListener;//加速器监听
    private SensorManager sensorManager;//传感器管理者
    /**
     * Static, so it is shared by every instance in the process and can be read without binding. A
     * START_STICKY restart runs onStartCommand again, so a restarted service counts from zero.
     */
    public static int stepCount = 0;//加速器记录的当前步数

    /*加速器的监听*/
    public void startListening() {
        sensorListener = new AcceleratorListener();
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        //获取加速度传感器所记录得到的数据
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        //第三个参数代表采样频率
        sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_FASTEST);
        sensorListener.setStepCallback(new AcceleratorStepCallback() {
            @Override
            public void onStep() {
                stepCount++;
            }
        });
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /*停止监听，注销服务*/
    public void stopListening() {
        // Both fields are assigned only in startListening, so this check stops stopListening from
        // throwing if it runs before listening has started.
        if (sensorListener != null && sensorManager != null) {
            sensorListener.setStepCallback(null);
            sensorManager.unregisterListener(sensorListener);
        }
    }

    @Override
    public void onCreate() {
        //监听加速器
        startListening();
    }

    @Override
    public void onDestroy() {
        stopListening();
        stepCount = 0;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stepCount = 0;
        //重启策略
        return Service.START_STICKY;
    }

    public class AcceleratorBinder extends Binder {

    }
}
