/*
 * Keeps today's step total, saves it to the local database and periodically triggers an upload.
 * onCreate loads the stored count for today and registers a receiver for screen, shutdown and time
 * broadcasts. It then registers sensors on a background thread and starts a save timer (30 s, or
 * 60 s after the screen turns off) and a 30-minute upload timer. Steps come from the hardware step
 * counter, the step detector or an accelerometer counter, in that order of preference, and all of
 * them feed the shared stepCount. saveSteps writes that count through StepDataManager, and
 * UploadStepService sends the stored rows.
 */
package com.pelnevel.android.lyyd.timetable.step.impl.StepCounterImpl;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;

import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.LifeManagerSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.timetable.model.manager.StepDataManager;
import com.pelnevel.android.lyyd.timetable.step.entity.StepDataEntity;
import com.pelnevel.android.lyyd.timetable.step.impl.UploadStepService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NewStepService extends Service implements SensorEventListener {

    /**
     * Registered in onCreate and unregistered first thing in onDestroy.
     */
    private BroadcastReceiver screenReceiver;
    /**
     * 存储间隔时间
     */
    private static int saveInterval = 30000;

    /**
     * 当前计步
     */
    private int stepCount;

    /**
     * 上次保存的步数
     */
    private int lastSavedStepCount;
    /**
     * Created only when neither hardware step sensor is used, or on API levels below 19. Its
     * callback replaces stepCount with the counter's own running total, so the counter must be
     * seeded with stepCount and seeded again after every database reload.
     */
    private                 AccelerometerStepCounter accelerometerCounter;

    /**
     * Date (yyyy-MM-dd) that stepCount belongs to. It is set on each database load, stamped onto
     * newly inserted rows, and compared with the current date in reloadIfNewDay.
     */
    private static String today = "";
    /**
     * Tells onSensorChanged how to read events. The value -1 matches neither branch, so events
     * that reach this listener are then ignored.
     */
    private static int stepSensorType = -1;

    int delayMillisShort = 100;
    int delayMillisLong = 200;

    /**
     * 定时器
     */
    private SaveTimer saveTimer;
    /**
     * Created once and restarted on each cycle. saveTimer, by contrast, is rebuilt every time, so
     * it picks up the current saveInterval.
     */
    private UploadTimer uploadTimer;
    private SensorManager sensorManager;
    private String logTag = "StepService";
    /**
     * TYPE_STEP_COUNTER reports steps since the device booted. For that reason the first reading
     * after this service starts only sets the baseline and adds no steps.
     */
    private boolean baseStepRecorded = false;
    /**
     * 系统自带计步系统自开始记录步数时的基数(重启动清零)
     */
    private int stepCountAtBoot = 0;
    /**
     * 本次打开APP到现在短同步的更新步数
     */
    private int stepsSinceBoot = 0;

    private StepBinder binder = new StepBinder();

    private StepDataManager stepDataManager = new StepDataManager();

    private boolean started = false;

    /**
     * Written under the service lock in onDestroy. The sensor-setup thread reads it under the same
     * lock, so sensors are not registered after teardown has begun.
     */
    private boolean destroyed = false;


    /**
     * 重置加速度传感器步数的监听状态
     */
    private void initAccelerometer() {
        //加速度传感器监听
        accelerometerCounter = new AccelerometerStepCounter();
        // Seeding makes the accelerometer count continue from the stored total instead of
        // restarting at zero.
        accelerometerCounter.setStepCount(stepCount);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // The result is false when the sensor is missing or cannot be registered. It is only
        // logged, and no further fallback is tried.
        boolean isAvaiable = sensorManager.registerListener(accelerometerCounter.getSensorListener(), sensor,
                //这里也可以使用 SensorManager.SENSOR_DELAY_FASTEST,设置记录的频率
                SensorManager.SENSOR_DELAY_UI);
        accelerometerCounter.setStepCallback(new StepCountCallback() {
            @Override
            public void onStepCountChanged(int count) {
                stepCount = count;
            }
        });
        if (isAvaiable) {
            LogUtil.d(getClass(), "加速度传感器可以使用");
        } else {
            LogUtil.d(getClass(), "加速度传感器无法使用");
        }

    }

    /**
     * 注册系统自带计步
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void registerStepSensor() {
        final Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        final Sensor detector = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        // Preference order: the cumulative counter first, then the per-step detector, then the
        // accelerometer counter.
        if (sensor != null) {
            //支持Sensor.TYPE_STEP_COUNTER,只记录手机重启后走过的总步数
            stepSensorType = Sensor.TYPE_STEP_COUNTER;
            LogUtil.d(getClass(), "Sensor.TYPE_STEP_COUNTER");
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);

        } else if (detector != null) {
            // 支持Sensor.TYPE_STEP_DETECTOR,每走一步记录一次
            stepSensorType = Sensor.TYPE_STEP_DETECTOR;
            LogUtil.d(getClass(), "Sensor.TYPE_STEP_DETECTOR");
            sensorManager.registerListener(this, detector, SensorManager.SENSOR_DELAY_NORMAL);

        } else {
            LogUtil.d(getClass(), "Count sensor not available!");
            initAccelerometer();
        }

    }

    /*当前时间*/
    private String getTodayDate() {
        // This string is both the day key for database rows and the value that reloadIfNewDay
        // compares against today.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * 注册系统广播接收器
     */
    private void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SHUTDOWN);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIME_TICK);
        screenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    //开屏时不处理
                } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    // This only sets the length of the next timer built by startSaveTimer; the
                    // countdown already running keeps its length.
                    saveInterval = 60000;
                } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                    saveInterval = 30000;
                } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
                    // Saving on dialog close and on shutdown writes the latest count without
                    // waiting for the save timer.
                    saveSteps();
                } else if (Intent.ACTION_SHUTDOWN.equals(intent.getAction())) {
                    saveSteps();
                } else if (Intent.ACTION_DATE_CHANGED.equals(action)) {
                    //日期更新
                    saveSteps();
                    reloadIfNewDay();
                } else if (Intent.ACTION_TIME_CHANGED.equals(action)) {
                    //时间更新
                    saveSteps();
                    reloadIfNewDay();
                } else if (Intent.ACTION_TIME_TICK.equals(action)) {
                    //时间改变
                    saveSteps();
                    // TIME_TICK arrives once a minute. While the receiver is registered, this
                    // gives a save and a new-day check about every minute.
                    reloadIfNewDay();
                }
            }
        };
        // Passing a broadcast permission means only senders that hold it can deliver these actions
        // to the receiver.
        registerReceiver(screenReceiver, filter, "com.pelnevel.android.report.mobile_campus.broadcastPermission", null);
    }


    /**
     * 从数据库载入步数数据
     */
    private void loadStepsFromDatabase() {
        today = getTodayDate();
        List<StepDataEntity> list = stepDataManager.queryCurrentSteps();
        // Zero rows start the day at 0. One row has its string count parsed, and a non-numeric
        // value throws NumberFormatException. With several rows, stepCount keeps its previous
        // value and only an error is logged.
        if (list.size() == 0 || list.isEmpty()) {
            stepCount = 0;
        } else if (list.size() == 1) {
            LogUtil.d(getClass(), "数据库里面的计步数据为=" + list.get(0).toString());
            stepCount = Integer.parseInt(list.get(0).getStep_count());
        } else {
            LogUtil.d(getClass(), "出错了！多条数据");
        }
        // Without this, the accelerometer callback would soon write its old total back over the
        // reloaded count.
        if (accelerometerCounter != null) {
            accelerometerCounter.setStepCount(stepCount);
        }
    }

    /**
     * 重新加载最新数据
     */
    private void reloadIfNewDay() {
        final String dateTime =
                new SimpleDateFormat("HH:mm").format(new Date());
        // At exactly 00:00 the count is always reloaded. At any other time it is reloaded only
        // when the stored day differs from the current date.
        if ("00:00".equals(dateTime)) {
            loadStepsFromDatabase();
        } else {
            if (!today.equals(getTodayDate())) {
                //和当前的时间不同
                loadStepsFromDatabase();
            }
        }
    }

    /**
     * 保存步数数据
     */
    private void saveSteps() {
        //1.当前已经有用户登录
        if (!LifeManagerSession.isLoggedIn()) {
            return;
        }
        //2.在 23:50:00-00:05:00之间不保存
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        String dateString = simpleDateFormat.format(new Date());
        // Plain string comparison works because HH:mm:ss is fixed-width and zero-padded. A save
        // runs only strictly between 00:05:00 and 23:50:00: "12:30:00" saves, while "23:55:10" and
        // "00:02:00" return without writing.
        if (dateString.compareTo("23:50:00") < 0 && dateString.compareTo("00:05:00") > 0) {
            int tempStep = stepCount;
            //3. 与上次保存的步数相比有变化
            if (tempStep == lastSavedStepCount) {
                return;
            } else {
                LogUtil.d(getClass(), "保存数据,标识日期" + today + "标识步数" + tempStep);
                //判断数据库是否存在
                List<StepDataEntity> list = stepDataManager.queryCurrentSteps();
                // With no row, a row tagged with today and the logged-in user id is inserted. With
                // one row, its count is updated. With more than one row, nothing is written and
                // lastSavedStepCount stays unchanged, so the next call tries again.
                if (list.size() == 0 || list.isEmpty()) {
                    StepDataEntity entity = new StepDataEntity();
                    entity.setStep_date(today);
                    entity.setCurUserid(LifeManagerSession.getUserId());
                    entity.setStep_count(tempStep + "");
                    stepDataManager.insertStep(entity);
                    //同步记录步数
                    lastSavedStepCount = stepCount;
                } else if (list.size() == 1) {
                    StepDataEntity entity = list.get(0);
                    entity.setStep_count("" + tempStep);
                    stepDataManager.updateStep(entity);
                    lastSavedStepCount = stepCount;
                }
            }
        }
    }

    private void initSensors() {
        if (sensorManager != null) {
            sensorManager = null;
        }
        // get sensor manager
        sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
        // Step counter and detector sensors exist from API 19 (KITKAT). Older devices go straight
        // to the accelerometer counter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LogUtil.d(getClass(), "安卓版本大于19");
            registerStepSensor();

        } else {
            initAccelerometer();
        }

    }

    /**
     * 开始定时存储
     */
    private void startSaveTimer() {
        // Cancelling the old timer before replacing it keeps a single save countdown running.
        if (saveTimer != null) {
            saveTimer.cancel();
        }
        // A one-shot countdown of saveInterval ms whose one-second ticks do nothing. Its onFinish
        // saves and calls this method again, which forms a repeating save loop.
        saveTimer = new SaveTimer(saveInterval, 1000);
        saveTimer.start();
    }


    /**
     * 开始定时上传数据
     */
    private void startUploadTimer() {
        if (uploadTimer == null) {
            // 1,800,000 ms is 30 minutes.
            uploadTimer = new UploadTimer(1800000, 1000);
        }
        // Calling start on an existing CountDownTimer runs the full duration again.
        uploadTimer.start();
    }

    /**
     * 启动上传服务(准备上传)
     */
    private void startUploadService() {
        LogUtil.d(getClass(), "发送指令——准备上传数据");
        Intent intent = new Intent(this, UploadStepService.class);
        // Each call queues one intent on UploadStepService, which handles intents one at a time.
        startService(intent);
    }

    /**
     * 返回绑定用的Binder
     *
     * @param intent
     * @return
     */
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        //当前页面的步数数据
        loadStepsFromDatabase();
        registerScreenReceiver();
        // Sensor registration runs off the main thread and holds the same lock as onDestroy. If
        // the service is destroyed before this thread runs, destroyed is already true and
        // initSensors is skipped. If the thread runs first, onDestroy unregisters what it
        // registered.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (NewStepService.this) {
                    if (!destroyed) {
                        initSensors();
                    }
                }
            }
        }).start();
        LogUtil.d(getClass(), "计步服务已启动");
        // Both timers start at once, whether or not sensor setup has finished.
        startSaveTimer();
        startUploadTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(screenReceiver);
        synchronized (this) {
            destroyed = true;
            if (sensorManager != null) {
                // Unregistering this listener removes it from every sensor it was registered for,
                // which covers both the counter and the detector.
                sensorManager.unregisterListener(this);
                if (accelerometerCounter != null) sensorManager.unregisterListener(accelerometerCounter.getSensorListener());
            }
        }
        if (saveTimer != null) saveTimer.cancel();
        if (uploadTimer != null) uploadTimer.cancel();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (stepSensorType == Sensor.TYPE_STEP_COUNTER) {
            // Example: the first event reports 5000, so the baseline becomes 5000. An event of
            // 5012 gives realStepCount 12 and toAddCount 12 - 0 = 12, so stepCount grows by 12 and
            // stepsSinceBoot becomes 12. An event of 5020 then adds 20 - 12 = 8.
            int tempStepCount = (int) event.values[0];
            if (!baseStepRecorded) {
                //初始化开机步数
                baseStepRecorded = true;
                stepCountAtBoot = tempStepCount;
                LogUtil.d(getClass(), "系统自带计步器,初始化开机步数记录" + stepCountAtBoot);
            } else {
                int realStepCount = tempStepCount - stepCountAtBoot;
                //本次有效步数 ＝（手机当前开机后的总步数 － 启动时统计的步数基数 ) － 最后一次打开APP到现在短同步的更新步数
                int toAddCount = realStepCount - stepsSinceBoot;
                //总步数 ＝ 现有的步数 + 本次有效的步数
                stepCount = stepCount + toAddCount;
                //最后一次打开APP到现在短同步的更新步数
                stepsSinceBoot = realStepCount;
                LogUtil.d(getClass(), "系统自带计步器, 现有步数 + 本次的有效步数 = " + stepCount);
                LogUtil.d(getClass(), "系统自带计步器, 最后一次APP打开到现在的总步数" + stepsSinceBoot);
            }

        } else if (stepSensorType == Sensor.TYPE_STEP_DETECTOR) {
            /**
             * 当返回1时，产生一个每次步行的步骤
             */
            if (event.values[0] == 1.0) {
                // step
                LogUtil.d(getClass(), "TYPE_STEP_DETECTOR,步数加1=" + stepCount);
                stepCount++;
            } else {
                stepCount += event.values.length;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onStart(Intent intent, int startId) {
        // Sends the legacy start callback through onStartCommand, so both entry points trigger an
        // upload.
        onStartCommand(intent, 0, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start request, including a START_STICKY restart, triggers an upload attempt. The
        // step count is left untouched here.
        startUploadService();
        return START_STICKY;
    }

    /**
     * 计时器触发存储步数
     */
    class SaveTimer extends CountDownTimer {

        public SaveTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // After saving, a new timer is built so that any change to saveInterval takes effect.
            saveTimer.cancel();
            saveSteps();
            startSaveTimer();
        }
    }

    /**
     * 计时器用于上传数据的定时触发器
     */
    class UploadTimer extends CountDownTimer {

        public UploadTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Cancels the same instance, and startUploadTimer then restarts it for another 30
            // minutes.
            uploadTimer.cancel();
            startUploadService();
            startUploadTimer();
        }
    }


    /**
     * Has no methods, so bound clients get no access to the count through it.
     */
    public class StepBinder extends Binder {
    }

}
