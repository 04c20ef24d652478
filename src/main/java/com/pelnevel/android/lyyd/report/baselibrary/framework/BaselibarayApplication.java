/*
 * Application subclass that publishes itself as a static singleton, initialises xUtils, and tracks
 * live activities in a list guarded by its own lock: created activities are appended, a resumed
 * one moves to the end, destroyed ones are removed. getTopActivity and finishAllActivities read
 * that list.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础Application：保存全局实例，并通过ActivityLifecycleCallbacks维护已打开的Activity栈
 */
public class BaselibarayApplication extends Application {

    /**
     * 全局Application实例，onCreate之后可用
     */
    public static BaselibarayApplication application;

    /**
     * 已创建且未销毁的Activity，按打开顺序排列，最后一个在最上层
     */
    private final List<Activity> activityStack = new ArrayList<>();

    public static BaselibarayApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else in onCreate; until then getApplication returns null.
        application = this;
        // xUtils (DensityUtil and the rest) needs the Application
        x.Ext.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                synchronized (activityStack) {
                    // Removing first keeps an activity from appearing twice if the callback
                    // repeats for the same instance.
                    activityStack.remove(activity);
                    activityStack.add(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The resumed activity is the one on top.
                synchronized (activityStack) {
                    // Only activities already tracked are moved; an unknown one is not added here.
                    if (activityStack.remove(activity)) {
                        activityStack.add(activity);
                    }
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (activityStack) {
                    activityStack.remove(activity);
                }
            }
        });
    }

    /**
     * 当前最上层的Activity，没有时返回null
     */
    public Activity getTopActivity() {
        synchronized (activityStack) {
            for (int i = activityStack.size() - 1; i >= 0; i--) {
                Activity activity = activityStack.get(i);
                // Skips finishing activities: with [A, B] where B is finishing, A is returned.
                if (!activity.isFinishing()) {
                    return activity;
                }
            }
            // Reached only when every tracked activity is finishing or none is tracked; the last
            // one is still returned.
            return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
        }
    }

    /**
     * 关闭所有已打开的Activity
     */
    public void finishAllActivities() {
        List<Activity> copy;
        synchronized (activityStack) {
            // The snapshot is taken and the list cleared under the lock, and finish is called
            // outside it, so later onActivityDestroyed removals find nothing to do.
            copy = new ArrayList<>(activityStack);
            activityStack.clear();
        }
        for (Activity activity : copy) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
