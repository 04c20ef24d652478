/*
 * Lifecycle callback, reached through a lazily created singleton, that counts activity transitions
 * across the app. Static resumed/paused and started/stopped counters answer hasResumedActivity and
 * hasStartedActivity. BaseActivityEx reads these answers and the static skip flag, which is
 * cleared when an activity stops while none is resumed. For schools LYDX and CDJS, an instance
 * counter records when the app went to the background. For CDJS, a return after more than five
 * minutes sets foregroundState to 1 and can open the secondary validation screen.
 */
package com.pelnevel.android.lyyd.base.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.constant.AppConstants;
import com.pelnevel.android.lyyd.report.baseapp.core.data.local.school.config.SchoolConfigManager;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.LifeManagerSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.AppLogger;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.IntentUtil;
import com.pelnevel.android.report.mobile_campus.module.gesture.GesturePwdSaver;

/**
 * 应用程序前后台监听
 */
public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Simple class name of the most recently started activity. It is set before the validation
     * check reads it.
     */
    public static String currentActivityName = "";

    /**
     * 前后台切换状态:
     * 0：正常启动
     * 1：回到前台且满足二次验证条件
     */
    public static int foregroundState = 0;

    /**
     * Changed only for schools LYDX and CDJS, so for any other school it stays 0.
     */
    public int activeActivityCount = 0; //已启动的activity数量
    /**
     * 0 means the app has not gone to the background yet, and the CDJS branch treats that as a
     * first start.
     */
    public long backgroundTimestamp = 0; //app进入后台的时间戳

    public static final ForegroundTracker getInstance() {
        return ForegroundTracker.SingletonHolder.instance;
    }

    private ForegroundTracker() {

    }

    private static class SingletonHolder {
        private static final ForegroundTracker instance = new ForegroundTracker();
    }

    private static ForegroundListener foregroundListener;

    private static int resumedCount;
    private static int pausedCount;
    private static int startedCount;
    private static int stoppedCount;

    /**
     * Counters handle overlapping transitions. If activity B resumes before activity A pauses,
     * resumed 2 against paused 1 still reports one resumed activity.
     */
    public static boolean hasResumedActivity() {
        return resumedCount > pausedCount;
    }

    public static boolean hasStartedActivity() {
        return startedCount > stoppedCount;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivityName = activity.getClass().getSimpleName();
        // Checked before startedCount is incremented, so the listener fires only on the change
        // from no started activity to one.
        if (!hasStartedActivity() && foregroundListener != null) { //应用从后台切到前台
            foregroundListener.onForeground();
        }
        startedCount++;

        String schoolId = SchoolConfigManager.getConfig().getSchoolId();
        if ("CDJS".equals(schoolId)) {
            // activeActivityCount is incremented at the end of this method, so it still reads 0
            // for the first activity of a return to the foreground.
            if (activeActivityCount == 0) { //应用回到前台
                if (backgroundTimestamp == 0) { //首次启动
                    foregroundState = 0;
                    AppLogger.log("App前后台切换", "正常启动app");
                } else if (!"CustomLoginedLaunchActivity".equals(currentActivityName) && !"SecondaryValidationActivity".equals(currentActivityName)) {
                    // Example: the app goes to the background at time t and returns at t + 301000
                    // ms; 301000 > 300000, so the state becomes 1. A return after exactly 300000
                    // ms does not qualify, and foregroundState keeps its previous value.
                    if (System.currentTimeMillis() - backgroundTimestamp > 300000) { //在后台超过5分钟
                        foregroundState = 1;
                        AppLogger.log("App前后台切换", "App回到前台，满足触发二次验证条件");
                        if (LifeManagerSession.isSecondaryValidationRequired()) { //跳转到二次验证界面
                            // The page checks the pattern it is handed, as the settings' gesture entry hands it on.
                            Bundle bundle = new Bundle();
                            bundle.putString("jsonStr", new Gson().toJson(GesturePwdSaver.getGesturePwd(LifeManagerSession.getUserId())));
                            IntentUtil.startActivity(activity, AppConstants.SECONDARY_VALIDATION, bundle);
                        }
                    } else {
                        AppLogger.log("App前后台切换", "App回到前台，未满足触发二次验证条件");
                    }
                }
            }
        }
        if ("LYDX".equals(schoolId) || "CDJS".equals(schoolId)) {
            activeActivityCount++;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedCount++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        pausedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        stoppedCount++;
        // Checked after stoppedCount is incremented. If no activity remains resumed, the skip flag
        // is cleared, so the urgent reminder can show again on the next resume.
        if (!hasResumedActivity()) {
            setSkipUrgentCheck(false);
        }

        String schoolId = SchoolConfigManager.getConfig().getSchoolId();
        if ("LYDX".equals(schoolId) || "CDJS".equals(schoolId)) {
            // When the count reaches 0, the time is recorded here, and onActivityStarted compares
            // against it.
            activeActivityCount--;
            if (activeActivityCount == 0) {
                AppLogger.log("App前后台切换", "App切到后台");
                backgroundTimestamp = System.currentTimeMillis();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public static boolean skipUrgentCheck; //用来标记是否跳过紧急提醒的弹出

    public static boolean isSkipUrgentCheck() {
        return skipUrgentCheck;
    }

    public static void setSkipUrgentCheck(boolean skipUrgentCheck) {
        ForegroundTracker.skipUrgentCheck = skipUrgentCheck;
    }
}
